/*
 * Shows each MusicG entry as a row with its title, description and category, and opens
 * CleaningSpeakerASActivity when a row is tapped. onCreateViewHolder inflates one binding per
 * holder, and onBindViewHolder fills that binding from musicList and attaches the tap handler. The
 * intent carries the entry's title, a fixed POSITION of 4 and the entry's musicG value under
 * "rawFile".
 */
package com.example.myspeakercleaner.Adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.myspeakercleaner.Activities.CleaningSpeakerASActivity
import com.example.myspeakercleaner.Interfaces.FrequencyGPlayClick
import com.example.myspeakercleaner.UtilsHelper.MusicG
import com.example.myspeakercleaner.databinding.FrequencyItemViewLayoutBinding
import java.util.ArrayList

class AdapterMusic(
    private val musicList: ArrayList<MusicG>,
    private val frequencyPlayClick: FrequencyGPlayClick,
    private val context: Context
) :
    RecyclerView.Adapter<AdapterMusic.ViewHolderMusic>() {

    var clickPosition: Int = -1
    var oldClickedPosition: Int = -1
    lateinit var music: MusicG
    lateinit var clickedMusic: MusicG


    inner class ViewHolderMusic(val binding: FrequencyItemViewLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return musicList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterMusic.ViewHolderMusic {
        val binding = FrequencyItemViewLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolderMusic(binding)
    }

    override fun onBindViewHolder(holder: AdapterMusic.ViewHolderMusic, position: Int) {

        // Overwritten on every bind, so after scrolling this field holds whichever row was bound
        // last, not a selected row.
        music = musicList[holder.adapterPosition]
        holder.binding.tvMusicTitle.text = music.musicGTitle
        holder.binding.tvMusicDesc.text = music.musicGDesc
        holder.binding.tvMusicCategory.text = music.musicGCategory
        // Tags the row view with its bind-time index.
        holder.binding.root.tag= position

        holder.itemView.setOnClickListener {

            // The holder's adapter position is read again at tap time, so a row that moved after
            // binding still opens the entry it now shows.
            val musicGTitle = musicList[holder.adapterPosition].musicGTitle

            val intent = Intent(context, CleaningSpeakerASActivity::class.java)
            intent.putExtra("TITLE", musicGTitle)
            intent.putExtra("POSITION", 4)
            intent.putExtra("rawFile",musicList[holder.adapterPosition].musicG)

            context.startActivity(intent)
        }

    }

}
