/*
 * Loads an app-open ad through a three-step chain of ad unit IDs and shows it over whichever
 * activity was last recorded as current. A load starts from showAdIfAvailable or fetchASAd, and
 * both skip the work while a held ad is under four hours old. Otherwise fetchAdHighASFloor tries
 * the high unit; its failure calls fetchAMediumASFloor, and that failure calls fetchNormalASAd.
 * Each success stores the ad and its load time, attaches the caller's full-screen callback and
 * shows the ad at once. The loaded ad and the loaded flag live in the companion object, so all
 * instances share them.
 */
package com.example.myspeakercleaner.AdsPlugin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.myspeakercleaner.Activities.SplashScreenActivity
import com.example.myspeakercleaner.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * Uses the splash activity as the Context for ad loads and string lookups, and tracks the current
 * activity through the activity lifecycle callbacks.
 */
class AppOpenSplashASManager(private val myASApplication: SplashScreenActivity) :
    LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Holds the activity the ad is shown over. It is set by showAdIfAvailable and by start and
     * resume events, cleared on destroy, and read with a non-null assertion when a load succeeds.
     */
    protected var currentASActivity: Activity? = null
    private var loadTime: Long = 0


init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

    }

    /**
     * Records the activity first, so a later successful load shows over it; an unexpired held ad
     * makes it return without loading or showing.
     */
    fun showAdIfAvailable(activity: Activity, fullScreenContentCallback: FullScreenContentCallback) {
        currentASActivity = activity
        if (isASAdAvailable()) {
            return
        }
        // The same request, with its 5000 ms HTTP timeout, is passed down through all three steps
        // of the chain.
        val request = AdRequest.Builder().setHttpTimeoutMillis(5000).build()
        fetchAdHighASFloor(request,fullScreenContentCallback)
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private fun wasLoadTimeLessThanASNHoursAgo(numHours: Long): Boolean {
        // Example: with numHours 4 the limit is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded 5
        // hours ago (18,000,000 ms) fails. While loadTime is still 0 the difference is the whole
        // current epoch time, which also fails.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * True only when a shared ad exists and was loaded under four hours ago.
     */
    fun isASAdAvailable(): Boolean {
        return appOpenSplash != null && wasLoadTimeLessThanASNHoursAgo(4L)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentASActivity = null
    }


    fun fetchASAd(fullScreenContentCallback: FullScreenContentCallback) {
        // Have unused ad, no need to fetch another.
        if (isASAdAvailable()) {
            return
        }

        val request = AdRequest.Builder().setHttpTimeoutMillis(5000).build()
        fetchAdHighASFloor(request,fullScreenContentCallback)
    }

    /**
     * First step of the chain, using the high-floor unit ID string resource.
     */
    fun fetchAdHighASFloor(request: AdRequest,  fullScreenContentCallback: FullScreenContentCallback) {
        AppOpenAd.load(
            myASApplication, myASApplication.getString(R.string.highadmob_startup), request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    super.onAdLoaded(appOpenAd)
                    // Success path shared by all three steps: mark the ad loaded, keep it, stamp
                    // the time, then attach the callback and show it on the current activity.
                    isAdLoaded = true
                    appOpenSplash = appOpenAd
                    loadTime = Date().time
                    if (fullScreenContentCallback !=null){

                         appOpenSplash?.fullScreenContentCallback = fullScreenContentCallback
                        appOpenSplash?.show(currentASActivity!!)

                    }
                    Log.d("771_fetchAdHighFloor", "Succeed High ad loaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    isAdLoaded = false
                    Log.e("771_fetchAdHighFloor", "Failed: ${loadAdError.message}")
                    appOpenSplash = null
                    // A failure clears the shared ad and falls through to the medium unit with the
                    // same request and callback.
                    fetchAMediumASFloor(request,fullScreenContentCallback)
                }

            })
    }

    fun fetchAMediumASFloor(
        request: AdRequest,
        fullScreenContentCallback: FullScreenContentCallback
    ) {
        AppOpenAd.load(
            myASApplication,
            myASApplication.getString(R.string.mediamadmob_startup),
            request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    super.onAdLoaded(appOpenAd)
                    isAdLoaded = true
                    appOpenSplash = appOpenAd
                    loadTime = Date().time

                    if (fullScreenContentCallback !=null){
                        appOpenSplash?.fullScreenContentCallback = fullScreenContentCallback
                        appOpenSplash?.show(currentASActivity!!)

                    }
                    Log.d("771_fetchAMediumFloor", "Succeed Medium ad loaded")
                }
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    isAdLoaded = false
                    Log.e("771_fetchAMediumFloor", "Failed: ${loadAdError.message}")
                    appOpenSplash = null
                    fetchNormalASAd(request,fullScreenContentCallback)
                }
            })
    }

    /**
     * Last step, using the openAppID unit; a failure here ends the chain with no ad held.
     */
    fun fetchNormalASAd(adRequest: AdRequest, fullScreenContentCallback: FullScreenContentCallback) {

        AppOpenAd.load(myASApplication, myASApplication.getString(R.string.openAppID), adRequest, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                super.onAdLoaded(appOpenAd)
                isAdLoaded = true
                appOpenSplash = appOpenAd
                loadTime = Date().time

                if (fullScreenContentCallback !=null){

                    appOpenSplash?.fullScreenContentCallback = fullScreenContentCallback
                    appOpenSplash?.show(currentASActivity!!)

                }

                Log.d("7_fetchAdNormalFloor", "Succeed Normal ad loaded")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                isAdLoaded = false
                appOpenSplash = null
                Log.e("771_fetchAdNormalFloor", "Failed: ${loadAdError.message}")
            }
        })


    }



    /**
     * Start and resume events keep currentASActivity pointing at the foreground activity.
     */
    override fun onActivityStarted(activity: Activity) {
        currentASActivity = activity

    }
    override fun onActivityResumed(activity: Activity) {
        currentASActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    interface ASCustomAdMobInterstitialAdListener {
        fun onInterstitialAdClosed()
        fun onFBInterstitialAdClosed()
    }
    companion object {
        lateinit var customAdMobASInterstitialAdASListener: ASCustomAdMobInterstitialAdListener
        /**
         * Shared across instances: the ad most recently loaded by any step, or null after a failed
         * load.
         */
        var appOpenSplash: AppOpenAd? = null
        var isShowingASAd = false
        var isAdLoaded = false
    }
}
