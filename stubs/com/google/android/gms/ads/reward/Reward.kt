// Stand-in for Google Mobile Ads, an ad service not had here: loads finish at once; closing an ad
// and earning a reward are left to the person (or a test).
package com.google.android.gms.ads.reward

import com.google.android.gms.ads.AdRequest

class RewardItem

interface RewardedVideoAdListener {
    fun onRewardedVideoAdClosed()
    fun onRewardedVideoAdLeftApplication()
    fun onRewardedVideoAdLoaded()
    fun onRewardedVideoAdOpened()
    fun onRewardedVideoStarted()
    fun onRewardedVideoAdFailedToLoad(errorCode: Int)
    fun onRewarded(rewardItem: RewardItem)
    fun onRewardedVideoCompleted()
}

class RewardedVideoAd {
    var isLoaded = false
    private var listener: RewardedVideoAdListener? = null

    fun getRewardedVideoAdListener() = listener

    fun setRewardedVideoAdListener(listener: RewardedVideoAdListener) {
        this.listener = listener
    }

    /**
     * No listener callback here; the real ad calls onRewardedVideoAdLoaded.
     */
    fun loadAd(adUnitId: String, request: AdRequest) {
        isLoaded = true
    }

    fun show() {
        isLoaded = false
    }
}
