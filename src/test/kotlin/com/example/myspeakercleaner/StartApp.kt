package com.example.myspeakercleaner

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.example.myspeakercleaner.AdsPlugin.DataASSavingPrefs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Starts the app as Android would, under Robolectric (the host here): the manifest's Application,
 * the startup provider, the LAUNCHER activity created and resumed, the splash let move on; then it
 * prints the screen that shows. Not part of the test run:
 * `mvn -q test -Dtest=StartApp` (a fresh install), add `-Dreturning=true` for a later start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h960dp")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        if (System.getProperty("returning") == "true") {
            DataASSavingPrefs().setBooleanPrefValueAS(app, "isfirsttime", false)
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity ?: error("the splash screen did not move on")
        val screen = Robolectric.buildActivity(activityClass(next), next).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        println("Screen: " + screen.javaClass.simpleName)
        printTexts(screen.window.decorView)
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(intent: Intent) = Class.forName(intent.component!!.className) as Class<Activity>

    private fun printTexts(view: View) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
