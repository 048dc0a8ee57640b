/*
 * Loads a banner into the given AdView and, unless told to skip, an interstitial that loads a
 * fresh ad after each close. firstAdCallback runs once: right away when interstitials are skipped,
 * otherwise on the first load success or failure. It must be set before init, since init may call
 * it at once. showInterstitial does nothing until an ad has loaded.
 */
package com.lannerio.npcmod

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

class AdsDispatcher(private val context: Context) {
    var interstitial: InterstitialAd? = null
    var isFirstLoadDone = false
    /**
     * Does nothing by default, so running it before it is assigned has no effect.
     */
    var firstAdCallback = {}

    fun init(adView: AdView, isIgnoreInterstitialAd: Boolean = false) {
        adView.loadAd(AdRequest.Builder().build())
        if (isIgnoreInterstitialAd) {
            firstAdCallback()

            return
        }

        interstitial = InterstitialAd(context).apply {
            adUnitId = context.getString(R.string.interstitial_id)
        }
        interstitial?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Load success or failure both count as the first outcome; isFirstLoadDone keeps
                // later reloads from firing the callback again.
                if (!isFirstLoadDone) {
                    isFirstLoadDone = true
                    firstAdCallback()
                }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                if (!isFirstLoadDone) {
                    isFirstLoadDone = true
                    firstAdCallback()
                }
            }

            // Loading again on close means the next showInterstitial has an ad ready without extra
            // calls.
            override fun onAdClosed() {
                interstitial?.loadAd(AdRequest.Builder().build())
            }
        }
        interstitial?.loadAd(AdRequest.Builder().build())
    }

    fun showInterstitial() {
        // If no ad is loaded this does nothing, and no show is queued for later.
        if (interstitial?.isLoaded == true) interstitial?.show()
    }
}
