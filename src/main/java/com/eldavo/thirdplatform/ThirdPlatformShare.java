/*
 * Share hook for ThirdPlatform: init keeps the given platform reference, canShare reports false
 * and share has an empty body, so nothing is shared.
 */
package com.eldavo.thirdplatform;

public class ThirdPlatformShare {
    @SuppressWarnings("unused")
    private static final String TAG = ThirdPlatformShare.class.getSimpleName();
    private ThirdPlatform mThirdPlatform;

    @SuppressWarnings("unused")
    public void init(final ThirdPlatform thirdPlatform) {
        mThirdPlatform = thirdPlatform;
    }


    @SuppressWarnings("unused")
    public boolean canShare() {
        return false;
    }

    @SuppressWarnings("unused")
    public void share(final String title, final String param, final String imageUrl) {
    }

}
