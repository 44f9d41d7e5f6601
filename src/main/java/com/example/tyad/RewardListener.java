package com.example.tyad;

/**
 * The game's callback for a rewarded video or a purchase: onReward on success, onFail with a code
 * otherwise.
 */
public interface RewardListener {
    void onReward();

    void onFail(int code);
}
