/*
 * Supplies the two pages of a speaker pager: page 0 is SpeakerAutoGFragment titled "Auto" and page
 * 1 is SpeakerGManualFragment titled "Manual". The FragmentManager argument must be non-null,
 * because the constructor asserts it with !!.
 */
package com.example.myspeakercleaner.Adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.example.myspeakercleaner.Fragments.SpeakerAutoGFragment
import com.example.myspeakercleaner.Fragments.SpeakerGManualFragment

class  SpeakerViewPagerAdapter(fm: FragmentManager?) :
    FragmentPagerAdapter(fm!!) {

    /**
     * Builds a new fragment on each call. Indices outside 0 and 1 throw, which matches the count
     * of 2.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> SpeakerAutoGFragment()
            1 -> SpeakerGManualFragment()
            else -> throw IllegalArgumentException("Invalid position $position")
        }
    }

    override fun getCount(): Int {
        // Show 2 total pages.
        return 2
    }

    /**
     * Titles line up with getItem, so index 0 labels the auto page.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "Auto"
            1 -> "Manual"
            else -> throw IllegalArgumentException("Invalid position $position")
        }
    }
}
