/*
 * Lists four pitch modes in a RecyclerView through SelectModeAdapter, which receives this activity
 * as its CleanGMode callback. When a mode is chosen, onCleanMode opens CleaningSpeakerASActivity,
 * forwarding the TITLE extra this screen was started with and the chosen position. The entries are
 * added in order: Normal, Medium, Medium High and High.
 */
package com.example.myspeakercleaner.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.example.myspeakercleaner.Adapters.SelectModeAdapter
import com.example.myspeakercleaner.Interfaces.CleanGMode
import com.example.myspeakercleaner.Model.SelectGModeModel
import com.example.myspeakercleaner.R
import com.example.myspeakercleaner.databinding.ActivitySelectModeSpeakerBinding

class SelectModeTheSpeakerActivity : ParentASActivity(), CleanGMode {
    /**
     * Lazily inflated on first access, which is setContentView in onCreate, after layoutInflater
     * is available.
     */
    private val binding: ActivitySelectModeSpeakerBinding by lazy {
        ActivitySelectModeSpeakerBinding.inflate(
            layoutInflater
        )
    }
    private lateinit var selectModeMList: ArrayList<SelectGModeModel>
    private lateinit var selectModeMAdapter: SelectModeAdapter
    private var selectMModeModel: SelectGModeModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        window.setStatusBarColor(getColor(R.color.maincolor))
        setHighBannerAdInLinear(this)
        showInterstitialRandom(this)
        fblogevents("SelectModeTheSpeakerActivity")
        binding.topAppBar.setNavigationOnClickListener(View.OnClickListener { v: View? -> finish() })
        // The insertion order below is the order in which the adapter receives the modes.
        selectModeMList = ArrayList<SelectGModeModel>()
        selectModeMList.add(
            SelectGModeModel(
                "Normal Pitch",
                "This sound use for normal pitch"
            )
        )
        selectModeMList.add(
            SelectGModeModel(
                "Medium Pitch",
                "This sound use for medium pitch"
            )
        )
        selectModeMList.add(
            SelectGModeModel(
                "Medium High Pitch",
                "This sound use for medium high pitch"
            )
        )
        selectModeMList.add(
            SelectGModeModel(
                "High Pitch",
                "This sound use for high pitch"
            )
        )

        // Passing this as the CleanGMode listener makes the adapter's selections arrive in
        // onCleanMode.
        selectModeMAdapter = SelectModeAdapter(selectModeMList, this)

        binding.rvSelecMode.setAdapter(selectModeMAdapter)
    }

    override fun onCleanMode(position: Int) {
        // Read from this activity's own launching intent; it may be null and is forwarded
        // unchanged.
        val title: String? = intent.getStringExtra("TITLE")
        val cleaningIntent = Intent(
            this,
            CleaningSpeakerASActivity::class.java
        )

        cleaningIntent.putExtra("TITLE", title)
        // The position is forwarded exactly as the adapter reports it.
        cleaningIntent.putExtra("POSITION", position)
        startActivity(cleaningIntent)
    }
}
