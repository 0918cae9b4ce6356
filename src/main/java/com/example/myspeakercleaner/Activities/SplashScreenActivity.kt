/*
 * Ad callbacks and a delayed fallback all lead into moveOn, and the movedOn flag plus
 * removeCallbacks let that exit run only once, whichever of the three fires first.
 */
package com.example.myspeakercleaner.Activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.example.myspeakercleaner.AdsPlugin.AppOpenSplashASManager
import com.example.myspeakercleaner.MainActivity
import com.example.myspeakercleaner.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Counts the launch, tries the app-open ad, then moves on once: to the language screen on the
 * first run, else to MainActivity. The handler fallback covers loads that never call back.
 */
@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : ParentASActivity() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by the first moveOn call. A later caller, such as the fallback firing after the ad was
     * dismissed, returns at once, so the next screen is not started twice.
     */
    private var movedOn = false
    private val fallback = Runnable { moveOn() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // Reads the stored count and writes it back one higher, so a launch that reads 0 stores 1.
        val counter = dataASSavingPrefs.getIntPrefValueAS(contextAS, "ratingDialogFirstTimeCounter")
        dataASSavingPrefs.setIntPrefValueAS(contextAS, "ratingDialogFirstTimeCounter", counter + 1)

        AppOpenSplashASManager(this).showAdIfAvailable(this, object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                moveOn()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                moveOn()
            }
        })
        // Posted after the ad request, so the screen moves on after 5000 ms even if neither ad
        // callback ever fires.
        handler.postDelayed(fallback, 5000)
    }

    private fun moveOn() {
        if (movedOn) return
        movedOn = true
        handler.removeCallbacks(fallback)
        // Defaults to true when the key was never written, so a fresh install goes to the language
        // screen with fromSplash set.
        if (dataASSavingPrefs.getBooleanPrefValueAS(contextAS, "isfirsttime", true)) {
            startActivity(Intent(this, LanguagesActivity::class.java).putExtra("fromSplash", true))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // Finishing keeps back navigation from returning to the splash.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending fallback so it cannot start a screen after this activity is gone.
        handler.removeCallbacks(fallback)
    }
}
