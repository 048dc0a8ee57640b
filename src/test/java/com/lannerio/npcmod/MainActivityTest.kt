/*
 * Drives MainActivity under Robolectric against ad classes whose loads finish at once, calling ad
 * listeners by hand in place of closes and rewards. JUnit builds a new instance for each test, so
 * each test starts from a freshly set-up activity.
 */
package com.lannerio.npcmod

import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.reward.RewardItem

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val interstitial = activity.adsDispatcher.interstitial!!
    private val open = activity.findViewById<Button>(R.id.open)

    /**
     * Clicks open, checks the dialog asks for the ad, presses the given button, and idles the main
     * looper so posted work runs before asserting.
     */
    private fun answer(button: Int) {
        open.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.you_need_for_open),
            dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startLoadsEveryAdAndShowsInterstitialOnResume() {
        assertNotNull(activity.findViewById<AdView>(R.id.adView).request)
        assertEquals(activity.getString(R.string.interstitial_id), interstitial.adUnitId)
        assertTrue(activity.adsDispatcher.isFirstLoadDone)
        assertTrue(activity.videoAd.isLoaded)
        assertFalse(interstitial.isLoaded)
        // The activity is expected to reload the interstitial once it closes.
        interstitial.adListener!!.onAdClosed()
        assertTrue(interstitial.isLoaded)
        // A pause and resume should show the interstitial, and InterstitialAd.show() clears
        // isLoaded.
        controller.pause().resume()
        assertFalse(interstitial.isLoaded)
    }

    @Test
    fun rewardBeforeCloseOpensAndSkipsOneInterstitial() {
        interstitial.adListener!!.onAdClosed()
        answer(DialogInterface.BUTTON_POSITIVE)
        assertFalse(activity.videoAd.isLoaded)
        val listener = activity.videoAd.getRewardedVideoAdListener()!!
        // onRewarded comes before close, and that order should relabel open and reload the video.
        listener.onRewarded(RewardItem())
        listener.onRewardedVideoAdClosed()
        assertEquals(activity.getString(R.string.opened), open.text)
        assertTrue(activity.videoAd.isLoaded)
        // The first resume after a reward should skip the interstitial; the next one shows it.
        controller.pause().resume()
        assertTrue(interstitial.isLoaded)
        controller.pause().resume()
        assertFalse(interstitial.isLoaded)
    }

    @Test
    fun cancelOrCloseWithoutRewardOpensNothing() {
        answer(DialogInterface.BUTTON_NEGATIVE)
        answer(DialogInterface.BUTTON_POSITIVE)
        // Closing without onRewarded must leave the label unchanged.
        activity.videoAd.getRewardedVideoAdListener()!!.onRewardedVideoAdClosed()
        assertEquals(activity.getString(R.string.open), open.text)
    }
}
