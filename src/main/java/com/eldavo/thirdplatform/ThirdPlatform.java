/*
 * Holds the one shared instance that joins the Cocos2d-x game to the Android side. The activity
 * calls init once, then forwards onResume, onPause and onActivityResult to it. init stores the
 * activity and hands this hub to each module, so modules can reach the activity, the shared fields
 * and one another through it. Calls from the script arrive through the static methods, which
 * forward to one module of the shared instance. Results that arrive later go back to the script as
 * JavaScript, evaluated on the engine's GL thread by safeRunScript.
 */
package com.eldavo.thirdplatform;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The hub that every module calls. The game's script reaches Java through the public static
 * methods here, each handing on to the module of the same job.
 */
public class ThirdPlatform {
    private static final String TAG = "ThirdPlatform";
    private static final ThirdPlatform mInstance = new ThirdPlatform();

    /**
     * Set by init and null before it. safeRunScript checks it, but runOnUIThread and
     * showNotifications use it directly, so those need init to have run first.
     */
    public Cocos2dxActivity mActivity = null;
    /**
     * Public so that modules can write it; getUserID hands it to the script. It stays empty until
     * something assigns it.
     */
    public String mUserID = "";
    /**
     * Both flags start false and are only read in this class, through the static getters. Any
     * write to them comes from outside this class through the public fields.
     */
    public boolean mIsApplicationInited = false;
    public boolean mIsApplicationInitSuccessful = false;

    /**
     * The modules exist as soon as the singleton does, but each one gets the hub only when init
     * calls its own init.
     */
    public final ThirdPlatformAnalytics mAnalytics = new ThirdPlatformAnalytics();
    public final ThirdPlatformAuth mAuth = new ThirdPlatformAuth();
    public final ThirdPlatformCloudStorage mCloudStorage = new ThirdPlatformCloudStorage();
    public final ThirdPlatformDevice mDevice = new ThirdPlatformDevice();
    public final ThirdPlatformLog mLog = new ThirdPlatformLog();
    public final ThirdPlatformNotify mNotify = new ThirdPlatformNotify();
    public final ThirdPlatformPurchase mPurchase = new ThirdPlatformPurchase();
    public final ThirdPlatformRank mRank = new ThirdPlatformRank();
    public final ThirdPlatformRealName mRealName = new ThirdPlatformRealName();
    public final ThirdPlatformShare mShare = new ThirdPlatformShare();

    public static ThirdPlatform getInstance() {
        return mInstance;
    }

    public void init(Cocos2dxActivity activity) {
        mActivity = activity;

        // mLog is set up first, so it is ready before any later module's init runs; the remaining
        // modules follow in a fixed order.
        mLog.init(this);
        mAnalytics.init(this);
        mAuth.init(this);
        mCloudStorage.init(this);
        mDevice.init(this);
        mNotify.init(this);
        mPurchase.init(this);
        mRank.init(this);
        mRealName.init(this);
        mShare.init(this);
    }

    /**
     * Only analytics and device follow pause and resume, and only auth receives activity results;
     * other modules see none of these callbacks.
     */
    public void onResume() {
        mAnalytics.onResume();
        mDevice.onResume();
    }

    public void onPause() {
        mAnalytics.onPause();
        mDevice.onPause();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mAuth.onActivityResult(requestCode, resultCode, data);
    }

    public void runOnUIThread(Runnable runnable) {
        mActivity.runOnUiThread(runnable);
    }

    /**
     * The script is queued to the GL thread and evaluated there later, not before this method
     * returns. Before init the script is dropped without notice.
     */
    public void safeRunScript(final String script) {
        if (mActivity == null) return;

        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Each static method below is a single forward to one module of the shared instance. Answers
     * that take time reach the script as emitted events rather than return values; for example,
     * fetchConfig leads to an onConfigChanged script.
     */
    public static void auth(String authType) { mInstance.mAuth.auth(authType); }

    public static void event(String name) { mInstance.mAnalytics.event(name); }

    public static void eventValue(String name, String param, int value) { mInstance.mAnalytics.eventValue(name, param, value); }

    public static void eventWithParam(String name, String param) { mInstance.mAnalytics.eventWithParam(name, param); }

    public static void eventValueWithParam(String name, String param, int value) { mInstance.mAnalytics.eventValueWithParam(name, param, value); }

    public static void load(String key) { mInstance.mCloudStorage.load(key); }

    public static void save(String key, String value) { mInstance.mCloudStorage.save(key, value); }

    public static void fetchConfig() { mInstance.mDevice.fetchConfig(); }

    public static void fetchNetworkTime() { mInstance.mDevice.fetchNetworkTime(); }

    public static String getAppName() { return mInstance.mDevice.getAppName(); }

    public static int getVersionCode() { return mInstance.mDevice.getVersionCode(); }

    public static String getVersionName() { return mInstance.mDevice.getVersionName(); }

    public static boolean isNetworkConnected() { return mInstance.mDevice.isNetworkConnected(); }

    public static void openURL(String url) { mInstance.mDevice.openURL(url); }

    public static void setClipBoard(String content) { mInstance.mDevice.setClipBoard(content); }

    public static String getGAID() { return mInstance.mDevice.getGAID(); }

    public static void openDatePickerDialog(int year, int month, int day) { mInstance.mDevice.openDatePickerDialog(year, month, day); }

    public static String getDeviceBrand() { return mInstance.mDevice.getDeviceBrand(); }

    public static String getDeviceID() { return mInstance.mDevice.getDeviceID(); }

    public static String getDeviceModel() { return mInstance.mDevice.getDeviceModel(); }

    public static String getSystemVersion() { return mInstance.mDevice.getSystemVersion(); }

    public static void pushNotification(String uid, String title, String subtitle, String time, boolean isRepeat) { mInstance.mNotify.pushNotification(uid, title, subtitle, time, isRepeat); }

    /**
     * This one bypasses the modules and hands the activity straight to NotificationUtil.
     */
    public static void showNotifications() { NotificationUtil.showNotifications(mInstance.mActivity); }

    public static void buyProduct(String productID) { mInstance.mPurchase.buyProduct(productID); }

    public static void buySubscribeProduct(String productID) { mInstance.mPurchase.buySubscribeProduct(productID); }

    public static String getProductPriceText(String productID) { return mInstance.mPurchase.getProductPriceText(productID); }

    public static boolean isProductReady() { return mInstance.mPurchase.isProductReady(); }

    public static void listenTransactionCompleted() { mInstance.mPurchase.listenTransactionCompleted(); }

    public static void restoreCompletedTransactions() { mInstance.mPurchase.restoreCompletedTransactions(); }

    public static void commitRank(String rankID, int score) { mInstance.mRank.commitRank(rankID, score); }

    public static void openRank(String rankID) { mInstance.mRank.openRank(rankID); }

    public static boolean canOpenRank() { return mInstance.mRank.canOpenRank(); }

    public static boolean isRealNameChecked() { return mInstance.mRealName.isRealNameChecked(); }

    public static void showPrivacy() { mInstance.mRealName.showPrivacy(); }

    public static boolean canShare() { return mInstance.mShare.canShare(); }

    public static void share(String title, String param, String imageUrl) { mInstance.mShare.share(title, param, imageUrl); }

    /**
     * These three getters read the hub's fields directly, so they report whatever the modules have
     * written so far.
     */
    public static String getUserID() { return mInstance.mUserID; }

    public static boolean isApplicationInited() { return mInstance.mIsApplicationInited; }

    public static boolean isApplicationInitSuccessful() { return mInstance.mIsApplicationInitSuccessful; }
}
