package com.eldavo.thirdplatform;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The engine's part: a game activity that loads the ThirdPlatformSDK plug-in and forwards its
 * lifecycle to it, as the engine's template does.
 */
public class GameActivity extends Cocos2dxActivity {
    private final SDKClass mThirdPlatformSDK = ThirdPlatformSDK.newInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThirdPlatformSDK.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mThirdPlatformSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mThirdPlatformSDK.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mThirdPlatformSDK.onActivityResult(requestCode, resultCode, data);
    }
}
