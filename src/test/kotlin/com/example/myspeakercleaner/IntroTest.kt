/*
 * Robolectric walk through IntroActivity's ViewPager2. Per-page arrow views move the pager, and
 * my_template's visibility is checked on each page. On the last page, the button stores
 * isfirsttime as false and starts MainActivity.
 */
package com.example.myspeakercleaner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.myspeakercleaner.Activities.IntroActivity
import com.example.myspeakercleaner.AdsPlugin.DataASSavingPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h960dp")
class IntroTest {
    @Before
    fun setUp() = freshApp()

    // Arrows page through the 4 intro pages, the ad hides on page index 2 only, the last page opens Main.
    @Test
    fun pagesThroughIntroToMain() {
        val a = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val pager = a.findViewById<ViewPager2>(R.id.viewPager)
        val ad = a.findViewById<View>(R.id.my_template)
        // Clicks a view inside the current page. ViewPager2 keeps its pages in an inner
        // RecyclerView at child 0, and the page's holder is found by the current index.
        fun tap(id: Int) {
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!
                .itemView.findViewById<View>(id).performClick()
            idle(1000)
        }
        idle(1000)
        assertEquals(4, pager.adapter!!.itemCount)
        // Page 0 moves forward through agyjao, middle pages move forward through imageView7, and
        // prevsab moves back.
        tap(R.id.agyjao)
        assertEquals(1, pager.currentItem)
        tap(R.id.imageView7)
        assertEquals(2, pager.currentItem)
        assertEquals(View.GONE, ad.visibility)
        tap(R.id.prevsab)
        assertEquals(1, pager.currentItem)
        assertEquals(View.VISIBLE, ad.visibility)
        tap(R.id.imageView7)
        tap(R.id.imageView7)
        assertEquals(3, pager.currentItem)
        assertEquals(View.VISIBLE, ad.visibility)
        tap(R.id.nextButton2)
        val app = a.application
        // Read with default true, so false shows that the finish tap wrote it.
        assertFalse(DataASSavingPrefs().getBooleanPrefValueAS(app, "isfirsttime", true))
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
