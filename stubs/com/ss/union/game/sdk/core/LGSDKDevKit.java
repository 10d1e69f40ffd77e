/*
 * Imitates LG SDK services: the real-name check reports neither verified nor adult, callback
 * setters keep nothing, the privacy window calls only onShow.
 */
package com.ss.union.game.sdk.core;

import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

/**
 * Stand-in for the LG SDK's services: the device real-name check answers not verified, the
 * privacy window only reports that it shows, and anti-addiction never fires.
 */
public class LGSDKDevKit {
    private static final RealNameManager sRealNameManager = new RealNameManager();
    private static final PersonalProtectionService sPersonalProtectionService = new PersonalProtectionService();

    public static RealNameManager getRealNameManager() {
        return sRealNameManager;
    }

    public static PersonalProtectionService getPersonalProtectionService() {
        return sPersonalProtectionService;
    }

    public static class RealNameManager {
        public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
        }

        public void setGlobalRealNameAuthCallback(LGRealNameCallback callback) {
        }

        public void checkDeviceRealName(LGRealNameCallback callback) {
            callback.onSuccess(false, false, null);
        }
    }

    public static class PersonalProtectionService {
        public void openPersonalPrivacySettingWindow(LGPersonalWindowCallback callback) {
            callback.onShow();
        }
    }
}
