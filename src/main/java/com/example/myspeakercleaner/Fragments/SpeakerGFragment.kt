/*
 * Hosts a tabbed pager: the TabLayout is linked to the ViewPager, whose pages come from
 * SpeakerViewPagerAdapter built on this fragment's child fragment manager.
 */
package com.example.myspeakercleaner.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.myspeakercleaner.Adapters.SpeakerViewPagerAdapter
import com.example.myspeakercleaner.R
import com.google.android.material.tabs.TabLayout

import kotlin.jvm.JvmStatic

class SpeakerGFragment : Fragment() {
    private lateinit var viewGPager: ViewPager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {


        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragmentg_speaker, container, false)
        viewGPager = view.findViewById(R.id.view_pager)
        val tabLayout: TabLayout = view.findViewById(R.id.tab_layout)

        // Linking before the adapter is set still fills the tabs, because TabLayout rebuilds its
        // tabs when the pager's adapter changes.
        tabLayout.setupWithViewPager(viewGPager)
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        val speakerViewPageAdapter = SpeakerViewPagerAdapter(childFragmentManager)
        viewGPager.adapter = speakerViewPageAdapter
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SpeakerGFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
