package com.ss.union.game.sdk.core.realName.callback;

import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

/**
 * Stand-in for the LG SDK's real-name callback.
 */
public interface LGRealNameCallback {
    void onFail(int errorCode, String errorMsg);

    void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo lgRealNameRewardInfo);
}
