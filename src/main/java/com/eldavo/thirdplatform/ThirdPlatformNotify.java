/*
 * Schedules local notifications through NotificationUtil on the platform Activity, using the app's
 * own icon. init stores the platform and calls NotificationUtil.restart, so it must run before
 * pushNotification, which reads mThirdPlatform.
 */
package com.eldavo.thirdplatform;

public class ThirdPlatformNotify {
    private ThirdPlatform mThirdPlatform;

    public void init(ThirdPlatform thirdPlatform) {
        mThirdPlatform = thirdPlatform;
        NotificationUtil.restart(mThirdPlatform.mActivity);
    }

    public void pushNotification(String uid, String title, String subtitle, String time, boolean isRepeat) {
        NotificationUtil.pushNotification(mThirdPlatform.mActivity, mThirdPlatform.mActivity.getApplicationInfo().icon, uid, title, subtitle, time, isRepeat);
    }
}
