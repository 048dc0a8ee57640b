/*
 * Shows the main layout, sets up ads through the base class, and relabels the open button through
 * the rewarded-ad callback.
 */
package com.lannerio.npcmod

import android.os.Bundle
import android.widget.Button

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initAd(isIgnoreInterstitialAd = false, isIgnoreRewardedAd = false)
        val open = findViewById<Button>(R.id.open)
        // The label changes only inside the callback, never on the click itself.
        open.setOnClickListener { showRewardedAd { open.setText(R.string.opened) } }
    }
}
