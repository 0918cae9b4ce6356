/*
 * Base activity that other screens extend to share setup, ads and in-app billing. onCreate stores
 * the context, resources, preference helper and fragment manager that the other helpers use, and
 * onResume records the screen size in AppASConfig. Banner and interstitial helpers each try a
 * high, a medium and a normal AdMob unit in turn and skip ads once AppASController reports a
 * purchase. Billing runs in order: initPurchaseClient connects and loads prices,
 * refreshPurchasesInfo restores ownership, and showPurchaseDGDialog launches a purchase. Purchase
 * results go through handlePurchase into preferences and AppASController, then into the subclass's
 * setAdsVisibility. Counters and ad flags live in the companion, so all subclasses share them.
 */
package com.example.myspeakercleaner.Activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.example.myspeakercleaner.AdsHelper.MyASUtility
import com.example.myspeakercleaner.AdsPlugin.AppASConfig
import com.example.myspeakercleaner.AdsPlugin.AppASController
import com.example.myspeakercleaner.AdsPlugin.AppOpenASManager
import com.example.myspeakercleaner.AdsPlugin.DataASSavingPrefs
import com.example.myspeakercleaner.MainActivity
import com.example.myspeakercleaner.Model.ImagesModel
import com.example.myspeakercleaner.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter
import java.io.Writer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Open so screens can extend it; setAdsVisibility and the banner loaders are the open points. The
 * two interstitial-close callbacks from AppOpenASManager's listener interface are implemented here
 * with empty bodies.
 */
@Suppress("SameParameterValue")
open class ParentASActivity : AppCompatActivity(),
    AppOpenASManager.ASCustomAdMobInterstitialAdListener {

    /**
     * Keeps the last toast so the next showASToast call can cancel it first; rapid messages then
     * replace each other instead of queueing.
     */
    protected var toast: Toast? = null
    private var extras: Bundle? = null
    /**
     * Request code passed with the storage permission request; the grant result comes back to
     * onRequestPermissionsResult carrying this value.
     */
    private val REQUEST_PERMISSION = 12311
    /**
     * Assigned in onCreate; because it is lateinit, toasts, preferences and billing callbacks
     * throw UninitializedPropertyAccessException if used before super.onCreate has run.
     */
    protected lateinit var contextAS: Context
    private lateinit var resourcesDG: Resources
    protected lateinit var dataASSavingPrefs: DataASSavingPrefs
    protected lateinit  var fragmentASManager: FragmentManager
    /**
     * Product lists that initPurchaseClient appends to; they are added to, not replaced, so each
     * further call to initPurchaseClient adds another entry with the same product ID.
     */
    var lifeTimeProductsSKUs: ArrayList<QueryProductDetailsParams.Product> = ArrayList()
    var subscriptionSKUs = ArrayList<QueryProductDetailsParams.Product>()
    /**
     * Per-instance flag set by the banner listeners; the medium and default loaders do nothing
     * while it is true.
     */
    var isBannerLoaded = false
    /**
     * Formatted prices filled in by initPurchaseClient; they stay empty strings until the Play
     * queries succeed, and showPackages passes them on either way.
     */
    var monthlyPriceStr = ""
    var weeklyPriceStr = ""
    var lifeTimePriceStr = ""
    /**
     * Null until initPurchaseClient sets empty lists, then replaced by the query results;
     * showPurchaseDGDialog treats null or empty as not ready.
     */
    var myInAppDetailsDGAList: List<ProductDetails>? = null
    var mySubscriptionsDetailsDGAList: List<ProductDetails>? = null
    var billingDGAClient: BillingClient? = null
    var purchaseDGAUpdateListener: PurchasesUpdatedListener? = null
    /**
     * Optional upgrade view a subclass can assign; refreshPurchasesInfo hides it for lifetime
     * members and shows it otherwise.
     */
    var ivDGUpgrade: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contextAS = this
        // Copies the launch extras only when there are some, so extras stays null for a plain
        // start.
        if (intent.extras != null) {
            extras = intent.extras
        }
        // Only obtains the analytics instance here; fblogevents fetches it again when logging.
        FirebaseAnalytics.getInstance(contextAS)
        resourcesDG = getResources()
        dataASSavingPrefs = DataASSavingPrefs()
        fragmentASManager = supportFragmentManager
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the stored size follows rotation; AppASConfig holds one global
        // pair, so the activity resumed last sets it, e.g. 1080 wide by 2340 high in portrait
        // becomes 2340 by 1080 after rotating.
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val disp = wm.defaultDisplay
        val point = Point()
        disp.getSize(point)
        AppASConfig.AS_DEVICE_HEIGHT = point.y
        AppASConfig.AS_DEVICE_WIDTH = point.x
    }

    fun getColorWithId(colorID: Int): Int {
        // Uses the theme-less Resources.getColor(int) overload, so theme attributes inside the
        // color resource are not resolved.
        return resourcesDG.getColor(colorID)
    }

    fun getStringWithId(stringID: Int): String {
        return resourcesDG.getString(stringID)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up button finishes this activity rather than navigating to a declared
        // parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }




    override fun onPause() {
        super.onPause()
    }

    fun showASToast(message: String) {
        // Cancelling the previous toast first keeps only one message on screen at a time.
        if (toast != null) {
            toast!!.cancel()
        }
        toast = Toast.makeText(contextAS, message, Toast.LENGTH_SHORT)
        toast?.setGravity(Gravity.CENTER, 0, 0)
        toast?.show()
    }

    fun showASToast(message: String, length: Int, gravity: Int) {
        if (toast != null) {
            toast!!.cancel()
        }
        // Same as the short version, but the caller chooses duration and gravity; offsets stay at
        // zero.
        toast = Toast.makeText(contextAS, message, length)
        toast?.setGravity(gravity, 0, 0)
        toast?.show()
    }

    /**
     * Reads the whole raw JSON resource, takes the array stored under categoryName and maps each
     * element's id, name and imgPath strings into an ImagesModel. For text shaped like
     * {"nature":[{"id":"1","name":"A","imgPath":"p"}]}, passing "nature" gives one model and
     * passing any other key gives an empty list.
     */
    fun getImageDataList(context: Context, categoryName: String): ArrayList<ImagesModel> {
        val arrayList = ArrayList<ImagesModel>()
        val readData: String
        val inputStream = context.resources.openRawResource(R.raw.listdata)
        val writer: Writer = StringWriter()
        // Reads in 1024-character chunks until read returns -1, appending each chunk to the
        // StringWriter.
        val buffer = CharArray(1024)
        try {
            val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            while (true) {
                val n: Int = reader.read(buffer)
                if (n == -1) {
                    break
                }
                writer.write(buffer, 0, n)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        readData = writer.toString()
        try {
            // getJSONArray throws JSONException when the key is missing or is not an array; that
            // lands in the catch below and the empty list is returned.
            val jsonArray = JSONObject(readData).getJSONArray(categoryName)
            val len = jsonArray.length()
            for (i in 0 until len) {
                val dataModel = ImagesModel()
                val jsonObject = jsonArray.getJSONObject(i)
                dataModel.id = jsonObject.getString("id")
                dataModel.name = jsonObject.getString("name")
                dataModel.imgPath = jsonObject.getString("imgPath")
                arrayList.add(dataModel)
            }
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }
        return arrayList
    }

    /**
     * Returns bare file names, not paths, from one assets folder; the suffix test is
     * case-sensitive, so "a.png" is listed but "a.PNG" is not. A missing folder or an IO error
     * gives an empty list.
     */
    fun listImagesInSubfolder(subfolderName: String): ArrayList<String> {
        val imageList = ArrayList<String>()
        val assetManager = assets
        try {
            val files = assetManager.list(subfolderName)
            if (files != null) {
                for (imageName in files) {
                    if (imageName.endsWith(".png") || imageName.endsWith(".jpg") || imageName.endsWith(
                            ".webp"
                        )
                    ) {
                        imageList.add(imageName)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return imageList
    }

    /**
     * First tier of the banner chain: loads the high unit and, on failure, hands over to the
     * medium loader. The return value is isBannerLoaded at call time, before the asynchronous load
     * has finished, so a first call returns false.
     */
    open fun setHighBannerAdInLinear(activity: Activity): Boolean {
        // With a purchase recorded, no ad is requested and the container is hidden instead.
        if (!isIsInAppPurchased) {

                val adRequest = AdRequest.Builder().build()
                val mAdView = AdView(activity)
                mAdView.setAdSize(AdSize.BANNER)
                mAdView.adUnitId = activity.getString(R.string.highadmob_banner)
                mAdView.loadAd(adRequest)
                mAdView.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        mAdView.destroy()
                        mAdView.removeAllViews()
                        // Cleared before falling back, because the medium and default loaders only
                        // run while this flag is false.
                        isBannerLoaded = false
                        // An ad view takes its unit ID once, so the fallback gets a new one.
                        setMediamBannerAdInLinear(activity, adRequest, AdView(activity).apply { setAdSize(AdSize.BANNER) })
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        isBannerLoaded = true
                        Log.d("2323HIGHBANNER", "Loaded banner")
                        // The activity's layout must contain linearadlayout; the banner is added
                        // only after it has loaded, so a failed load leaves the container empty.
                        val adContainerView = activity.findViewById<LinearLayout>(R.id.linearadlayout)
                        adContainerView.addView(mAdView)
                    }
                }

        } else {
            activity.findViewById<View>(R.id.linearadlayout).visibility = View.GONE

        }
        return isBannerLoaded
    }

    /**
     * Second tier; does nothing if a banner already loaded. adRequest must be non-null because of
     * the !! below, and on failure it passes the same request and a fresh AdView to the default
     * loader.
     */
    open fun setMediamBannerAdInLinear(activity: Activity, adRequest: AdRequest?, mAdView: AdView): Boolean {
        if (!isBannerLoaded) {
            mAdView.adUnitId = activity.getString(R.string.mediumadmob_banner)
            mAdView.loadAd(adRequest!!)
            mAdView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    mAdView.destroy()
                    mAdView.removeAllViews()
                    setDefaultBannerAdInLinear(activity, adRequest, AdView(activity).apply { setAdSize(AdSize.BANNER) })
                    isBannerLoaded = false
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    isBannerLoaded = true
                    Log.d("2323MEDIUMBANNER", "Loaded medium banner")
                    val adContainerView = activity.findViewById<LinearLayout>(R.id.linearadlayout)
                    adContainerView.addView(mAdView)
                }
            }
        }
        return isBannerLoaded
    }

    /**
     * Last tier; unlike the other two, the listener is attached before loadAd. A failure here
     * destroys the view and stops, leaving no banner.
     */
    open fun setDefaultBannerAdInLinear(activity: Activity, adRequest: AdRequest?, mAdView: AdView): Boolean {
        if (!isBannerLoaded) {
            mAdView.adUnitId = activity.getString(R.string.admob_banner)
            mAdView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    mAdView.destroy()
                    mAdView.removeAllViews()
                    isBannerLoaded = false
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    isBannerLoaded = true
                    Log.d("2323LOWBANNER", "Loaded low banner")
                    val adContainerView = activity.findViewById<LinearLayout>(R.id.linearadlayout)
                    adContainerView.addView(mAdView)
                }
            }
            mAdView.loadAd(adRequest!!)
        }
        return isBannerLoaded
    }

    /**
     * Shows an interstitial on every third call; e.g. calls 1 and 2 only raise counting, call 3
     * gives 3 mod 3 = 0 and shows. Counting is a companion value, so calls from different
     * activities add to the same count.
     */
    fun showInterstitialRandom(activity: Activity) {
        counting +=1
        if (!isIsInAppPurchased && counting.mod(3) ==0) {
            showInterstitialAdASWithLoader(activity,
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        showWithIntersAd = true
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        showWithIntersAd = true
                    }
                }
            )
            // Reset right after starting the load, whatever the load's outcome, so the next ad
            // needs three more calls.
            counting = 0
        }
    }

    /**
     * Same scheme as showInterstitialRandom with its own shared counter and a period of five
     * calls.
     */
    fun showFiveInterstitialRandom(activity: Activity) {
        countingFive +=1
        if (!isIsInAppPurchased && countingFive.mod(5) ==0) {

            showInterstitialAdASWithLoader(activity,
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        showWithIntersAd = true
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        showWithIntersAd = true
                    }
                }
            )
            countingFive = 0
        }
    }

    /**
     * Shows a blocking loading dialog, then tries the high, medium and normal interstitial units
     * in turn, showing the first that loads. listenerAS only hears dismiss and show-failure events
     * of a shown ad; it is never called when all three loads fail.
     */
    fun showInterstitialAdASWithLoader(
        asActivity: Activity,
        listenerAS: FullScreenContentCallback?
    ) {
        if (!isIsInAppPurchased) {
            // Full-screen, transparent and not cancelable, so the user waits until an ad loads or
            // the last tier fails.
            val loadingDialog = Dialog(asActivity)
            loadingDialog.setContentView(R.layout.layout_interstitial_ad_loadingdialog)
            loadingDialog.setCancelable(false)
            loadingDialog.setCanceledOnTouchOutside(false)
            if (loadingDialog.window != null) {
                loadingDialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            if (loadingDialog.window != null) {
                loadingDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // On the splash screen the dialog is created but never shown; the isShowing checks
            // below then make the dismiss calls no-ops.
            if (asActivity !is SplashScreenActivity) {
                loadingDialog.show()
            }
            // Attached to whichever ad loads: it resets the flag, hands the event on to listenerAS
            // and reports the close to the registered listener.
            val intFullScrASCAll = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    showWithIntersAd = true
                    listenerAS?.onAdDismissedFullScreenContent()
                    AppOpenASManager.customAdMobASInterstitialAdASListener?.onInterstitialAdClosed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    showWithIntersAd = true
                    listenerAS?.onAdFailedToShowFullScreenContent(adError)
                    AppOpenASManager.customAdMobASInterstitialAdASListener?.onInterstitialAdClosed()
                }
            }
            // One request is reused for all three tiers, each with a 5000 ms HTTP timeout, so a
            // run where every tier times out keeps the dialog up for roughly three timeouts.
            val adRequest =
                AdRequest.Builder().setHttpTimeoutMillis(5000).build()
            // Tries the high, then the medium, then the normal ad unit
            InterstitialAd.load(
                asActivity,
                asActivity.getString(R.string.highinterstitial),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.d("9_interHighFloor_", "onAdLoaded")
                        interstitialAd.fullScreenContentCallback = intFullScrASCAll
                        // Counts interstitials that loaded and were shown; it starts at 1 in the
                        // companion and is never reset here.
                        countClicks +=1
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                        // False while an interstitial is on screen; intFullScrASCAll sets it back
                        // to true on dismissal or show failure.
                        showWithIntersAd = false
                        mInterstitialASAd = interstitialAd
                        mInterstitialASAd!!.show(asActivity)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        val errorMessage = loadAdError.message
                        Log.e("9_interHighFloor_", errorMessage)
                        InterstitialAd.load(
                            asActivity,
                            asActivity.getString(R.string.mediaminterstitial),
                            adRequest,
                            object : InterstitialAdLoadCallback() {
                                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    Log.i("9_interMediumFloor_", "onAdLoaded")
                                    countClicks +=1
                                    interstitialAd.fullScreenContentCallback = intFullScrASCAll
                                    if (loadingDialog.isShowing) {
                                        loadingDialog.dismiss()
                                    }
                                    showWithIntersAd = false
                                    mInterstitialASAd = interstitialAd
                                    mInterstitialASAd!!.show(asActivity)
                                }

                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    val errorMessage = loadAdError.message
                                    Log.i("779_interMediumFloor_", errorMessage)

                                    InterstitialAd.load(
                                        asActivity,
                                        asActivity.getString(R.string.interstitial),
                                        adRequest,
                                        object : InterstitialAdLoadCallback() {
                                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                                Log.i("779_interNormal_", "onAdLoaded")
                                                countClicks +=1
                                                interstitialAd.fullScreenContentCallback = intFullScrASCAll
                                                if (loadingDialog.isShowing) {
                                                    loadingDialog.dismiss()
                                                }

                                                showWithIntersAd = false
                                                mInterstitialASAd = interstitialAd
                                                mInterstitialASAd!!.show(asActivity)
                                            }

                                            // All tiers failed: the dialog is closed,
                                            // showWithIntersAd and the shared ad keep their
                                            // previous values, and no listener is notified.
                                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                                val errorMessage = loadAdError.message
                                                Log.i("9_interNormal_", errorMessage)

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

    /**
     * These overloads and setAdsVisibility have empty bodies here; setAdsVisibility is open and is
     * called after purchase state changes, so a subclass overrides it to show or hide its own ads.
     */
    fun handleServerResponse(requestCode: Int, string: String) {}
    fun handleServerResponse(requestCode: Int, jsonArray: JSONArray) {}
    fun handleServerResponse(requestCode: Int, jsonObject: JSONObject) {}
    open fun setAdsVisibility() {}
    /**
     * Reads AppASController on every access, so a change made by handlePurchase applies to the
     * next ad call.
     */
    protected val isIsInAppPurchased: Boolean
        get() = AppASController.isInAppPurchased

    fun requestPermissions() {
        // Asks for both legacy storage permissions together; the result arrives with
        // REQUEST_PERMISSION as its request code.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            REQUEST_PERMISSION
        )
    }

    fun hasReadWriteExternalStoragePermission(context: Context): Boolean {
        // From Android 10 up this reports true without checking either permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true
        }
        val readPermission = (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
                == PackageManager.PERMISSION_GRANTED)
        val writePermission = (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
                == PackageManager.PERMISSION_GRANTED)
        // True only when both read and write are granted; one missing permission gives false.
        return if (readPermission && writePermission) {
            true
        } else {
            false
        }
    }


    /**
     * Sets up Play Billing: registers the purchase listener, builds the client, then
     * asynchronously loads the lifetime product and afterwards the subscription. Details lists
     * become empty lists before the connection, so showPurchaseDGDialog reports "not ready" until
     * the queries fill them.
     */
    fun initPurchaseClient() {
        mySubscriptionsDetailsDGAList = ArrayList()
        myInAppDetailsDGAList = ArrayList()
        purchaseDGAUpdateListener = PurchasesUpdatedListener { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    // Only the first product ID of each purchase is checked; purchases whose first
                    // ID is neither "my_plans" nor "remove_ads" are ignored.
                    if (purchase.products[0] != null &&
                        (purchase.products[0] == "my_plans" || purchase.products[0] == "remove_ads")
                    ) {
                        handlePurchase(purchase)
                    }
                }
            } else {
                result.responseCode
            }
        }


        billingDGAClient = BillingClient.newBuilder(this)
            .setListener(purchaseDGAUpdateListener!!).enablePendingPurchases().build()
        lifeTimeProductsSKUs.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("remove_ads").setProductType(BillingClient.ProductType.INAPP).build()
        )
        subscriptionSKUs.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("my_plans").setProductType(BillingClient.ProductType.SUBS).build()
        )
        // Connection setup is asynchronous; everything below runs in the setup callback, and only
        // when setup returns OK.
        billingDGAClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    val params = QueryProductDetailsParams.newBuilder()
                        .setProductList(lifeTimeProductsSKUs).build()
                    // Each query runs inside the previous one's callback, so the subscription
                    // query starts only after the in-app query returned OK.
                    billingDGAClient!!.queryProductDetailsAsync(params) { billingResult, m ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            myInAppDetailsDGAList = m
                            // Uses the first returned in-app product's one-time price as the
                            // lifetime price; an empty result leaves lifeTimePriceStr empty.
                            if (myInAppDetailsDGAList!!.size > 0) {
                                lifeTimePriceStr = myInAppDetailsDGAList!![0]
                                    .oneTimePurchaseOfferDetails!!.formattedPrice
                            }
                            val params1 = QueryProductDetailsParams.newBuilder()
                                .setProductList(subscriptionSKUs).build()
                            billingDGAClient!!.queryProductDetailsAsync(params1) { billingResult1, m1 ->
                                if (billingResult1.responseCode == BillingClient.BillingResponseCode.OK) {
                                    mySubscriptionsDetailsDGAList = m1
                                    if (mySubscriptionsDetailsDGAList!!.size > 0) {
                                        // Offer index 0 supplies the monthly price and index 1 the
                                        // weekly price, each from its first pricing phase;
                                        // showPurchaseDGDialog uses the same index order when
                                        // choosing an offer.
                                        monthlyPriceStr = mySubscriptionsDetailsDGAList!![0]
                                            .subscriptionOfferDetails!![0].pricingPhases
                                            .pricingPhaseList[0]
                                            .formattedPrice
                                        weeklyPriceStr = mySubscriptionsDetailsDGAList!![0]
                                            .subscriptionOfferDetails!![1].pricingPhases
                                            .pricingPhaseList[0]
                                            .formattedPrice
                                        // The package dialog opens by itself only when nothing is
                                        // purchased, the shouldShowPurchaseDialog preference is
                                        // true and this activity is MainActivity.
                                        val shouldShowPurchaseDialog = dataASSavingPrefs.getBooleanPrefValueAS(contextAS, "shouldShowPurchaseDialog")

                                        if (!(AppASController.isInAppPurchased) && shouldShowPurchaseDialog &&
                                            (contextAS is MainActivity )){
                                            showPackages()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Nothing reconnects here; a new connection only starts if initPurchaseClient is
            // called again.
            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Passes the three formatted prices under the keys weeklyPrice, monthlyPrice and
     * lifeTimePrice; empty strings are passed if the queries have not finished.
     */
    fun showPackages() {
        val args = Bundle()
        args.putString("weeklyPrice", weeklyPriceStr)
        args.putString("monthlyPrice", monthlyPriceStr)
        args.putString("lifeTimePrice", lifeTimePriceStr)
        MyASUtility.showPurchaseDGDialog(this, args)
    }

    /**
     * Records ownership in the preference and in AppASController together, so stored and in-memory
     * state agree. Any state other than PURCHASED, including pending, records not purchased.
     */
    fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            dataASSavingPrefs.setBooleanPrefValueAS(contextAS, "is_in_app_purchased", true)
            AppASController.isInAppPurchased = true
            setAdsVisibility()
            // Only unacknowledged purchases are acknowledged; the callback refreshes ad visibility
            // without checking the acknowledgement result.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                        .build()
                billingDGAClient!!.acknowledgePurchase(
                    acknowledgePurchaseParams
                ) { billingResult: BillingResult ->
                    setAdsVisibility()
                }
            }
        } else {
            dataASSavingPrefs.setBooleanPrefValueAS(contextAS, "is_in_app_purchased", false)
            AppASController.isInAppPurchased = false
        }
    }

    /**
     * Restores ownership from Play; needs initPurchaseClient to have built the client, otherwise
     * it does nothing. It checks the lifetime product first and queries subscriptions only when
     * that leaves is_in_app_purchased false.
     */
    fun refreshPurchasesInfo() {
        if (billingDGAClient != null) {
            val queryParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            billingDGAClient!!.queryPurchasesAsync(queryParams) { billingResult, list ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    var hasLifeTimeMember = false
                    for (purchase in list) {
                        if (purchase.products[0] != null &&
                            purchase.products[0] == "remove_ads"
                        ) {
                            handlePurchase(purchase)
                            hasLifeTimeMember = true
                        }
                    }
                    // Lifetime membership needs both a "remove_ads" purchase and a true purchase
                    // preference; e.g. a pending "remove_ads" makes handlePurchase write false, so
                    // membership is stored as false and the subscription check below still runs.
                    dataASSavingPrefs.setBooleanPrefValueAS(contextAS, AppASController.IS_LIFE_TIME_MEMBERSHIP, hasLifeTimeMember &&
                        dataASSavingPrefs.getBooleanPrefValueAS(contextAS, "is_in_app_purchased", false)
                    )
                    if (ivDGUpgrade != null) {
                        ivDGUpgrade!!.visibility = if (dataASSavingPrefs.getBooleanPrefValueAS(
                                contextAS, AppASController.IS_LIFE_TIME_MEMBERSHIP, false)) View.GONE else View.VISIBLE
                    }
                    // No lifetime purchase clears only the preference; AppASController keeps its
                    // value until the subscription check below sets it.
                    if (!hasLifeTimeMember) {
                        dataASSavingPrefs.setBooleanPrefValueAS(contextAS, "is_in_app_purchased", false)
                    }

                    // Check for active subscriptions if lifetime check fails
                    if (!dataASSavingPrefs.getBooleanPrefValueAS(contextAS, "is_in_app_purchased", false)) {
                        val subQueryParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                        billingDGAClient!!.queryPurchasesAsync(subQueryParams) { subResponseCode, subList ->
                            if (subResponseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                                var hasSubscription = false
                                for (subPurchase in subList) {
                                    if (subPurchase.products[0] != null &&
                                        subPurchase.products[0] == "my_plans") {
                                        handlePurchase(subPurchase)
                                        hasSubscription = true
                                    }
                                }
                                // With no "my_plans" purchase either, both stored and in-memory
                                // state become false before ads are refreshed.
                                if (!hasSubscription) {
                                    dataASSavingPrefs.setBooleanPrefValueAS(contextAS, "is_in_app_purchased", false)
                                    AppASController.isInAppPurchased = false
                                }
                                setAdsVisibility()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Launches the Play purchase for a package number: 3 buys the lifetime in-app product, 2 the
     * subscription offer at index 1, and any other value the offer at index 0. Both product lists
     * must be non-empty, otherwise a toast is shown instead.
     */
    fun showPurchaseDGDialog(selectedPackage: Int) {

        // Set before any check, so it stays true even when only an error toast appears.
        AppOpenASManager.isShowingASAd = true
        if (mySubscriptionsDetailsDGAList!=null && myInAppDetailsDGAList!=null) {
            if (mySubscriptionsDetailsDGAList!!.size > 0 && myInAppDetailsDGAList!!.size > 0) {

                if (selectedPackage == 3) {

                    if (mySubscriptionsDetailsDGAList!!.size > 0) {
                        // Lifetime purchases use the first in-app product and set no offer token.
                        val skuDetails = myInAppDetailsDGAList!![0]
                        val productDetailsParamsList =
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(skuDetails)
                                    .build()
                            )
                        val billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build()
                        billingDGAClient!!.launchBillingFlow(this, billingFlowParams)
                    }
                } else {
                    val productDetails =
                        mySubscriptionsDetailsDGAList!![0]
                    // Maps the package number to an offer index, e.g. 2 gives index 1 (the offer
                    // priced as weekly) and 1 gives index 0 (the offer priced as monthly).
                    val selectedPlanOfferToken =
                        if (selectedPackage == 2) 1 else 0

                    val offerToken =
                        productDetails.subscriptionOfferDetails!![selectedPlanOfferToken].offerToken


                    // A blank offer token aborts with an error toast instead of starting the
                    // billing flow.
                    if (offerToken.isNotEmpty()) {
                        val productDetailsParamsList =
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(productDetails)
                                    // For One-time product, "setOfferToken" method shouldn't be called.
                                    // For subscriptions, to get an offer token, call ProductDetails.subscriptionOfferDetails()
                                    // for a list of offers that are available to the user
                                    .setOfferToken(offerToken)
                                    .build()
                            )

                        val billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build()
                        // Launch the billing flow
                        billingDGAClient!!.launchBillingFlow(this, billingFlowParams)
                    } else {
                        showASToast("Some Error Occurred! Try again later", Toast.LENGTH_LONG, Gravity.CENTER)
                    }
                }
            } else {
                showASToast("Packages under Process or Internet Error", Toast.LENGTH_LONG, Gravity.CENTER)
            }
        }else{
            showASToast("Packages under Process or Internet Error", Toast.LENGTH_LONG, Gravity.CENTER)

        }

    }

    /**
     * Logs an event named by the caller with an empty parameter bundle.
     */
    fun fblogevents(actname: String) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(contextAS)
        val bundle = Bundle()
        mFirebaseAnalytics.logEvent(actname, bundle)
    }

    override fun onFBInterstitialAdClosed() {}
    override fun onInterstitialAdClosed() {}

    /**
     * Companion values are process-wide and shared by every subclass, so counters and flags carry
     * over between screens and outlive individual activities.
     */
    companion object {
        /**
         * Raised once per shown interstitial.
         */
        var countClicks = 1
        /**
         * Call counters for the every-third and every-fifth interstitial helpers.
         */
        var counting = 0
        var countingFive = 0
        var countProgressTaps = 0
        var showOpenAppAd = true
        /**
         * True when no interstitial from this class is on screen; set false when one is shown.
         */
        var showWithIntersAd = true
        /**
         * Holds the most recently shown interstitial.
         */
        var mInterstitialASAd: InterstitialAd? = null
        var inFirstTimeGDPR = false

        /**
         * Shares one image through a chooser; a null file does nothing. The FileProvider authority
         * is the package name plus ".provider", and the app's package name is sent as the share
         * text.
         */
        fun shareImage(savepath: File?, context: Activity) {
            if (savepath != null) {
                val uri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider", savepath)
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TEXT, context.applicationContext.packageName)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = "image/*"
                context.startActivity(Intent.createChooser(intent, "Sharing via.."))
            }
        }
    }
}
