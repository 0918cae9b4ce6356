/*
 * Robolectric tests for MainActivity's navigation: the five bottom-bar tabs, the drawer and exit
 * dialog reached through Back, and the drawer menu actions. setUp builds and idles a fresh
 * MainActivity into c and a for every test, and tearDown destroys it. screen() reports which
 * fragment class fills frameLayout, which is how tab switches are checked.
 */
package com.example.myspeakercleaner

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.example.myspeakercleaner.Activities.LanguagesActivity
import com.example.myspeakercleaner.Activities.ParentASActivity
import com.example.myspeakercleaner.AdsHelper.PurchaseDGDialog
import com.example.myspeakercleaner.Fragments.FrequencyMFragment
import com.example.myspeakercleaner.Fragments.HomeFragment
import com.example.myspeakercleaner.Fragments.MicTestFragment
import com.example.myspeakercleaner.Fragments.SpeakerGFragment
import com.example.myspeakercleaner.Fragments.WaterDetectionFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h960dp")
class MainScreenTest {
    private lateinit var c: ActivityController<MainActivity>
    private lateinit var a: MainActivity

    @Before
    fun setUp() {
        freshApp()
        c = Robolectric.buildActivity(MainActivity::class.java).setup()
        a = c.get()
        idle(500)
    }

    @After
    fun tearDown() {
        c.pause().stop().destroy()
    }

    /**
     * Throws if frameLayout holds no fragment.
     */
    private fun screen() = a.supportFragmentManager.findFragmentById(R.id.frameLayout)!!.javaClass

    // Speaker is the start page, the bottom bar switches all five screens.
    @Test
    fun bottomNavigationSwitchesScreens() {
        assertEquals(SpeakerGFragment::class.java, screen())
        val nav = a.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The list ends on actionqiblacomp, so the loop also shows that this tab leads back to the
        // Speaker start page.
        val tabs = listOf(
            R.id.actionprayertime to HomeFragment::class.java,
            R.id.nav_names to FrequencyMFragment::class.java,
            R.id.nav_waterdetect to WaterDetectionFragment::class.java,
            R.id.nav_mictest to MicTestFragment::class.java,
            R.id.actionqiblacomp to SpeakerGFragment::class.java,
        )
        for ((id, fragment) in tabs) {
            nav.selectedItemId = id
            idle(500)
            assertEquals(fragment, screen())
        }
    }

    // Rule: Back closes an open drawer first, else opens the exit dialog, whose Exit ends the app.
    @Test
    fun backClosesDrawerThenOpensExitDialog() {
        val drawer = a.findViewById<DrawerLayout>(R.id.drawerLayout)
        // Robolectric draws no frames, so the drawer's slide is driven here as drawing would.
        fun settle() = repeat(60) { idle(16); drawer.computeScroll() }
        // back_iv opens the drawer on the start side.
        a.findViewById<View>(R.id.back_iv).performClick()
        settle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The first Back only closes the drawer and shows no dialog; the second Back opens the
        // exit dialog.
        a.onBackPressedDispatcher.onBackPressed()
        settle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(ShadowDialog.getLatestDialog())
        a.onBackPressedDispatcher.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        exit.findViewById<View>(R.id.tvExit).performClick()
        assertTrue(a.isFinishing)
    }

    // Each drawer item does its action (share, language, privacy, remove ads, rating).
    @Test
    fun drawerItemsAct() {
        val menu = a.findViewById<NavigationView>(R.id.nav_view).menu
        val started = shadowOf(a)
        // performIdentifierAction runs the NavigationView item listener as a tap would, then
        // idles. nextStartedActivity returns each started intent once, so every check reads the
        // intent from the pick just before it.
        fun pick(id: Int) = menu.performIdentifierAction(id, 0).also { idle(500) }

        // Share wraps ACTION_SEND in a chooser whose text ends with ?id= and the package name, and
        // showOpenAppAd is false afterwards.
        pick(R.id.nav_share)
        val share = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("?id=" + a.packageName))
        assertFalse(ParentASActivity.showOpenAppAd)

        pick(R.id.navlanguage)
        val lang = started.nextStartedActivity
        assertEquals(LanguagesActivity::class.java.name, lang.component!!.className)
        // The default is true, so false shows that the drawer passes fromSplash false.
        assertFalse(lang.getBooleanExtra("fromSplash", true))

        // Privacy starts an intent whose data is the privacy URI.
        pick(R.id.nav_privacy)
        assertEquals(Uri.parse("https://samplestudio.example/home"), started.nextStartedActivity.data)

        // Remove ads adds PurchaseDGDialog under the tag dialog; rating shows a dialog that holds
        // ratingBar.
        pick(R.id.removeads_menu)
        assertTrue(a.supportFragmentManager.findFragmentByTag("dialog") is PurchaseDGDialog)

        pick(R.id.rating)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar))
    }
}
