/*
 * Holds the platform after init; showPrivacy does nothing in the shown code.
 */
package com.eldavo.thirdplatform;

public class ThirdPlatformPrivacy {
    private ThirdPlatform mThirdPlatform;

    public void init(ThirdPlatform thirdPlatform) {
        mThirdPlatform = thirdPlatform;
    }

    public void showPrivacy() {
    }
}
