/*
 * Wraps one private SharedPreferences file named autoClickerAS with typed getters and setters for
 * String, Int, Long and Boolean values. Every call reopens the file from the Context passed in, so
 * the lateinit fields only hold the last call's objects and no setup call is needed first. Setters
 * write with commit, which saves synchronously and returns whether the write succeeded. Several
 * getters pick key-specific defaults for keys that are absent.
 */
package com.example.myspeakercleaner.AdsPlugin

import android.content.Context
import android.content.SharedPreferences

class DataASSavingPrefs {

    private val PREF_NAME = "autoClickerAS"
    /**
     * Makes the file readable only by this app.
     */
    private var PRIVATE_MODE = Context.MODE_PRIVATE

    private lateinit var pref: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var _context: Context

    /**
     * Returns false if the commit fails to save the value.
     */
    fun setStringPrefValueAS( context: Context, key: String, value: String): Boolean {
        _context = context
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        editor = pref.edit()
        editor.putString(key, value)
        return editor.commit()
    }

    fun getStringPrefValueAS( context: Context, key: String): String {
        _context = context
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        // An absent key yields an empty string; the elvis operator keeps the result non-null if
        // the platform returns null.
        return pref.getString(key, "") ?: ""
    }

    fun getStringPrefValueAS( context: Context, key: String, defValue: String): String {
        _context = context
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        return pref.getString(key, defValue) ?: defValue
    }

    fun getIntPrefValueAS( context: Context, key: String, defValue: Int): Int {
        _context = context
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        return pref.getInt(key, defValue)
    }

    /**
     * Defaults for an absent key: autoHistoryInterval gives 1, interAdForSettingsCounter gives -1,
     * and any other key gives 0.
     */
    fun getIntPrefValueAS( context: Context, key: String): Int {
        var defValue = 0
        if (key == "autoHistoryInterval") {
            defValue = 1
        } else if (key == "interAdForSettingsCounter") {
            defValue = -1
        }
        _context = context
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        return pref.getInt(key, defValue)
    }

    fun setIntPrefValueAS( context: Context, key: String, value: Int): Boolean {
        _context = context
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        editor = pref.edit()
        editor.putInt(key, value)
        return editor.commit()
    }

    /**
     * An absent historyDetailLatLngInterval reads as 5000; every other absent key reads as 0.
     */
    fun getLongPrefValueAS( context: Context, key: String): Long {
        var defValue: Long = 0
        if (key == "historyDetailLatLngInterval") {
            defValue = 5000
        }
        _context = context
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        return pref.getLong(key, defValue)
    }

    fun setLongPrefValueAS( context: Context, key: String, value: Long): Boolean {
        _context = context
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        editor = pref.edit()
        editor.putLong(key, value)
        return editor.commit()
    }

    fun setBooleanPrefValueAS( context: Context, key: String, value: Boolean): Boolean {
        _context = context
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        editor = pref.edit()
        editor.putBoolean(key, value)
        return editor.commit()
    }

    /**
     * An absent prefIsFirstRun, shouldShowPurchaseDialog or isFBNotificationsEnabled reads as true
     * until something stores false; any other absent key reads as false.
     */
    fun getBooleanPrefValueAS( context: Context, key: String): Boolean {
        var defValue = false

        if (key == "prefIsFirstRun") {
            defValue = true
        } else if (key == "shouldShowPurchaseDialog") {
            defValue = true
        } else if (key == "isFBNotificationsEnabled") {
            defValue = true
        }
        _context = context
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        return pref.getBoolean(key, defValue)
    }

    /**
     * Unlike the two-argument overload, applies the caller's default to every key, with no
     * key-specific rules.
     */
    fun getBooleanPrefValueAS( context: Context, key: String, defValue: Boolean): Boolean {
        _context = context
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        return pref.getBoolean(key, defValue)
    }

}
