/*
 * Lists SelectGModeModel entries as rows with a title and a description, and reports a tap to the
 * CleanGMode callback as the row's index. The adapter keeps no selection state, so the callback
 * alone decides what each index means. Rows follow the order of selectModeList.
 */
package com.example.myspeakercleaner.Adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.myspeakercleaner.Interfaces.CleanGMode
import com.example.myspeakercleaner.Model.SelectGModeModel
import com.example.myspeakercleaner.databinding.SelectModeLayoutBinding
import java.util.ArrayList

class SelectModeAdapter (private val selectModeList: ArrayList<SelectGModeModel>,
                         private val cleanMode: CleanGMode
):RecyclerView.Adapter<SelectModeAdapter.SelectModeViewHolder>(){

    /**
     * Exposes the binding so onBindViewHolder can set tvTitle and tvDesc directly.
     */
    inner class SelectModeViewHolder(val binding: SelectModeLayoutBinding):RecyclerView.ViewHolder(binding.root)


    override fun getItemCount(): Int {
        return selectModeList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectModeViewHolder {
        val binding = SelectModeLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return SelectModeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectModeViewHolder, position: Int) {

        val currentItem=selectModeList[position]

        holder.binding.tvTitle.text = currentItem.title
        holder.binding.tvDesc.text = currentItem.desc

        // The listener keeps the position given at bind time. Tapping the third row calls
        // onCleanMode(2).
        holder.itemView.setOnClickListener {
            cleanMode.onCleanMode(position)
        }




    }
}
