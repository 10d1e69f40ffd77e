package com.eldavo.thirdplatform;

public class ThirdPlatformNotify {
    private ThirdPlatform mThirdPlatform;

    public void init(ThirdPlatform thirdPlatform) {
        mThirdPlatform = thirdPlatform;
    }

    public void pushNotification(String intent, String content, String content1, String yr, boolean isRepeat) {
    }
}
