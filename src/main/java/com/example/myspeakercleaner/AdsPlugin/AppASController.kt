/*
 * onCreate sets up process-wide state in order: the static instance, the purchase flag loaded from
 * preferences, the Mobile Ads SDK, and then the app-open ad manager.
 */
package com.example.myspeakercleaner.AdsPlugin

import android.app.Application
import com.google.android.gms.ads.MobileAds

/**
 * The Application: keeps the process-wide purchase flag and starts the app-open ad manager.
 */
class AppASController : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        isInAppPurchased = DataASSavingPrefs().getBooleanPrefValueAS(this, "is_in_app_purchased", false)
        MobileAds.initialize(this)
        AppOpenASManager(this)
    }

    fun setIsInAppPurchased(purchased: Boolean) {
        isInAppPurchased = purchased
    }

    companion object {
        const val IS_LIFE_TIME_MEMBERSHIP = "isLifeTimeMembership"
        /**
         * This is only the in-memory flag; setIsInAppPurchased changes it without writing
         * preferences.
         */
        @JvmField var isInAppPurchased = false
        private var instance: AppASController? = null

        fun isInAppPurchased(): Boolean = isInAppPurchased

        fun getInstance(): AppASController? = instance
    }
}
