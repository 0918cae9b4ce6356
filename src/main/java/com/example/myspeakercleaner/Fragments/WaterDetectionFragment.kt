/*
 * Shows a screen built with view binding whose cancel button opens WateDetectionActivity, and
 * returns the binding's root as the fragment view. newInstance ignores both of its parameters and
 * attaches an empty Bundle, which onCreate reads without using.
 */
package com.example.myspeakercleaner.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.example.myspeakercleaner.Activities.WateDetectionActivity
import com.example.myspeakercleaner.databinding.FragmentWaterDetectionBinding

class WaterDetectionFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding = FragmentWaterDetectionBinding.inflate(inflater, container, false)
        // requireContext is called at tap time, so the fragment must still be attached when the
        // button is pressed.
        binding.cancelbtn.setOnClickListener{
            startActivity(Intent(requireContext(), WateDetectionActivity::class.java))
        }
        return binding.root
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WaterDetectionFragment().apply {
                arguments = Bundle()
            }
    }
}
