/*
 * Adapts the SDKClass lifecycle hooks to the ThirdPlatform singleton: init, onResume, onPause and
 * onActivityResult forward to it, and every other hook has an empty body. newInstance gives a
 * fresh adapter each call, while the singleton it drives is shared.
 */
package com.eldavo.thirdplatform;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxActivity;

public class ThirdPlatformSDK extends SDKClass {

    public static SDKClass newInstance() {
        return new ThirdPlatformSDK();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The context must be a Cocos2dxActivity, or the cast throws ClassCastException;
        // super.init runs before the platform is initialised.
        ThirdPlatform.getInstance().init((Cocos2dxActivity) context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
        ThirdPlatform.getInstance().onResume();
    }

    @Override
    public void onPause() {
        ThirdPlatform.getInstance().onPause();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes all three values through unchanged, with no filtering on request code here.
        ThirdPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void setGLSurfaceView(GLSurfaceView view) {
    }
}
