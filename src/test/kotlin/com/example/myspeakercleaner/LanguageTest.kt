/*
 * Robolectric tests for LanguagesActivity. A row tap previews and saves a choice, and
 * applytextview only updates the header. applytxt sets the default Locale, stores lang and index,
 * and opens IntroActivity or MainActivity depending on the fromSplash extra. Applying changes the
 * JVM-wide default Locale, so the Locale in force when the test instance was built is restored
 * after each test.
 */
package com.example.myspeakercleaner

import android.content.Intent
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.myspeakercleaner.Activities.IntroActivity
import com.example.myspeakercleaner.Activities.LanguagesActivity
import com.example.myspeakercleaner.AdsPlugin.DataASSavingPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h960dp")
class LanguageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = DataASSavingPrefs()
    private val locale = Locale.getDefault()

    @Before
    fun setUp() = freshApp()

    @After
    fun tearDown() = Locale.setDefault(locale)

    /**
     * fromSplash decides where Apply leads: true opens IntroActivity, false opens MainActivity.
     */
    private fun open(fromSplash: Boolean): LanguagesActivity {
        val intent = Intent(app, LanguagesActivity::class.java).putExtra("fromSplash", fromSplash)
        return Robolectric.buildActivity(LanguagesActivity::class.java, intent).setup().get().also { idle(500) }
    }

    private fun row(a: LanguagesActivity, pos: Int) =
        a.findViewById<RecyclerView>(R.id.countryrecyclerview).findViewHolderForAdapterPosition(pos)!!.itemView

    private fun header(a: LanguagesActivity) = a.findViewById<TextView>(R.id.countryName).text.toString()

    // Pick French from the splash path, preview it, apply it, then the intro opens.
    @Test
    fun pickApplyFromSplashOpensIntro() {
        val a = open(true)
        // There are ten rows, and English (US) is the header before any choice.
        assertEquals(10, a.findViewById<RecyclerView>(R.id.countryrecyclerview).adapter!!.itemCount)
        assertEquals("English (US)", header(a))
        // Row 4 is French. A row tap alone saves the flag drawable id under SAVED_LANG and moves
        // the radio check away from row 0.
        row(a, 4).findViewById<android.view.View>(R.id.langcard).performClick()
        idle()
        assertEquals("French", header(a))
        assertEquals(R.drawable.fra_flag, prefs.getIntPrefValueAS(app, "SAVED_LANG", 0))
        assertTrue(row(a, 4).findViewById<RadioButton>(R.id.checkboxlang).isChecked)
        assertFalse(row(a, 0).findViewById<RadioButton>(R.id.checkboxlang).isChecked)

        // applytextview keeps the header but leaves the Locale unchanged and starts nothing.
        a.findViewById<TextView>(R.id.applytextview).performClick()
        assertEquals("French", header(a))
        assertEquals(locale, Locale.getDefault())
        assertNull(shadowOf(a).nextStartedActivity)

        // applytxt commits the choice: Locale fr, lang fr, index 4, IntroActivity started and this
        // screen finishing.
        a.findViewById<TextView>(R.id.applytxt).performClick()
        assertEquals("fr", Locale.getDefault().language)
        assertEquals("fr", prefs.getStringPrefValueAS(app, "lang"))
        assertEquals(4, prefs.getIntPrefValueAS(app, "index"))
        assertEquals(IntroActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    // Rule: a saved choice is restored on reopening; Apply from the drawer path opens MainActivity.
    @Test
    fun savedChoiceRestoredAndApplyFromMainOpensMain() {
        // A row tap in one instance, with no Apply, is restored by a second instance: the header
        // reads German and row 5 stays checked.
        row(open(false), 5).findViewById<android.view.View>(R.id.langcard).performClick()
        val a = open(false)
        assertEquals("German", header(a))
        assertTrue(row(a, 5).findViewById<RadioButton>(R.id.checkboxlang).isChecked)
        a.findViewById<TextView>(R.id.applytxt).performClick()
        assertEquals("de", prefs.getStringPrefValueAS(app, "lang"))
        assertEquals(5, prefs.getIntPrefValueAS(app, "index"))
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
