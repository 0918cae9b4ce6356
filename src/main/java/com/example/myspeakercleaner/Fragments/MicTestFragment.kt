/*
 * Shows the mic test screen through view binding and opens MicTestActivity when the cancelbtn
 * button is tapped. The binding is local to onCreateView, so nothing else in the fragment keeps a
 * reference to it.
 */
package com.example.myspeakercleaner.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.example.myspeakercleaner.Activities.MicTestActivity
import com.example.myspeakercleaner.databinding.FragmentMicTestBinding

class MicTestFragment : Fragment() {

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



       val binding = FragmentMicTestBinding.inflate(inflater, container, false)

        // Tapping cancelbtn starts MicTestActivity on top of the current screen. This fragment
        // does not finish or remove itself, so Back can return to it.
        binding.cancelbtn.setOnClickListener {
            val intent = Intent(requireContext(), MicTestActivity::class.java)
            startActivity(intent)
        }
        return binding.root
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MicTestFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
