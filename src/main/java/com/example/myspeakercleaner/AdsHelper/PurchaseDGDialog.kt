/*
 * Shows a full-screen purchase dialog offering weekly, monthly and lifetime plans, with prices
 * read from the fragment arguments. onCreateDialog reads the prices, and onCreateView builds the
 * plan rows and tracks the chosen plan in selectedPackage. The purchase button passes that choice
 * to the host ParentASActivity. Every dismissal notifies the host through OnDismisslistener and
 * saves the "don't show" checkbox to preferences. The host activity must implement
 * OnDismisslistener, or onAttach throws.
 */
package com.example.myspeakercleaner.AdsHelper

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment

import com.example.myspeakercleaner.Activities.ParentASActivity
import com.example.myspeakercleaner.AdsPlugin.AppASConfig
import com.example.myspeakercleaner.AdsPlugin.AppASController
import com.example.myspeakercleaner.AdsPlugin.DataASSavingPrefs
import com.example.myspeakercleaner.R

class PurchaseDGDialog : DialogFragment() {

    /**
     * Set in onAttach from the host context and called after each dismissal.
     */
    private var ondismisslistener: OnDismisslistener? = null
    var tvHeader: TextView? = null
    var tvMonthly: TextView? = null
    var tvWeekly: TextView? = null
    var tvLifeTime: TextView? = null
    var tvSuccess: TextView? = null
    var cbDontShow: CheckBox? = null

    /**
     * Plan codes are 1 for monthly, 2 for weekly and 3 for lifetime. The value stays -1 until
     * onCreateView sets the weekly default.
     */
    var selectedPackage = -1

    companion object {
        fun newInstance(): PurchaseDGDialog {
            return PurchaseDGDialog()
        }
    }

    interface OnDismisslistener {
        fun ondilogdismissed()
    }

    var monthlyPriceStr: String? = null
    var weeklyPriceStr: String? = null
    var lifeTimePriceStr: String? = null
    val dataSaving = DataASSavingPrefs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails at attach time, with its own
        // toString() as the exception message.
        if (context is OnDismisslistener) {
            ondismisslistener = context
        } else {
            throw RuntimeException(context.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        // The same full-screen size is also set in onCreateDialog, and it is applied again on each
        // start.
        if (dialog != null) {
            // The window fills the screen in both directions.
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) //can change it you own size
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs an attached activity, because the !! on the next line throws if activity is null.
        val dialog = activity?.let { Dialog(it) }
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requireArguments throws if the fragment was created without a Bundle. A missing key
        // leaves the price null, and the plan text then shows "null".
        monthlyPriceStr = requireArguments().getString("monthlyPrice")
        weeklyPriceStr = requireArguments().getString("weeklyPrice")
        lifeTimePriceStr = requireArguments().getString("lifeTimePrice")
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view: View = inflater.inflate(R.layout.purchase_dg_dialog, container, false)
        tvHeader = view.findViewById(R.id.tvHeader)
        tvMonthly = view.findViewById(R.id.tvMonthly)
        tvWeekly = view.findViewById(R.id.tvWeekly)
        tvLifeTime = view.findViewById(R.id.tvLifeTime)
        tvSuccess = view.findViewById(R.id.tvSuccess)
        val privacyPolicy = view.findViewById<TextView>(R.id.privacypolic)


        // Text size scales with the stored device width, so a width of 1080 gives 13.5.
        tvMonthly!!.setTextSize(AppASConfig.AS_DEVICE_WIDTH / 80.0f)

        tvWeekly!!.setTextSize(AppASConfig.AS_DEVICE_WIDTH / 80.0f)



        tvLifeTime!!.setTextSize(AppASConfig.AS_DEVICE_WIDTH / 80.0f)

        tvMonthly!!.setText("Monthly Plan" + "\n" + monthlyPriceStr + "/month")
        tvWeekly!!.setText("Weekly Plan" + "\n" + weeklyPriceStr + "/week")
        tvLifeTime!!.setText("Lifetime" + "\n" + lifeTimePriceStr + "\n" + "No Free Trial")
        val closeButton = view.findViewById<ImageView>(R.id.closeButton)
        cbDontShow = view.findViewById(R.id.cbDontShow)
        val purchaseButton = view.findViewById<AppCompatButton>(R.id.purchaseButton)
        privacyPolicy.setOnClickListener {
            // Clears the shared static flag on ParentASActivity before the browser is opened.
            ParentASActivity.showOpenAppAd = false
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app-policy.example/home"))
            context?.startActivity(browserIntent)
        }

        context?.let {
            // The checkbox shows the inverse of the stored preference, and dismiss writes the
            // inverse back. Checked therefore means the dialog should not be shown again.
            cbDontShow!!.isChecked = !DataASSavingPrefs().getBooleanPrefValueAS(it, "shouldShowPurchaseDialog")
        }

        closeButton.setOnClickListener { dismiss() }

        purchaseButton.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.purchase_as_button_animation
            )
        )

        purchaseButton.setOnClickListener {
            // dismiss runs first, so the preference is saved and the listener is notified before
            // the purchase flow starts. The cast throws if the host is not a ParentASActivity.
            dismiss()
            val parentASActivity = activity as ParentASActivity
            parentASActivity.showPurchaseDGDialog(selectedPackage)
        }
        tvMonthly!!.setOnClickListener {
            selectedPackage = 1
            setBGDrawable(tvMonthly!!)
        }
        tvWeekly!!.setOnClickListener {
            selectedPackage = 2
            setBGDrawable(tvWeekly!!)
        }
        tvLifeTime!!.setOnClickListener {
            selectedPackage = 3
            setBGDrawable(tvLifeTime!!)
        }
        // by default
        selectedPackage = 2
        setBGDrawable(tvWeekly!!)

        // If a purchase exists but the lifetime flag is not set, the weekly and monthly rows are
        // hidden and the success text is shown. Without a purchase, or with the lifetime flag set,
        // both rows stay visible. The lifetime row is never hidden here.
        if (AppASController.isInAppPurchased) {
            if (dataSaving.getBooleanPrefValueAS(requireContext(), AppASController.IS_LIFE_TIME_MEMBERSHIP, false)) {
                tvWeekly!!.visibility = View.VISIBLE
                tvMonthly!!.visibility = View.VISIBLE
                tvSuccess!!.visibility = View.GONE
            } else {
                tvWeekly!!.visibility = View.GONE
                tvMonthly!!.visibility = View.GONE
                tvSuccess!!.visibility = View.VISIBLE
            }
        } else {
            tvWeekly!!.visibility = View.VISIBLE
            tvMonthly!!.visibility = View.VISIBLE
            tvSuccess!!.visibility = View.GONE
        }
        return view
    }

    /**
     * Resets all three plan backgrounds before marking the given one, so exactly one plan looks
     * active at a time.
     */
    private fun setBGDrawable(tv: TextView) {
        tvWeekly!!.setBackgroundResource(R.drawable.ic_package_inactive)
        tvMonthly!!.setBackgroundResource(R.drawable.ic_package_inactive)
        tvLifeTime!!.setBackgroundResource(R.drawable.ic_package_inactive)
        tv.setBackgroundResource(R.drawable.ic_package_active)
    }

    /**
     * Both the close and purchase buttons go through this override. When the fragment is no longer
     * attached and context is null, the checkbox state is not saved.
     */
    override fun dismiss() {
        super.dismiss()
        ondismisslistener?.ondilogdismissed()
        context?.let {
            dataSaving.setBooleanPrefValueAS(
                it,
                "shouldShowPurchaseDialog",
                !cbDontShow!!.isChecked
            )
        }
    }
}
