/*
 * Starts the LG game SDK when the process starts. Multidex is installed in attachBaseContext,
 * which runs before onCreate; onCreate then registers the global anti-addiction and real-name
 * callbacks and starts SDK initialisation. The results land on the ThirdPlatform singleton.
 * mIsApplicationInited is set on both success and failure, while mIsApplicationInitSuccessful and
 * mUserID are set only on success. Real-name results go into the singleton's mRealName, so that
 * object must exist before these callbacks fire.
 */
package com.eldavo.thirdplatform;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

public class ThirdPlatformApplication extends Application {
    static String TAG = "ThirdPlatformApplication";

    private void initLGSDK() {
        // When the SDK triggers anti-addiction, the whole process exits at once with status 0, and
        // nothing is saved first.
        LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            @Override
            public void onTriggerAntiAddiction() {
                System.exit(0);
            }
        });
        LGSDKDevKit.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
            }

            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo lgRealNameRewardInfo) {
                ThirdPlatform.getInstance().mRealName.setIsRealNameValid(isRealNameValid);
            }
        });

        LGSDKCore.init(getApplicationContext(), new LGSdkInitCallback() {
            @Override
            public void onInitFailed(int code, String msg) {
                // A failed init still marks the application as inited, so mIsApplicationInited
                // alone does not mean success; check mIsApplicationInitSuccessful as well.
                ThirdPlatform.getInstance().mIsApplicationInited = true;
            }

            @Override
            public void onInitSuccess(String deviceID, String installID, String ssID, String uuID) {
                ThirdPlatform.getInstance().mUserID = uuID;
                ThirdPlatform.getInstance().mIsApplicationInitSuccessful = true;
                ThirdPlatform.getInstance().mIsApplicationInited = true;
                // The device real-name check runs only after a successful init. Its result
                // overwrites the same flag the global callback sets, and a failure leaves the flag
                // as it was.
                LGSDKDevKit.getRealNameManager().checkDeviceRealName(new LGRealNameCallback() {
                    @Override
                    public void onFail(int errNo, String errMsg) {
                    }

                    @Override
                    public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo lgRealNameRewardInfo) {
                        ThirdPlatform.getInstance().mRealName.setIsRealNameValid(isRealNameValid);
                    }
                });
            }
        });
    }

    private void initMultiDex() {
        MultiDex.install(this);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        this.initMultiDex();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.initLGSDK();
    }
}
