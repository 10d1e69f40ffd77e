/*
 * Holds the real-name result the SDK reports and opens the SDK's personal privacy settings window.
 * mIsRealNameValid starts false and changes only through setIsRealNameValid, which the SDK
 * callbacks in ThirdPlatformApplication call. isRealNameChecked therefore reads false until the
 * SDK has reported.
 */
package com.eldavo.thirdplatform;

import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;

public class ThirdPlatformRealName {
    private final static String TAG = "ThirdPlatformRealName";
    private ThirdPlatform mThirdPlatform;
    private boolean mIsRealNameValid = false;

    public void init(final ThirdPlatform thirdPlatform) {
        mThirdPlatform = thirdPlatform;
    }

    public void setIsRealNameValid(final boolean isRealNameValid) {
        mIsRealNameValid = isRealNameValid;
    }

    public void showPrivacy() {
        LGSDKDevKit.getPersonalProtectionService().openPersonalPrivacySettingWindow(new LGPersonalWindowCallback() {
            @Override
            public void onClose() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    public boolean isRealNameChecked() {
        return mIsRealNameValid;
    }

}
