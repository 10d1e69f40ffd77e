package com.eldavo.thirdplatform;

public class ThirdPlatformNotify {
    private ThirdPlatform mThirdPlatform;

    public void init(ThirdPlatform thirdPlatform) {
        mThirdPlatform = thirdPlatform;
        NotificationUtil.restart(mThirdPlatform.mActivity);
    }

    public void pushNotification(String intent, String content, String content1, String yr, boolean isRepeat) {
        NotificationUtil.pushNotification(mThirdPlatform.mActivity, mThirdPlatform.mActivity.getApplicationInfo().icon, intent, content, content1, yr, isRepeat);
    }
}
