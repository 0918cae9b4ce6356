/*
 * Shows the result of a speaker test from values passed in the launching intent: two status
 * strings and a score. The score is scaled by 10 and shown on a SeekBar that ignores touches, so
 * it acts as a read-only gauge. One button returns to MainActivity as a new task; the other goes
 * back.
 */
package com.example.myspeakercleaner.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.example.myspeakercleaner.MainActivity
import com.example.myspeakercleaner.R
import kotlin.math.roundToInt

class ResultActivity : ParentASActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_water_wali_bat)
        // Pads the root view by the system-bar insets, needed because edge-to-edge drawing lets
        // content extend under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View?>(R.id.main)
        ) { v: View?, insets: WindowInsetsCompat? ->
            val systemBars = insets!!.getInsets(WindowInsetsCompat.Type.systemBars())
            v!!.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        window.statusBarColor = resources.getColor(
            R.color.maincolor, theme
        )
        setHighBannerAdInLinear(this)
        fblogevents("ResultActivity")

        val waterStatus = findViewById<TextView>(R.id.waterStatus)
        val speakerCondition = findViewById<TextView>(R.id.speakerCondition)
        val cancelbtn = findViewById<TextView>(R.id.cancelbtn)
        val backbtn = findViewById<TextView>(R.id.textView18)
        val scoreBar = findViewById<SeekBar>(R.id.seekBar2)

        cancelbtn.setOnClickListener {
            // Return to the main screen as a fresh task
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TASK with NEW_TASK empties the back stack, so pressing back from MainActivity
            // does not return to this result screen.
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK
                    or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        backbtn.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Get the passed values
        val waterStatusText = intent.getStringExtra("water_status") ?: "Unknown"
        val speakerConditionText = intent.getStringExtra("speaker_condition") ?: "Unknown"
        // For example, a sendscore of 7.26 becomes 72.6, which is shown as progress 73; a missing
        // extra gives 0.
        val score = intent.getDoubleExtra("sendscore", 0.0) * 10

        // Returning true consumes every touch, so the user cannot drag the bar away from the
        // score.
        scoreBar.setOnTouchListener { _, _ -> true }
        scoreBar.progress = score.roundToInt()
        // Set the text to UI elements
        waterStatus.text = "Water Status: $waterStatusText"
        speakerCondition.text = "Speaker Condition: $speakerConditionText"
    }
}
