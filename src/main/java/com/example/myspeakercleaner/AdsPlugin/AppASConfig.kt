/*
 * Loads and shows an AdMob app-open ad when the whole app returns to the foreground. Constructing
 * it registers both per-activity callbacks, which track the current activity, and process
 * lifecycle events, whose resume triggers showAdIfAvailable. Showing needs a held ad loaded less
 * than four hours ago; otherwise fetchASAd starts a chain that tries three ad unit IDs in turn and
 * stops at the first success. The held ad, its load time and the companion flags are the state
 * that every one of these paths reads and writes.
 */
package com.example.myspeakercleaner.AdsPlugin

object AppASConfig {

    /**
     * Time format codes use 1 for 24-hour and 0 for 12-hour, while the coordinate codes below use
     * 0 for decimal and 1 for sexagesimal, so the two 0/1 sets are not interchangeable.
     */
    const val AS_TIME_FORMAT_24_HOURS = 1
    const val AS_TIME_FORMAT_12_HOURS = 0
    const val AS_GPS_COORD_FORMAT_DECIMAL = 0
    const val AS_GPS_COORD_FORMAT_SEXAGESIMAL = 1

    /**
     * Action codes begin at -1 for none, leaving 0 to 2 for the three real actions.
     */
    const val AS_ACTION_NONE = -1
    const val AS_ACTION_SETTINGS = 0
    const val AS_ACTION_HISTORY = 1
    const val AS_ACTION_DAILY = 2

    const val AS_USER_TYPE = "userType"
    const val AS_USER_ID = "userID"

    const val AS_PREF_IS_APP_TOUR_SHOWN = "isAppTourShown"
    const val AS_PREF_IS_FIRST_RUN = "prefIsFirstRun"

    /**
     * This is mutable and unsynchronized, so any write changes the value that every reader in the
     * process sees.
     */
    var ISAPPUSED = false

    const val AS_UNITS_SETTINGS_CHANGED_BROAD_CAST = "unitsSettingsChanged"
    const val AS_ALTITUDE_HISTORY_TRIAL_EXPIRED_BROAD_CAST = "historyTrialExpired"
    const val AS_HISTORY_TIMER_UPDATED_BROAD_CAST = "historyTimerUpdatedBR"
    const val AS_LOCATION_UPDATED_BROAD_CAST = "locationUpdatedBR"
    /**
     * 3,600,000 ms is one hour.
     */
    const val AS_UNLOCK_TIME_AFTER_VIDEO_VIEWED: Long = 3600000
    const val AS_IS_APP_CLOSED = "isAppClosed"

    /**
     * The product 1000*60*60*24*2 = 172,800,000 is computed as Int and then widened. It stays
     * below Int's maximum of about 2.147 billion, so it does not overflow, and it equals two days
     * in milliseconds.
     */
    const val AS_RATING_API_DIALOG_INTERVAL: Long = (1000 * 60 * 60 * 24 * 2).toLong()
    const val AS_FIRST_TIME_RATINGS_DIALOG_LIMIT = 3
    const val AS_INTERSTITIAL_AD_ON_BOTTOM_TABS_CLICKS_LIMIT = 3
    const val AS_INTERSTITIAL_AD_FOR_SETTINGS_LIMIT_AS = 1

    const val AS_TIME_FORMAT = "timeFormat"
    const val AS_NEXT_NOTIFICATION_ID = "nextNotificationID"
    const val AS_AUTO_HISTORY_INTERVAL = "autoHistoryInterval"
    const val AS_IS_AUTO_HISTORY_ENABLED = "isAutoHistoryEnabled"
    const val AS_GPS_COORD_FORMAT = "gpsCoordFormat"
    const val AS_LAST_RATING_API_DIALOG_VIEW_TIME = "lastRatingAPIDialogViewTime"
    const val AS_COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG = "ratingDialogFirstTimeCounter"
    const val AS_HISTORY_DETAIL_LAT_LNG_INTERVAL = "historyDetailLatLngInterval"
    const val AS_COUNTER_FOR_INTERSTITIAL_AD_FOR_SETTINGS_AS = "interAdForSettingsCounter"
    const val AS_SHOULD_SHOW_PURCHASE_DIALOG_BOX = "shouldShowPurchaseDialog"
    const val AS_USER_IS_FB_NOTIFICATIONS_ENABLED = "isFBNotificationsEnabled"

    const val IS_GROUPS_LISTING_ALTERED = true
    /**
     * These stay 0 until some code assigns them, so reading them earlier gives zero dimensions.
     */
    var AS_DEVICE_WIDTH = 0
    var AS_DEVICE_HEIGHT = 0
    const val AS_IMAGE_PROFILE_NAME = "IMG_MP_Profile_Temp.jpg"
    const val AS_IMAGE_DIRECTORY = "Images"
    const val AS_IMAGES_DIRECTORY = "saved_images"

    const val AS_ACTION_STOP_ALTITUDE_HISTORY = "actionStopAltitudeHistory"

    const val AS_PREF_MAP_TYPE = "mapType"
}
