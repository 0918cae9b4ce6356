package com.example.myspeakercleaner

import android.os.Looper
import com.example.myspeakercleaner.Activities.ParentASActivity
import com.example.myspeakercleaner.AdsPlugin.AppASConfig
import com.example.myspeakercleaner.AdsPlugin.AppASController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * What every test starts from: the process-wide flags as a fresh process has them (Robolectric
 * keeps static fields between tests), and raw sounds that Robolectric's MediaPlayer can play
 * (3 s each, as the files are).
 */
fun freshApp() {
    ParentASActivity.countClicks = 1
    ParentASActivity.counting = 0
    ParentASActivity.countingFive = 0
    ParentASActivity.countProgressTaps = 0
    ParentASActivity.showOpenAppAd = true
    ParentASActivity.showWithIntersAd = true
    ParentASActivity.mInterstitialASAd = null
    AppASConfig.ISAPPUSED = false
    AppASController.isInAppPurchased = false
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
}

/** Runs the main looper's work due in the next [millis] ms. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
