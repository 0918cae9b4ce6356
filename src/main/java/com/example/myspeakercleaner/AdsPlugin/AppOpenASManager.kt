package com.example.myspeakercleaner.AdsPlugin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.example.myspeakercleaner.Activities.ParentASActivity
import com.example.myspeakercleaner.Activities.SplashScreenActivity
import com.example.myspeakercleaner.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

/**
 * The application serves both as the Context for loading ads and as the registrar for activity
 * callbacks.
 */
class AppOpenASManager(private val myASApplication: AppASController) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    /**
     * This is the single ad ready to show. It is null before any load succeeds, after a failed
     * load and once an ad has been shown.
     */
    private var appASOpenAd: AppOpenAd? = null
    /**
     * Set on start and resume and cleared on destroy, it names the activity the ad is shown over.
     */
    protected var currentASActivity: Activity? = null

    companion object {
        /**
         * Holds the most recently resumed ParentASActivity. As lateinit, it throws if read before
         * any such activity has resumed.
         */
        lateinit var customAdMobASInterstitialAdASListener: ASCustomAdMobInterstitialAdListener
        /**
         * Being in the companion, the guard against showing twice is shared by all instances.
         */
        var isShowingASAd = false
        var isAdLoaded: Boolean = false

    }

    // time at which the current ad was loaded
    private var loadTime: Long = 0

    /**
     * Registration happens here, so constructing the manager is enough to start tracking; there is
     * no separate start call.
     */
    init {
        myASApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    /**
     * Despite sharing its name with the callback below, this no-argument method runs on the
     * process-wide ON_RESUME, which fires when the app as a whole comes to the foreground, not for
     * each activity.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onActivityResumed() {

        // The splash screen is excluded, so this path never shows the ad over it. A null current
        // activity passes this check.
        if (currentASActivity !is SplashScreenActivity) {
            // The ad is shown only when both flags are true and isInAppPurchased returns false. If
            // either flag is false, nothing is shown and showOpenAppAd is set back to true, so
            // only this one foreground return is skipped.
            if (ParentASActivity.showOpenAppAd && ParentASActivity.showWithIntersAd) {
                if (!AppASController.isInAppPurchased()) {
                    showAdIfAvailable()
                }
            } else {
                ParentASActivity.showOpenAppAd = true
            }
        }

    }

    fun showAdIfAvailable() {


        // For example, an ad loaded 5 hours ago fails isASAdAvailable, so the else branch logs and
        // calls fetchASAd to replace it.
        if (!isShowingASAd && isASAdAvailable() && appASOpenAd != null) {
            Log.d("771_AppOpenManager__", "Will show ad.")
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {

                        // Dismissal is the only callback here that fetches a replacement. After a
                        // failure to show, the next foreground return reaches fetchASAd through
                        // the else branch.
                        appASOpenAd = null
                        isShowingASAd = false
                        fetchASAd()


                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        isShowingASAd = false
                        appASOpenAd = null
                        Log.d(
                            "771_AS_AppOpenManager__",
                            "Failed : " + adError.message
                        )

                    }

                    override fun onAdShowedFullScreenContent() {
                        // The ad is dropped as soon as it shows, so each loaded app-open ad is
                        // used once. Dismissal then clears the flag and reloads.
                        isShowingASAd = true
                        appASOpenAd = null
                    }
                }
            // Purchase status is checked again just before showing.
            if (!AppASController.isInAppPurchased()) {
                appASOpenAd?.fullScreenContentCallback = fullScreenContentCallback
                // The ad is shown over the activity most recently recorded by the lifecycle
                // callbacks.
                appASOpenAd?.show(currentASActivity!!)
            }
        } else {
            Log.d("771_AppOpenManager__", "Can not show ad.")
            fetchASAd()
        }

    }

    fun fetchASAd() {
        // Loading is skipped while a fresh ad is held, so repeated calls don't replace a usable
        // ad.
        if (isASAdAvailable()) {
            return
        }

        val request = AdRequest.Builder().setHttpTimeoutMillis(5000).build()

        // tries the high floor unit first, then falls back to medium and normal
        fetchAdHighASFloor(request)
    }


    /**
     * This is the first step of the chain. On failure it passes the same request on to the medium
     * unit.
     */
    fun fetchAdHighASFloor(request: AdRequest) {
        AppOpenAd.load(
            myASApplication,
            myASApplication.getString(R.string.highadmob_startup),
            request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    isAdLoaded = false
                    Log.e("771_fetchAdHighFloor", "Failed: " + loadAdError.message)
                    appASOpenAd = null

                    fetchAMediumASFloor(request)
                }

                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    super.onAdLoaded(appOpenAd)
                    isAdLoaded = true
                    appASOpenAd = appOpenAd
                    // Every successful load records its time, so the four-hour freshness check
                    // measures from this moment.
                    loadTime = Date().time
                    Log.d("771_fetchAdHighFloor", "Succeed High ad loaded")
                }

            }
        )
    }

    fun fetchAMediumASFloor(request: AdRequest) {
        AppOpenAd.load(
            myASApplication,
            myASApplication.getString(R.string.mediamadmob_startup),
            request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    isAdLoaded = false
                    Log.e("771_fetchAMediumFloor", "Failed: " + loadAdError.message)
                    appASOpenAd = null
                    fetchNormalASAd(
                        request
                    )
                }

                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    super.onAdLoaded(appOpenAd)
                    isAdLoaded = true
                    appASOpenAd = appOpenAd
                    loadTime = Date().time
                    Log.d("771_fetchAMediumFloor", "Succeed Medium ad loaded")
                }
            }
        )
    }

    /**
     * This is the last step of the chain. Its failure leaves no ad and starts no further load
     * until fetchASAd is called again.
     */
    fun fetchNormalASAd(adRequest: AdRequest) {
        AppOpenAd.load(
            myASApplication,
            myASApplication.getString(R.string.openAppID),
            adRequest,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    super.onAdLoaded(appOpenAd)
                    isAdLoaded = true
                    appASOpenAd = appOpenAd
                    loadTime = Date().time
                    Log.d("7_fetchAdNormalFloor", "Succeed Normal ad loaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    isAdLoaded = false
                    appASOpenAd = null
                    Log.e("771_fetchAdNormalFloor", "Failed: " + loadAdError.message)
                }
            }
        )
    }




    /**
     * Compares the time since loadTime strictly against the limit. With numHours 4 the limit is
     * 14,400,000 ms, so 14,399,999 ms after loading gives true and exactly 14,400,000 gives false.
     * While loadTime is still 0, the difference is the full current epoch time, which gives false.
     */
    private fun wasLoadTimeLessThanASNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMillisecondsPerHour: Long = 3600000
        return dateDifference < numMillisecondsPerHour * numHours
    }

    fun isASAdAvailable(): Boolean {
        // An ad counts as available only if one is held and it was loaded less than four hours
        // ago.
        return appASOpenAd != null && wasLoadTimeLessThanASNHoursAgo(4)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentASActivity = activity
    }

    /**
     * Besides updating the current activity, this keeps the latest ParentASActivity as the shared
     * listener. Other activities leave the listener unchanged.
     */
    override fun onActivityResumed(activity: Activity) {
        currentASActivity = activity
        if (activity is ParentASActivity) {
            customAdMobASInterstitialAdASListener = activity
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Any destroyed activity clears the reference, even one that was not current, until the
        // next start or resume sets it again.
        currentASActivity = null
    }

    /**
     * ParentASActivity must implement this interface, since its instances are assigned to
     * customAdMobASInterstitialAdASListener on resume.
     */
    interface ASCustomAdMobInterstitialAdListener {
        fun onInterstitialAdClosed()
        fun onFBInterstitialAdClosed()
    }
}
