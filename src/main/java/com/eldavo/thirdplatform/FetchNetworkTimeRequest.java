/*
 * Gets the current time from the HTTP Date header of several sites, which are queried in parallel
 * with one thread per URL. The first thread with a usable result wins. The object's monitor guards
 * completion, so the listener runs at most once, on the activity's UI thread. If every URL fails,
 * the listener receives -1. init must be called before start for any result to be delivered.
 */
package com.eldavo.thirdplatform;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FetchNetworkTimeRequest {
    private static final String TAG = "FetchNetworkTimeRequest";

    public interface Listener {
        void onComplete(long timestamp);
    }

    /**
     * Counts the URLs that have failed so far, and is only touched while holding the monitor.
     */
    private int mFailCount = 0;
    private Listener mListener;
    private Activity mActivity;
    private boolean mIsCompleted = false;
    private static final String[] urlArray = new String[]{
            "https://www.google.com",
            "https://www.baidu.com",
    };


    private void fetchNetworkTimeWithUrl(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // -1 marks a failed request for the completion logic below.
                long timestamp = -1;
                try {
                    URL urlA = new URL(url);
                    URLConnection uc = urlA.openConnection();
                    uc.connect();
                    timestamp = uc.getDate();
                    ((HttpURLConnection) uc).disconnect();
                } catch (MalformedURLException e) {
                    timestamp = -1;
                    e.printStackTrace();
                } catch (IOException e) {
                    timestamp = -1;
                    e.printStackTrace();
                }

                // With two URLs: if the first fails, mFailCount becomes 1, which is less than 2,
                // so that thread just returns. If the second then succeeds, it completes with its
                // date. If both fail, the second failure brings the count to 2 and -1 is
                // delivered.
                synchronized (FetchNetworkTimeRequest.this) {
                    if (mIsCompleted) return;

                    if (timestamp == -1) {
                        mFailCount++;
                        if (mFailCount < FetchNetworkTimeRequest.urlArray.length) return;
                    }

                    mIsCompleted = true;

                    // Completion is recorded even when no listener is set, so later threads stop
                    // without delivering anything.
                    if (mActivity == null || mListener == null) return;

                    final long result = timestamp;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onComplete(result);
                        }
                    });
                }
            }
        }).start();
    }

    public void init(Activity activity,Listener listener) {
        mListener = listener;
        mActivity = activity;
    }

    public void start() {

        // Every request is launched at once, so they race one another rather than acting as
        // fallbacks.
        for (int i = 0; i< FetchNetworkTimeRequest.urlArray.length; i++) {
            String url = FetchNetworkTimeRequest.urlArray[i];
            fetchNetworkTimeWithUrl(url);
        }
    }
}
