/*
 * Shows the platform date picker for a Cocos2d-x activity and reports the chosen date back to
 * JavaScript. The dialog is created on the main looper, where UI work must run. The result is
 * evaluated on the GL thread, where the script engine runs, as a datePickerChanged event emitted
 * on cc.director.
 */
package com.eldavo.thirdplatform;

import android.os.Handler;
import android.os.Looper;
import android.widget.DatePicker;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class DatePickerDialog {

    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void open(final Cocos2dxActivity activity, final int year, final int month, final int day) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                new android.app.DatePickerDialog(activity,android.app.DatePickerDialog.THEME_HOLO_LIGHT, new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                        activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // monthOfYear is passed on unchanged from the picker, so it is
                                // zero-based (January is 0), the same as the month given to open.
                                Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.director.emit('datePickerChanged', {year:%d,monthOfYear:%d,dayOfMonth:%d});",year,monthOfYear,dayOfMonth));
                            }
                        });
                    }
                }, year, month, day).show();
            }
        });
    }
}
