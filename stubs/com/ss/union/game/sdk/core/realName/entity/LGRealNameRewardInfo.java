package com.ss.union.game.sdk.core.realName.entity;

/**
 * Stand-in for the LG SDK's real-name reward; the stand-in gives no reward.
 */
public class LGRealNameRewardInfo {
}
