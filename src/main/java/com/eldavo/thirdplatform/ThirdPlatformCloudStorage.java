/*
 * Reports cloud load and save results to the script side as onLoadResult and onSaveResult events.
 * In the shown code, load and save ignore their arguments and always report failure. init must set
 * mThirdPlatform before either is called.
 */
package com.eldavo.thirdplatform;

public class ThirdPlatformCloudStorage {
    private String TAG = "ThirdPlatformCloudStorage";
    private ThirdPlatform mThirdPlatform;

    private void onLoadResult(boolean isSuccessful, String data) {
        String script;
        // Data is sent only when the call succeeded and data is non-null; otherwise only the flag
        // is emitted, for example emit('onLoadResult', false).
        if (isSuccessful && data != null) {
            script = String.format("cc.director.emit('onLoadResult', true, '%s');", data);
        } else {
            script = String.format("cc.director.emit('onLoadResult', %b);", isSuccessful);
        }

        mThirdPlatform.safeRunScript(script);
    }

    private void onSaveResult(boolean isSuccessful) {
        String script = String.format("cc.director.emit('onSaveResult', %b);", isSuccessful);
        mThirdPlatform.safeRunScript(script);
    }

    public void init(ThirdPlatform thirdPlatform) {
        mThirdPlatform = thirdPlatform;
    }

    public void load(String key) {
        onLoadResult(false, null);
    }

    public void save(String key, String value) {
        onSaveResult(false);
    }
}
