/*
 * Bridges login requests from the Cocos script side. auth moves the work onto the UI thread, and
 * the result goes back as an onAuthResult event through ThirdPlatform.safeRunScript. init must be
 * called first, because both reporting paths read mThirdPlatform.
 */
package com.eldavo.thirdplatform;

import android.content.Intent;

public class ThirdPlatformAuth {
    private static final int RC_SIGN_IN = 9001;
    private static final String TAG = "ThirdPlatformAuth";
    private ThirdPlatform mThirdPlatform;

    /**
     * authType is ignored; every call reports success with the type "anonymous" and a null id.
     */
    private void _auth(String authType) {
        onAuthSuccessful("anonymous", null);
    }

    private void onAuthFail() {
        String script = String.format("cc.director.emit('onAuthResult', %b);", false);

        mThirdPlatform.safeRunScript(script);
    }

    private void onAuthSuccessful(String openIDType, String openID) {
        String script = null;
        if (openID == null) {
            // With no id, the third argument is written unquoted, so the script gets
            // emit('onAuthResult', true, 'anonymous', null): a JavaScript null, not the string
            // 'null'.
            script = String.format("cc.director.emit('onAuthResult', %b, '%s', %s);", true, openIDType, null);
        } else {
            script = String.format("cc.director.emit('onAuthResult', %b, '%s', '%s');", true, openIDType, openID);
        }
        mThirdPlatform.safeRunScript(script);
    }

    public void auth(final String authType) {
        mThirdPlatform.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                _auth(authType);
            }
        });
    }

    public void init(ThirdPlatform thirdPlatform) {
        mThirdPlatform = thirdPlatform;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
