/*
 * Checks the purchase dialog that MainActivity's save view opens, and the rating dialog. It covers
 * the default and tapped plan with their backgrounds, a purchase that finds no products, and the
 * don't-show checkbox saved to DataASSavingPrefs. It also covers which star counts end in a toast
 * after an interstitial and which open the store page. Each test starts from freshApp and a
 * MainActivity given 500 ms of looper time, and tearDown runs that activity down. The purchase
 * dialog is found by the fragment tag "dialog" and the rating dialog as ShadowDialog's latest
 * dialog.
 */
package com.example.myspeakercleaner

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RatingBar
import com.example.myspeakercleaner.Activities.ParentASActivity
import com.example.myspeakercleaner.AdsHelper.PurchaseDGDialog
import com.example.myspeakercleaner.AdsPlugin.DataASSavingPrefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h960dp")
class PurchaseAndRatingTest {
    private lateinit var c: ActivityController<MainActivity>
    private lateinit var a: MainActivity

    @Before
    fun setUp() {
        freshApp()
        c = Robolectric.buildActivity(MainActivity::class.java).setup()
        a = c.get()
        // Lets the main-looper work due in the first half second run before any test taps.
        idle(500)
    }

    @After
    fun tearDown() {
        c.pause().stop().destroy()
    }

    /**
     * The cast fails the test right here if no PurchaseDGDialog sits under the tag "dialog" once
     * the looper has run.
     */
    private fun openPurchase(): PurchaseDGDialog {
        a.findViewById<View>(R.id.save).performClick()
        idle()
        return a.supportFragmentManager.findFragmentByTag("dialog") as PurchaseDGDialog
    }

    /**
     * Gives the resource id of the view's background; `!!` fails the test if the dialog's view
     * field is null.
     */
    private fun bg(v: View?) = shadowOf(v!!.background).createdFromResId

    /**
     * Also asserts that the latest dialog is actually showing.
     */
    private fun ratingDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    // Weekly is the default, a tap selects a plan, purchase finds no products; the checkbox is saved.
    @Test
    fun purchaseDialogSelectsPlanAndSavesDontShow() {
        val d = openPurchase()
        val v = d.requireView()
        // Per these assertions, package 2 is the weekly plan and is selected by default, and
        // package 3 is lifetime.
        assertEquals(2, d.selectedPackage)
        assertEquals(R.drawable.ic_package_active, bg(d.tvWeekly))
        d.tvLifeTime!!.performClick()
        assertEquals(3, d.selectedPackage)
        assertEquals(R.drawable.ic_package_active, bg(d.tvLifeTime))
        assertEquals(R.drawable.ic_package_inactive, bg(d.tvWeekly))
        val box = v.findViewById<CheckBox>(R.id.cbDontShow)
        assertFalse(box.isChecked)
        box.performClick()
        v.findViewById<View>(R.id.purchaseButton).performClick()
        idle()
        assertEquals("Packages under Process or Internet Error", ShadowToast.getTextOfLatestToast())
        // The checkbox was ticked before purchasing, so shouldShowPurchaseDialog is saved as
        // false.
        assertFalse(DataASSavingPrefs().getBooleanPrefValueAS(a, "shouldShowPurchaseDialog"))
        // Passes whether no dialog exists at all or the latest one has no ratingBar, so the
        // purchase path shows no rating dialog.
        assertNull(ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ratingBar))
    }

    // Rule: once a screen was used, closing the purchase dialog brings the rating dialog.
    @Test
    fun closingPurchaseAfterUseShowsRating() {
        // Selecting nav_names is the use of a screen that the rule needs; the 500 ms let it take
        // effect.
        a.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_names
        idle(500)
        openPurchase().requireView().findViewById<View>(R.id.closeButton).performClick()
        idle()
        assertNotNull(ratingDialog().findViewById(R.id.ratingBar))
    }

    // Stars change the image; 1-3 stars go through an interstitial and thank.
    @Test
    fun lowRatingThanksAfterInterstitial() {
        // Calls showRatingDialog directly, without the purchase flow.
        a.showRatingDialog()
        val d = ratingDialog()
        val bar = d.findViewById<RatingBar>(R.id.ratingBar)
        val img = d.findViewById<ImageView>(R.id.ratingimg)
        val images = listOf(R.drawable.rate_1, R.drawable.rate_2, R.drawable.rate_3, R.drawable.rate_4, R.drawable.rate_5)
        // Going down from 5 changes the rating on every step, and stars s must show images[s − 1],
        // for example 3 stars show rate_3.
        for (stars in 5 downTo 1) {
            bar.rating = stars.toFloat()
            assertEquals(images[stars - 1], shadowOf(img.drawable).createdFromResId)
        }
        // 3 stars is the highest rating on the low path.
        bar.rating = 3f
        d.findViewById<View>(R.id.discountbtn).performClick()
        idle(500)
        assertFalse(d.isShowing)
        assertEquals("Thanks for Rating", ShadowToast.getTextOfLatestToast())
        // freshApp set this to null, so a non-null value shows the low-rating path loaded an
        // interstitial.
        assertNotNull(ParentASActivity.mInterstitialASAd)
        // On the low path no store page or other activity is started.
        assertNull(shadowOf(a).nextStartedActivity)
    }

    // Rule: 4-5 stars open the app's store page instead.
    @Test
    fun highRatingOpensStore() {
        a.showRatingDialog()
        val d = ratingDialog()
        // 4 stars is the lowest rating that goes to the store.
        d.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        d.findViewById<View>(R.id.discountbtn).performClick()
        val store = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=" + a.packageName), store.data)
        // On the store path no toast appears at all in this test.
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
