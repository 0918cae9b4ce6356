package com.example.myspeakercleaner.AdsHelper

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MyASUtility (private val context: Context) {

    var contextDGA: Context? = null

        fun MyDGUtility(context: Context?) {
            contextDGA = context
        }

    companion object {
        /**
         * Does nothing for a null or destroyed activity; any non-AppCompatActivity makes the cast
         * throw.
         */
        fun showPurchaseDGDialog(activity: Activity?, bundle: Bundle) {
            // Make sure the activity is still in a valid state
            if (activity != null && !activity.isDestroyed) {
                // Create a new instance of your dialog fragment
                val dialog = PurchaseDGDialog.newInstance()!!

                // Set the arguments
                dialog.arguments = bundle

                // Show the dialog
                val transaction = (activity as AppCompatActivity).supportFragmentManager.beginTransaction()
                transaction.add(dialog, "dialog")
                // Allows committing after state is saved without IllegalStateException, but the
                // dialog may be lost on restore.
                transaction.commitAllowingStateLoss()
            }
        }
    }
    }
