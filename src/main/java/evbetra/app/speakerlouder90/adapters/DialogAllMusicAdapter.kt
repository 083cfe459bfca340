/*
 * Lists audio files in a dialog with title, formatted duration, file path and album art. A tap
 * anywhere on a row reports that row's position to moreOptionListener. loadData keeps the caller's
 * list itself, not a copy, and redraws all rows, so later edits the caller makes to that list are
 * read on the next bind.
 */
package evbetra.app.speakerlouder90.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.databinding.ItemDialogAllMusicNewBinding
import evbetra.app.speakerlouder90.models.AudioDetailsModel
import evbetra.app.speakerlouder90.music_player.getAlbumArt
import evbetra.app.speakerlouder90.util.CommonMethods

class DialogAllMusicAdapter() : RecyclerView.Adapter<DialogAllMusicAdapter.ViewHolder>() {

    var list = ArrayList<AudioDetailsModel>()
    /**
     * Receives only the position, so the caller looks the item up in list itself.
     */
    var moreOptionListener: ((position: Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun loadData(list: ArrayList<AudioDetailsModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemDialogAllMusicNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val audioDetailsModel = list[position]

        holder.binding.apply {

            txtSongTitle.text = audioDetailsModel.title
            // A null duration is shown as zero, and Glide below keeps the song placeholder until
            // the album art loads.
            txtDuration.text = CommonMethods.longToConvertDuration(audioDetailsModel.duration ?: 0L)
            txtFilePath.text = audioDetailsModel.path

            @Suppress("DEPRECATION")
            run {
                Glide.with(ivIcon)
                    .load(audioDetailsModel.albumId?.getAlbumArt())
                    .placeholder(R.drawable.ic_song)
                    .into(ivIcon)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(val binding: ItemDialogAllMusicNewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = absoluteAdapterPosition

                // Taps that report NO_POSITION, as happens while a row is being removed, are
                // dropped, and if no listener is set a tap does nothing.
                if (position != RecyclerView.NO_POSITION) {
                    moreOptionListener?.invoke(position)
                }
            }

        }
    }
}
