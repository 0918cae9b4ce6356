/*
 * Hosts the main screen: a drawer, a bottom navigation bar and a frame that shows one feature
 * fragment at a time, plus banner ads, an upgrade button, an exit dialog and a rating dialog.
 * onCreate wires the views, calls initPurchaseClient and builds the exit dialog, then applies
 * purchase-dependent visibility; that last step reads views made by the earlier ones, so the order
 * matters. Two Timers run off the main thread: one pulses the upgrade button until a purchase is
 * seen, and the other makes a single delayed check for the in-app review prompt. onDestroy cancels
 * both timers. Preference flags and the static showOpenAppAd flag on ParentASActivity carry state
 * between these paths and the parent class.
 */
package com.example.myspeakercleaner

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.example.myspeakercleaner.Activities.LanguagesActivity
import com.example.myspeakercleaner.Activities.ParentASActivity
import com.example.myspeakercleaner.AdsHelper.MyASUtility
import com.example.myspeakercleaner.AdsHelper.PurchaseDGDialog
import com.example.myspeakercleaner.AdsPlugin.AppASConfig
import com.example.myspeakercleaner.AdsPlugin.AppASController
import com.example.myspeakercleaner.Fragments.FrequencyMFragment
import com.example.myspeakercleaner.Fragments.HomeFragment
import com.example.myspeakercleaner.Fragments.MicTestFragment
import com.example.myspeakercleaner.Fragments.SpeakerGFragment
import com.example.myspeakercleaner.Fragments.WaterDetectionFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Drawer and bottom-bar selections both arrive at onNavigationItemSelected. The NavigationView and
 * NavigationBarView listener interfaces declare the same method signature, so Kotlin lets one
 * override satisfy both.
 */
class MainActivity : ParentASActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    AdapterView.OnItemSelectedListener,
    View.OnClickListener,
    NavigationBarView.OnItemSelectedListener,
    PurchaseDGDialog.OnDismisslistener {

    var bottomASNavigationView: BottomNavigationView? = null
    protected lateinit var ivASUpgrade: ImageView
    protected lateinit var mergeSwitch: RadioGroup
    protected lateinit var upgradeButtonASAnim: Animation
    var requestAfterASInterstitial = 0
    var requestAfterInterstitial = 0

    private lateinit var sponTextView: TextView
    private lateinit var exitDialogASAdView: AdView
    /**
     * Built once by initExitASDialog and reused by the back-press callback and by
     * setAdsVisibility. It must be assigned before either of them runs.
     */
    private lateinit var exitASDialog: Dialog
    private lateinit var ivNavASMenu: ImageView
    protected lateinit var tvHeader: TextView
    private lateinit var navigationASAView: NavigationView
    protected lateinit var mProductDetails: ProductDetails
    protected lateinit var billingASAClient: BillingClient
    protected lateinit var purchaseASUpdateListener: PurchasesUpdatedListener
    protected lateinit var mySkuDetailsASList: List<SkuDetails>
    /**
     * The drawer menu, captured in onCreate so setAdsVisibility can show or hide the remove-ads
     * item.
     */
    protected lateinit var nav_Menu_AS: Menu

    /**
     * One-shot timer for the delayed review-prompt check. Its task runs on the timer's own thread,
     * not on the main thread.
     */
    private val ratingDialogTimer: Timer = Timer()
    private var moreapps: ImageView? = null
    private var moreappiv: ImageView? = null
    private var ivgallery: ImageView? = null
    private lateinit var drawerAS: DrawerLayout


    /**
     * Repeating timer that pulses the upgrade button. It is cancelled once a purchase is seen or
     * when the activity is destroyed, and a cancelled Timer cannot be scheduled again.
     */
    protected val upgradeAnimateASTimer: Timer = Timer()
    protected val filePathList: MutableList<String> = ArrayList()
    protected val REQUEST_CODE_STORAGE = 200
    private val REQUEST_THE_WINDOW_GRANT = 201
    protected var isHorizontal = false
    protected val myASUtility = MyASUtility(this@MainActivity)
    protected lateinit var qPurchase: Purchase
    protected lateinit var homeFragment: HomeFragment
    protected lateinit var img_list: ListView

    private var toasty: Toast? = null
    /**
     * Kept so showRatingDialog can tell whether a rating dialog is already on screen.
     */
    private var ratingDialog: Dialog? = null

    var navigationTypeOnInterClose = -1
    var navigationTypeOnFBInterClose = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        bottomASNavigationView = findViewById(R.id.bottom_navigation)
        supportActionBar?.hide()
        window.statusBarColor = resources.getColor(R.color.maincolor, theme)

        setHighBannerAdInLinear(this@MainActivity)
        ivNavASMenu = findViewById(R.id.back_iv)
        ivASUpgrade = findViewById(R.id.save)
        drawerAS = findViewById(R.id.drawerLayout)
        tvHeader = findViewById(R.id.tvHeader)
        navigationASAView = findViewById(R.id.nav_view)
        homeFragment = HomeFragment()
        // A transparent scrim lets the drawer open without dimming the content behind it.
        drawerAS.setScrimColor(resources.getColor(android.R.color.transparent))

        // Ask for an in-app review once the counter reaches 3, at most every two days
        ratingDialogTimer.schedule(object : TimerTask() {
            // Runs once, 30000 ms after onCreate, on the timer thread.
            override fun run() {
                if (dataASSavingPrefs.getIntPrefValueAS(contextAS, "ratingDialogFirstTimeCounter") >= AppASConfig.AS_FIRST_TIME_RATINGS_DIALOG_LIMIT) {
                    // A prompt stored at time T allows the next one two days later, from
                    // T + AS_RATING_API_DIALOG_INTERVAL onward.
                    if (System.currentTimeMillis() - AppASConfig.AS_RATING_API_DIALOG_INTERVAL >=
                        dataASSavingPrefs.getLongPrefValueAS(contextAS, "lastRatingAPIDialogViewTime")) {
                        // The time is stored before the flow is launched, so the wait restarts
                        // even if the review flow fails or shows nothing. Example: with a stored
                        // time of 1,000,000 and an interval of 500,000 ms, a check at 1,400,000
                        // skips and a check at 1,500,000 prompts.
                        dataASSavingPrefs.setLongPrefValueAS(contextAS,"lastRatingAPIDialogViewTime", System.currentTimeMillis())
                        showRatingAPIDialog()
                    }
                }
            }
        }, 30000)

        // Back is consumed here. An open drawer is closed first; otherwise the exit dialog is
        // shown. Fragments are never added to the back stack, so back never returns to an earlier
        // screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (drawerAS.isDrawerOpen(GravityCompat.START)) {
                    drawerAS.closeDrawer(GravityCompat.START)
                } else {
                    // Guards against showing the dialog again while it is already up.
                    if (!exitASDialog.isShowing) {
                        exitASDialog.show()
                    }
                }
            }
        })

        navigationASAView.setNavigationItemSelectedListener(this)
        nav_Menu_AS = navigationASAView.menu

        ivNavASMenu.setOnClickListener {
            if (!drawerAS.isDrawerOpen(GravityCompat.START)) {
                drawerAS.openDrawer(GravityCompat.START)
            } else {
                drawerAS.closeDrawer(GravityCompat.START)
            }
        }

        dataASSavingPrefs.getBooleanPrefValueAS(contextAS, "shouldShowPurchaseDialog")
        initPurchaseClient()
        // Must run before setAdsVisibility, which reads exitASDialog, exitDialogASAdView and
        // sponTextView. Reading an unassigned lateinit property throws
        // UninitializedPropertyAccessException.
        initExitASDialog(this)
        setAdsVisibility()

        ivASUpgrade.setOnClickListener { showPackages() }
        upgradeButtonASAnim = AnimationUtils.loadAnimation(this, R.anim.upgrade_button_animation)
        // The first pulse comes after 2000 ms and then one every 10000 ms. Each run goes through
        // animateUpgradeButton on the timer thread.
        upgradeAnimateASTimer.schedule(object : TimerTask() {
            override fun run() {
                animateUpgradeButton()
            }
        }, 2000, 10000)

        val speakerGFragment = SpeakerGFragment()

        // The speaker screen is added as the starting content; later selections replace it through
        // loadFragment.
        fragmentASManager.beginTransaction().add(R.id.frameLayout,speakerGFragment,"speaker").commit()

        // Bottom-bar items go to the same onNavigationItemSelected as the drawer, so their ids
        // need a matching branch there.
        bottomASNavigationView?.setOnItemSelectedListener(this)
    }


    /**
     * Called from the upgrade timer thread, so the animation is posted to the UI thread. Once
     * isIsInAppPurchased is true, the timer is cancelled and no further pulses run.
     */
    fun animateUpgradeButton() {
        if (!isIsInAppPurchased) {
            runOnUiThread { ivASUpgrade.startAnimation(upgradeButtonASAnim) }
        } else {
            upgradeAnimateASTimer.cancel()
        }
    }

    

    /**
     * Builds the exit dialog once, with three cross-promotion logos, a banner ad and Exit, Rate
     * and Cancel actions. It also assigns sponTextView and exitDialogASAdView, which other methods
     * read later.
     */
    fun initExitASDialog(activity: Activity) {
        exitASDialog = Dialog(activity)
        exitASDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = View.inflate(activity, R.layout.exit_as_dialog, null)
        val tvExit = view.findViewById<TextView>(R.id.tvExit)
        val tvRate = view.findViewById<TextView>(R.id.tvRate)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val ivLogoFuelPrice = view.findViewById<ImageView>(R.id.ivLogoFuelPrice)
        val ivLogoScrollShot = view.findViewById<ImageView>(R.id.ivLogoScrollShot)
        val ivLogoChatFont = view.findViewById<ImageView>(R.id.ivLogoChatFont)
        sponTextView = view.findViewById(R.id.tvQCSponsored)
        val dialogWindow: Window? = exitASDialog.window
        dialogWindow?.setBackgroundDrawableResource(android.R.color.transparent)
        exitDialogASAdView = view.findViewById(R.id.avQCExitDialog)

        ivLogoFuelPrice.setOnClickListener {
            try {
                contextAS.startActivity(
                    (Intent("android.intent.action.VIEW")
                        .setData(Uri.parse("market://details?id=as.com.fuelprice.calculator.checker"))
                        ))
            } catch (exception: Exception) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=as.com.fuelprice.calculator.checker")
                )
                // resolveActivity is checked before the web fallback is launched; if nothing can
                // open it, a toast is shown instead.
                if (intent.resolveActivity(packageManager) != null) {
                    contextAS.startActivity(intent)
                } else {
                    Toast.makeText(contextAS, "No app found to open play store", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }

        ivLogoScrollShot.setOnClickListener {
            try {
                contextAS.startActivity(
                    (Intent("android.intent.action.VIEW")
                        .setData(Uri.parse("market://details?id=com.as.screenshot.capture.longshot.newapp"))
                        ))
            } catch (exception: Exception) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.as.screenshot.capture.longshot.newapp")
                )
                if (intent.resolveActivity(packageManager) != null) {
                    contextAS.startActivity(intent)
                } else {
                    Toast.makeText(contextAS, "No app found to open play store", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }

        ivLogoChatFont.setOnClickListener {
            try {
                contextAS.startActivity(
                    (Intent("android.intent.action.VIEW")
                        .setData(Uri.parse("market://details?id=com.as.stylish.chat.font.style.app"))
                        ))
            } catch (exception: Exception) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.as.stylish.chat.font.style.app")
                )
                if (intent.resolveActivity(packageManager) != null) {
                    contextAS.startActivity(intent)
                } else {
                    Toast.makeText(contextAS, "No app found to open play store", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }




        // Without a purchase, the banner loads and the sponsored label is hidden once an ad
        // arrives. With a purchase, the ad, the cross-links block and the label are all hidden.
        if (!isIsInAppPurchased) {
            val adRequest = AdRequest.Builder().build()
            exitDialogASAdView.loadAd(adRequest)
            exitDialogASAdView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    sponTextView.visibility = View.GONE
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                }
            }
        } else {
            exitDialogASAdView.visibility = View.GONE
            view.findViewById<View>(R.id.clCrossLinks).visibility = View.GONE
            sponTextView.visibility = View.GONE
        }
        // finishAffinity closes this activity and every activity beneath it in the task that
        // shares its affinity.
        tvExit.setOnClickListener { finishAffinity() }
        tvCancel.setOnClickListener { exitASDialog.dismiss() }
        tvRate.setOnClickListener { showRatingDialog() }
        exitASDialog.setContentView(view)
        exitASDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }


    /**
     * Applies the purchase state to every ad-related view. It reads exitASDialog,
     * exitDialogASAdView, sponTextView and nav_Menu_AS, so those must be set first. The
     * cross-links view is looked up through the dialog and null-checked. The sponsored label is
     * hidden in both branches.
     */
    override fun setAdsVisibility() {
        val isInAppPurchased = isIsInAppPurchased
        if (isInAppPurchased) {
            ivASUpgrade.visibility = View.GONE
            setHighBannerAdInLinear(this@MainActivity)
            exitDialogASAdView.visibility = View.GONE
            sponTextView.visibility = View.GONE
            val clCrosslinks = exitASDialog.findViewById<View>(R.id.clCrossLinks)
            clCrosslinks?.visibility = View.GONE
        } else {
            ivASUpgrade.visibility = View.VISIBLE
            exitDialogASAdView.visibility = View.VISIBLE
            sponTextView.visibility = View.GONE
        }
        // The remove-ads menu item is shown only while nothing is purchased.
        nav_Menu_AS.findItem(R.id.removeads_menu)?.isVisible = !isIsInAppPurchased
    }

    /**
     * Opens this app's own store page, first through the store app and then, if that throws,
     * through a web URL built from packageName. showOpenAppAd is cleared before leaving, as in the
     * other actions that open outside apps.
     */
    fun rateASAUs(view: View?) {
        ParentASActivity.showOpenAppAd = false
        try {
            contextAS.startActivity(
                (Intent("android.intent.action.VIEW").setData(
                    Uri.parse(
                        "market://details?id=" + packageName
                    )
                ))
            )
        } catch (exception: Exception) {
            contextAS.startActivity(
                (Intent("android.intent.action.VIEW").setData(
                    Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + packageName
                    )
                ))
            )
        }
    }

    /**
     * Closes the drawer, then handles the item. Screen items call showFiveInterstitialRandom and
     * swap in a fresh fragment instance each time, so screen state is not kept between visits. Any
     * id without a branch throws IllegalStateException, including a new drawer or bottom-bar item.
     * Returning true marks the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        drawerAS.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.actionqiblacomp -> {
                showFiveInterstitialRandom(this@MainActivity)
                loadFragment(SpeakerGFragment())
            }

            R.id.actionprayertime -> {
                showFiveInterstitialRandom(this@MainActivity)
                loadFragment(HomeFragment())
            }

            R.id.nav_names -> {
                showFiveInterstitialRandom(this@MainActivity)
                loadFragment(FrequencyMFragment())
            }

            R.id.nav_waterdetect -> {
                showFiveInterstitialRandom(this@MainActivity)
                loadFragment(WaterDetectionFragment())
            }

            R.id.nav_mictest -> {
                showFiveInterstitialRandom(this@MainActivity)
                loadFragment(MicTestFragment())
            }

            R.id.rating -> {
                ParentASActivity.showOpenAppAd = false
                showRatingDialog()
            }

            R.id.nav_share -> {
                ParentASActivity.showOpenAppAd = false
                try {
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    // The shared text is the app name followed by a store link built from the
                    // current package name.
                    val shareBody: String = getString(R.string.app_name) + "\n\n" +
                            "https://play.google.com/store/apps/details?id=${contextAS.packageName}"
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    try {
                        contextAS.startActivity(Intent.createChooser(sharingIntent, "choose one"))
                    } catch (ex: Exception) {
                        showASToast(
                            "No app found to start share process", Toast.LENGTH_LONG,
                            Gravity.CENTER
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.navlanguage -> {
                val intent = Intent(this@MainActivity, LanguagesActivity::class.java)
                intent.putExtra("fromSplash", false)
                startActivity(intent)
            }

            R.id.more_app -> {
                moreapps()
            }

            R.id.removeads_menu -> {
                showPackages()
            }

            R.id.nav_privacy -> {
                ParentASActivity.showOpenAppAd = false
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://samplestudio.example/home")
                )
                contextAS.startActivity(browserIntent)
            }

            else -> throw IllegalStateException("Unexpected value: " + item.itemId)
        }
        return true
    }

    /**
     * Both timers are cancelled here; otherwise their threads would keep running tasks that touch
     * this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        upgradeAnimateASTimer.cancel()
        ratingDialogTimer.cancel()
    }

    override fun onResume() {
        super.onResume()

        refreshPurchasesInfo()
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        TODO("Not yet implemented")
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        TODO("Not yet implemented")
    }

    /**
     * Consumes the stored purchase token through the billing client. Only an OK response clears
     * the purchase flag in preferences and in AppASController and then re-applies ad visibility.
     * Any other response leaves the local state unchanged.
     */
    fun consume(view: View) {
        if (qPurchase != null) {
            val params =
                ConsumeParams.newBuilder().setPurchaseToken(qPurchase.purchaseToken).build()

            billingASAClient.consumeAsync(
                params
            ) { billingResult, _ ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Revoke the purchase locally so ads come back
                    dataASSavingPrefs.setBooleanPrefValueAS(
                        contextAS,
                        "is_in_app_purchased",
                        false
                    )
                    AppASController.getInstance()
                        ?.setIsInAppPurchased(false)
                    setAdsVisibility()
                }
            }
        } else {
            Toast.makeText(contextAS, "null", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs the Play in-app review flow: it requests a ReviewInfo and launches the flow with it
     * only if the request succeeded. A failed request is dropped silently. The launch result does
     * not say whether the user actually left a review, so nothing is done on completion.
     */
    fun showRatingAPIDialog() {
        val manager: ReviewManager = ReviewManagerFactory.create(this@MainActivity)

        val request: com.google.android.gms.tasks.Task<ReviewInfo> = manager.requestReviewFlow()

        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val info: ReviewInfo = task.result
                val flow: com.google.android.gms.tasks.Task<Void> =
                    manager.launchReviewFlow(this@MainActivity, info)
                flow.addOnCompleteListener { task2 ->
                }
            }
        }
    }

    /**
     * Opens the publisher's listing through a store-app search. It falls back to the web developer
     * page, and finally to a toast when nothing can handle either.
     */
    fun moreapps() {
        ParentASActivity.showOpenAppAd = false
        try {
            contextAS.startActivity(
                (Intent("android.intent.action.VIEW")
                    .setData(Uri.parse("market://search?q=pub:Sample+Studio")))
            )
        } catch (exception: Exception) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")
            )
            if (intent.resolveActivity(packageManager) != null) {
                contextAS.startActivity(intent)
            } else {
                showASToast(
                    "No app found to open play store", Toast.LENGTH_LONG,
                    Gravity.CENTER
                )
            }
        }
    }

    /**
     * Cancels any earlier toast so messages replace each other rather than queue, then cancels
     * this one after 1500 ms. Handler() binds to the calling thread's Looper, so this must be
     * called from a thread that has one, such as the main thread.
     */
    fun showToast(msg: String) {
        toast?.cancel()
        toast = Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT)
        toast?.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
        Handler().postDelayed(Runnable {
            toast?.cancel()
        }, 1500)

        toast?.show()
    }

    override fun onInterstitialAdClosed() {
    }

    override fun onFBInterstitialAdClosed() {
    }

    /**
     * Replaces whatever is in frameLayout without adding to the back stack. Setting ISAPPUSED
     * marks that a feature screen was opened, which ondilogdismissed checks before offering the
     * rating dialog.
     */
    private fun loadFragment(fragment: Fragment) {
        AppASConfig.ISAPPUSED = true
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commit()
    }

    /**
     * Shows a rating dialog that cannot be cancelled, so only the close button or the discount
     * button dismisses it. A new Dialog is built on every call, and the early return prevents a
     * second one while the first is showing.
     */
    fun showRatingDialog() {

        // Avoid opening multiple dialogs
        if (ratingDialog?.isShowing == true) return


        // Initialize the dialog
        ratingDialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.show_rating_dialog)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setCancelable(false)
        }

        // Set up UI elements
        val closeButton = ratingDialog?.findViewById<ImageView>(R.id.closeButton)
        val discountButton = ratingDialog?.findViewById<Button>(R.id.discountbtn)
        val ratingImageView = ratingDialog?.findViewById<ImageView>(R.id.ratingimg)
        val ratingBar = ratingDialog?.findViewById<RatingBar>(R.id.ratingBar)

        // Starts at 5, so pressing the button without touching the bar takes the store path below.
        var callbackValue = 5

        // Dynamically create and add a 4-star RatingBar
        val layout = LinearLayout(this)
        val fourStarRatingBar = RatingBar(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            numStars = 4
            stepSize = 1f
        }
        layout.addView(fourStarRatingBar)

        // Rating bar change listener
        ratingBar?.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                val stars = rating.toInt()
                // The rating is truncated to whole stars and mapped to an image; both 0 and 5 fall
                // to rate_5. Example: 2.5 stars becomes 2 and shows rate_2.
                val drawableId = when (stars) {
                    1 -> R.drawable.rate_1
                    2 -> R.drawable.rate_2
                    3 -> R.drawable.rate_3
                    4 -> R.drawable.rate_4
                    else -> R.drawable.rate_5
                }
                // Stored for the discount-button click. A rating of 0 also hides that button.
                callbackValue = stars

                // Set button visibility based on rating
                discountButton?.visibility =
                    if (callbackValue > 0) View.VISIBLE else View.GONE

                // Update the rating image
                ratingImageView?.setImageResource(drawableId)
            }

        // Delay to show the close button
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main looper after 700 ms.
            closeButton?.visibility = View.VISIBLE
        }, 700)

        // Set the click listeners for buttons
        closeButton?.setOnClickListener {
            ratingDialog?.dismiss()
        }



        // Any rating marks IS_APP_RATED in preferences. Unlike the other outgoing actions,
        // showOpenAppAd is set to true here.
        discountButton?.setOnClickListener {
            ratingDialog?.dismiss()
            ParentASActivity.showOpenAppAd = true

            // Save the rating status

            contextAS?.let { context ->
                dataASSavingPrefs?.setBooleanPrefValueAS(context, "IS_APP_RATED", true)
            }
            dataASSavingPrefs.getBooleanPrefValueAS(contextAS, "IS_APP_RATED", false)

          // Four or five stars open the store page through rateASAUs. One to three stars show an
          // interstitial and thank the user whether it is dismissed or fails to show. Example: 4
          // stars gives callbackValue 4, which is above 3, so the store opens; 3 stars takes the
          // ad branch.
          if (callbackValue > 3) {
            rateASAUs(null)
            } else {

                showInterstitialAdASWithLoader(this@MainActivity, object : FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        super.onAdFailedToShowFullScreenContent(p0)
                        showASToast("Thanks for Rating")
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        showASToast("Thanks for Rating")
                    }
                })
            }
        }

        // Show the dialog
        ratingDialog?.show()
    }

    /**
     * Called back when a PurchaseDGDialog closes. The rating dialog follows only if loadFragment
     * has already set ISAPPUSED.
     */
    override fun ondilogdismissed() {
        if (AppASConfig.ISAPPUSED) {
            showRatingDialog()
        }
    }


}
