/*
 * A base fragment that keeps its host activity as a context and can show an interstitial ad behind
 * a full-screen loading dialog, unless an in-app purchase is recorded. The show routine builds one
 * dialog, one shared full-screen callback and one ad request, then chains three loads. Each failed
 * load starts the next one. Each successful load dismisses the dialog, stores the ad on
 * ParentASActivity, bumps countClicks, clears showWithIntersAd and shows the ad. The shared
 * callback sets showWithIntersAd back to true once the ad closes or fails to show.
 */
package com.example.myspeakercleaner.Fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.myspeakercleaner.Activities.ParentASActivity
import com.example.myspeakercleaner.Activities.SplashScreenActivity
import com.example.myspeakercleaner.AdsPlugin.AppASController
import com.example.myspeakercleaner.AdsPlugin.AppOpenASManager
import com.example.myspeakercleaner.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

open class ParentASFragment : Fragment() {

    private var viewGPager: ViewPager? = null

    companion object {

    }

    /**
     * Starts null and is set to the host activity in onCreate, so it is only usable after onCreate
     * has run.
     */
    var contextAS: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
        // activity is the host the fragment is attached to, and it is null when the fragment is
        // not attached.
        contextAS = activity
    }


    /**
     * Shows a full-screen loader, then loads and shows an interstitial, trying three ad units in
     * turn. listenerAS, when given, hears whichever ad loads close or fail to show.
     */
    fun showInterstitialAdASWithLoader(asActivity: Activity, listenerAS: FullScreenContentCallback?) {
        // When a purchase is recorded the method does nothing: no dialog is built, no ad is loaded
        // and listenerAS is never called.
        if (!AppASController.isInAppPurchased()) {
            val loadingDialog: Dialog = Dialog(asActivity)
            loadingDialog.setContentView(R.layout.layout_interstitial_ad_loadingdialog)
            // With both cancel paths off, back presses and outside touches cannot close the
            // loader. It closes only when an ad loads or when the last unit fails.
            loadingDialog.setCancelable(false)
            loadingDialog.setCanceledOnTouchOutside(false)
            val window = loadingDialog.window
            // The window is sized to match the parent with a transparent background, so the loader
            // layout covers the whole screen.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // On the splash screen the dialog is built but never shown, so every later isShowing
            // check is false and dismiss is skipped.
            if (asActivity !is SplashScreenActivity) {
                loadingDialog.show()
            }
            // Attached to whichever ad loads: it resets the flag, hands the event on to listenerAS
            // and reports the close to the registered listener, if any. Dismissal and failure to
            // show both count as closed.
            val intFullScrASCAll = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // This pairs with the false set just before each show call, so the flag is
                    // false from show until close.
                    ParentASActivity.showWithIntersAd = true
                    listenerAS?.onAdDismissedFullScreenContent()
                    AppOpenASManager.customAdMobASInterstitialAdASListener?.onInterstitialAdClosed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    ParentASActivity.showWithIntersAd = true
                    listenerAS?.onAdFailedToShowFullScreenContent(adError)
                    AppOpenASManager.customAdMobASInterstitialAdASListener?.onInterstitialAdClosed()
                }

            }
            // A single request with a 5000 ms HTTP timeout is reused for all three units, so a
            // fully failing chain can keep the loader up across three timeouts.
            val adRequest: AdRequest = AdRequest.Builder().setHttpTimeoutMillis(5000).build()
            // Tries the high floor unit first, then falls back to medium and normal floor units.
            InterstitialAd.load(asActivity,
                asActivity.getString(R.string.highinterstitial), adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.d("9_interHighFloor_", "onAdLoaded")
                        interstitialAd.setFullScreenContentCallback(intFullScrASCAll)
                        // The counter grows on every successful load, before show is called,
                        // whether or not the ad then manages to display.
                        ParentASActivity.countClicks++
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                        ParentASActivity.showWithIntersAd = false
                        // The new ad replaces whatever ad ParentASActivity held before, and it is
                        // shown from that shared field rather than from the local parameter.
                        ParentASActivity.mInterstitialASAd = interstitialAd
                        ParentASActivity.mInterstitialASAd?.show(asActivity)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.e("9_interHighFloor_", loadAdError.message)
                        // The second unit is requested only inside the first unit's failure
                        // callback, so the loads run one after another rather than in parallel.
                        InterstitialAd.load(
                            asActivity,
                            asActivity.getString(R.string.mediaminterstitial), adRequest,
                            object : InterstitialAdLoadCallback() {
                                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    Log.i("9_interMediumFloor_", "onAdLoaded")
                                    interstitialAd.setFullScreenContentCallback(intFullScrASCAll)
                                    ParentASActivity.countClicks++
                                    if (loadingDialog.isShowing) loadingDialog.dismiss()
                                    ParentASActivity.showWithIntersAd = false
                                    ParentASActivity.mInterstitialASAd = interstitialAd
                                    ParentASActivity.mInterstitialASAd?.show(asActivity)
                                }

                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    Log.i("779_interMediumFloor_", loadAdError.message)
                                    // This is the third and last unit, reached only after both
                                    // earlier units have failed to load.
                                    InterstitialAd.load(
                                        asActivity,
                                        asActivity.getString(R.string.interstitial), adRequest,
                                        object : InterstitialAdLoadCallback() {
                                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                                Log.i("779_interNormal_", "onAdLoaded")
                                                ParentASActivity.countClicks++
                                                interstitialAd.setFullScreenContentCallback(intFullScrASCAll)
                                                if (loadingDialog.isShowing) {
                                                    loadingDialog.dismiss()
                                                }
                                                ParentASActivity.showWithIntersAd = false
                                                ParentASActivity.mInterstitialASAd =
                                                    interstitialAd
                                                ParentASActivity.mInterstitialASAd?.show(asActivity)
                                            }

                                            // When every unit fails, only the dialog is closed.
                                            // Neither listenerAS nor the registered listener is
                                            // told, so callers waiting for a close event receive
                                            // none.
                                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                                Log.i("9_interNormal_", loadAdError.message)
                                                if (loadingDialog.isShowing) {
                                                    loadingDialog.dismiss()
                                                }
                                            }
                                        })
                                }
                            })
                    }
                })
        }
    }
}
