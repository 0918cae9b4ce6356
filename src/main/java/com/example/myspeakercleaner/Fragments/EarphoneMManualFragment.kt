/*
 * Lets the user choose an earphone channel mode of "Both", "Right" or "Left" with either a radio
 * group or a spinner, then opens EarPhoneManualActivity with that mode. Both controls write the
 * same modeName field, which starts as "Both". Whichever control changed most recently therefore
 * decides what is sent. The spinner's selected text is recolored white once after setup and again
 * on each selection.
 */
package com.example.myspeakercleaner.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import com.example.myspeakercleaner.Activities.EarPhoneManualActivity
import com.example.myspeakercleaner.R


class EarphoneMManualFragment : Fragment() {
  lateinit var btnmMCleanNow:AppCompatButton
  lateinit var switchMcombo:RadioGroup
    /**
     * Spinner positions index straight into this array: position 0 is "Both", 1 is "Right" and 2
     * is "Left".
     */
    var modes = arrayOf<String>("Both","Right","Left")
    var modeName="Both"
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
        var view=  inflater.inflate(R.layout.fragment_earphone_manual, container, false)
        var spin= view.findViewById<Spinner>(R.id.selectmode)
         btnmMCleanNow = view.findViewById(R.id.btnCleanNow)
        switchMcombo = view.findViewById(R.id.switchcombo)

        // Any checked id other than rightbtn or leftbtn falls back to "Both", including -1 when
        // the group is cleared.
        switchMcombo.setOnCheckedChangeListener { radioGroup, i ->
            if (i==R.id.rightbtn) {
                modeName="Right"
            }else {
                if (i==R.id.leftbtn){
                    modeName="Left"
                }else{
                    modeName="Both"
                }
            }
        }

        var adapter = ArrayAdapter<String>(requireContext(),
            android.R.layout.simple_spinner_item, modes)
        // set the view for the Drop down list
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // set the ArrayAdapter to the spinner
        spin.adapter = adapter
        // Selecting position 0 makes the spinner agree with modeName's starting value of "Both".
        spin.setSelection(0,true)
        // This is captured here first. The listener takes the newly shown selected view each time.
        var selectedView = spin.selectedView
        // The spinner may have no selected view until it is laid out, so this first recolor is
        // skipped when it is null.
        if(selectedView != null){
            (selectedView as TextView).setTextColor(resources.getColor(R.color.white))
        }
        // perform set on item selected listener event on the spinner
        spin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?, p1: View?, position: Int,
                p3: Long ) {
                Toast.makeText(requireContext(), "" + modes[position], Toast.LENGTH_SHORT).show()
                // This overwrites any earlier radio choice; for example, position 2 sets "Left"
                // even if rightbtn is checked.
                modeName = modes[position]
                selectedView = spin.selectedView
                (selectedView as TextView).setTextColor(resources.getColor(R.color.white))

            }   }

        // modeName is read when the button is clicked, not when the listener is set up, so the
        // latest choice from either control goes out under the "mode" key.
        btnmMCleanNow.setOnClickListener {
            val intent = Intent(requireActivity(),EarPhoneManualActivity::class.java)
            intent.putExtra("mode", modeName)
            startActivity(intent)
        }

        return view
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            EarphoneMManualFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
