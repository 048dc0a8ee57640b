/*
 * Base for ad-supported screens: the banner and interstitial come from adsDispatcher, and a
 * rewarded video can gate content. Subclasses call initAd once the layout holding R.id.adView is
 * set. isVideoOk links the steps: onRewarded sets it, the video's close runs successCallback, and
 * the next onResume skips the interstitial and clears it.
 */
package com.lannerio.npcmod

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

abstract class BaseActivity : AppCompatActivity() {
    /**
     * If onResume runs before initAd, this creates a dispatcher whose interstitial is still null,
     * so showInterstitial does nothing.
     */
    val adsDispatcher by lazy(LazyThreadSafetyMode.NONE) { AdsDispatcher(this) }
    /**
     * Set only by initAd, so tapping OK in showRewardedAd before initAd throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoAd: RewardedVideoAd
    protected var isVideoOk = false
    private var wasOnOtherScreens = false

    override fun onResume() {
        super.onResume()
        // The first resume after a granted reward skips the interstitial and clears the reward.
        if (!isVideoOk) adsDispatcher.showInterstitial()
        isVideoOk = false
    }

    override fun onStop() {
        super.onStop()
        wasOnOtherScreens = true
    }

    /**
     * With the defaults, neither the interstitial nor the video loads. videoAd.isLoaded then stays
     * false, so showRewardedAd unlocks content at once.
     */
    protected fun initAd(isIgnoreInterstitialAd: Boolean = true, isIgnoreRewardedAd: Boolean = true) {
        // Assigned before init because init may call the callback at once.
        adsDispatcher.firstAdCallback = { onFirstAdCallback() }
        adsDispatcher.init(findViewById(R.id.adView), isIgnoreInterstitialAd)

        videoAd = MobileAds.getRewardedVideoAdInstance(this)
        if(isIgnoreRewardedAd) {
            return
        }
        videoAd.loadAd(getString(R.string.reward_id), AdRequest.Builder().build())
    }

    protected fun showRewardedAd(successCallback: () -> Unit) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.reward_video))
            .setMessage(getString(R.string.you_need_for_open))
            .setPositiveButton("OK") { _, _ ->
                videoAd.setRewardedVideoAdListener(object:
                    RewardedVideoAdListener {
                    override fun onRewardedVideoAdClosed() {
                        // Closing before the reward is granted leaves isVideoOk false, so nothing
                        // unlocks. The reload prepares the next request either way.
                        if (isVideoOk) successCallback()
                        videoAd.loadAd(getString(R.string.reward_id), AdRequest.Builder().build())
                    }

                    override fun onRewardedVideoAdLeftApplication() {}

                    override fun onRewardedVideoAdLoaded() {}

                    override fun onRewardedVideoAdOpened() {}

                    override fun onRewardedVideoStarted() {}

                    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {}

                    override fun onRewarded(rewardItem: RewardItem) {
                        isVideoOk = true
                    }

                    override fun onRewardedVideoCompleted() {}

                })

                // Without a loaded video the content is unlocked right away
                if (videoAd.isLoaded) videoAd.show()
                else successCallback()
            }
            .setNegativeButton(getString(R.string.cancel), null)
        builder.create().show()
    }

    /**
     * Hook run once when the first ad result arrives. It does nothing unless overridden.
     */
    protected open fun onFirstAdCallback(){

    }

}
