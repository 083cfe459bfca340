/*
 * Lists audio files with title, formatted duration, file path and album art. Row taps and taps on
 * the more button go to lambdas the caller sets. loadData swaps in the caller's list and redraws
 * all rows, and onBindViewHolder reads from that list by position. A row tap starts a coroutine on
 * the main thread, tracked in one job shared by all holders, so a newer tap cancels one that has
 * not run yet.
 */
package evbetra.app.speakerlouder90.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.databinding.ItemMusicListNewBinding
import evbetra.app.speakerlouder90.models.AudioDetailsModel
import evbetra.app.speakerlouder90.music_player.getAlbumArt
import evbetra.app.speakerlouder90.util.CommonMethods
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AudioListAdapter() : RecyclerView.Adapter<AudioListAdapter.ViewHolder>() {

    var list = ArrayList<AudioDetailsModel>()
    var moreOptionListener: ((position: Int) -> Unit)? = null
    var singleAudioPlayListener: ((position: Int, audioDetailsModel: AudioDetailsModel) -> Unit)? =
        null

    var job: Job? = null

    @SuppressLint("NotifyDataSetChanged")
    fun loadData(list: ArrayList<AudioDetailsModel>) {
        // Keeps a reference to the caller's list rather than a copy, so edits the caller makes to
        // it later are seen by the adapter too.
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemMusicListNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val audioDetailsModel = list[position]

        holder.binding.apply {

            txtSongTitle.text = audioDetailsModel.title
            // A missing duration is shown as zero.
            txtDuration.text = CommonMethods.longToConvertDuration(audioDetailsModel.duration ?: 0L)
            txtFilePath.text = audioDetailsModel.path

            @Suppress("DEPRECATION")
            run {
                // A null albumId passes null to Glide; the song placeholder is shown until any
                // album art loads.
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

    inner class ViewHolder(val binding: ItemMusicListNewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Because Main dispatches the launch for later, cancelling first means a second
                // quick tap, made before the first coroutine runs, results in a single play call.
                job?.cancel()
                job = CoroutineScope(Dispatchers.Main).launch {
                    // Read inside the coroutine, so this is the row's position when the coroutine
                    // runs, not at the moment of the tap.
                    val position = bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION || list.isEmpty()) return@launch

                    singleAudioPlayListener?.invoke(position, list[position])
                }

            }

            binding.imgMore.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    moreOptionListener?.invoke(position)
                }
            }
        }
    }
}
