/*
 * Builds the earphone tab screen. It inflates fragment_home, links the TabLayout to the ViewPager
 * and gives the pager an EarphoneViewPagerAdapter that supplies the pages.
 */
package com.example.myspeakercleaner.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.myspeakercleaner.Adapters.EarphoneViewPagerAdapter
import com.example.myspeakercleaner.R
import com.google.android.material.tabs.TabLayout

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class HomeFragment : Fragment() {
    private lateinit var viewGPager:ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view= inflater.inflate(R.layout.fragment_home, container, false)
        viewGPager=view.findViewById(R.id.view_pager_earphone)
        val tabLayout: TabLayout = view.findViewById(R.id.tab_layout_earphone)
        // The tabs are linked before the adapter is assigned. With the TabLayout default, the tabs
        // refresh when the pager's adapter is set.
        tabLayout.setupWithViewPager(viewGPager)
        // childFragmentManager keeps the page fragments nested under this fragment's lifecycle
        // rather than the activity's.
        val adapter = EarphoneViewPagerAdapter(childFragmentManager)
        viewGPager.adapter = adapter
        return view
    }

    companion object

}
