/*
 * Passes leaderboard requests from the game onto the UI thread through
 * ThirdPlatform.runOnUIThread; in the shown code, the posted _commitRank and _openRank do nothing.
 * init must set mThirdPlatform before commitRank or openRank is called, since both read it at
 * once.
 */
package com.eldavo.thirdplatform;

public class ThirdPlatformRank {
    private final static String TAG = "ThirdPlatformRank";
    private ThirdPlatform mThirdPlatform;

    private void _commitRank(final String rankID, final int score) {
    }

    private void _openRank(final String rankID) {
    }

    public void commitRank(final String rankID, final int score) {
        mThirdPlatform.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                _commitRank(rankID, score);
            }
        });
    }

    public void init(ThirdPlatform thirdPlatform) {
        mThirdPlatform = thirdPlatform;
    }

    public void openRank(final String rankID) {
        mThirdPlatform.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                _openRank(rankID);
            }
        });
    }

    public boolean canOpenRank() {
        return true;
    }
}
