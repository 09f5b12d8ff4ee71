package com.dalritro.pipi.wallpaper.main.give.dialog

/**
 * The new-user gift a reward dialog announces.
 */
enum class RewardType {
    weekVip,
    firstReward,
    freeSetup,
    freeDoubleSetup;

    /** What the reward was, as reported with the reward events. */
    val detail: String get() = name
}
