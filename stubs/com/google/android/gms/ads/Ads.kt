// Stand-in for Google Mobile Ads, an ad service not had here: loads finish at once; closing an ad
// and earning a reward are left to the person (or a test).
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.gms.ads.reward.RewardedVideoAd

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(errorCode: Int) {}

    open fun onAdClosed() {}
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var request: AdRequest? = null

    fun loadAd(request: AdRequest) {
        this.request = request
    }
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false

    /**
     * Loading finishes at once here; the real ad loads asynchronously.
     */
    fun loadAd(request: AdRequest) {
        isLoaded = true
        adListener?.onAdLoaded()
    }

    fun show() {
        isLoaded = false
    }
}

object MobileAds {
    fun getRewardedVideoAdInstance(context: Context) = RewardedVideoAd()
}
