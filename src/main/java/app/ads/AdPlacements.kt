package app.ads

import app.hub.MultiTypeHolder

/**
 * The ad units the screens name: read from the ads provider's setup each time, so they follow the
 * setup stored at start.
 */
object AdPlacements {
    /** The rewarded unit that unlocks a weapon. */
    @JvmStatic
    val Gun_Reward_B_All: MultiTypeHolder
        get() = AdsProvider.INSTANCE.getSettings().key

    /** The same rewarded unit, loaded ahead of the unlock. */
    @JvmStatic
    val UNLOCK: MultiTypeHolder
        get() = Gun_Reward_B_All

    @JvmStatic
    val openAd: MultiTypeHolder
        get() = AdsProvider.INSTANCE.getBannerConfig().entry

    @JvmStatic
    val interstitial: MultiTypeHolder
        get() = AdsProvider.INSTANCE.getFullScreenConfig().adUnit
}
