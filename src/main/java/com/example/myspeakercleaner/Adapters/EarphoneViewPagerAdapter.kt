/*
 * Supplies the two pages of an earphone pager: page 0 is EarphoneMAutoFragment titled "Auto" and
 * page 1 is EarphoneMManualFragment titled "Manual". The FragmentManager argument must be
 * non-null, because the constructor asserts it with !!.
 */
package com.example.myspeakercleaner.Adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.example.myspeakercleaner.Fragments.EarphoneMAutoFragment
import com.example.myspeakercleaner.Fragments.EarphoneMManualFragment

class EarphoneViewPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
    /**
     * Creates a new fragment each time it is called. Any index other than 0 or 1 throws, which
     * matches getCount returning 2.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> EarphoneMAutoFragment()
            1 -> EarphoneMManualFragment()
            else -> throw IllegalArgumentException("Invalid position $position")
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "Auto"
            1 -> "Manual"
            else -> throw IllegalArgumentException("Invalid position $position")
        }
    }
}
