/*
 * Reports the media stream level as a whole percentage of its maximum: 7 of 15 gives 700 / 15 = 46
 * after truncation, and a zero maximum counts as 1.
 */
package evbetra.app.speakerlouder90.util

import android.content.Context
import android.media.AudioManager

/** Reads the media volume. */
class SystemVolume(context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** The media volume in percent of its maximum. */
    val volume: Int
        get() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 /
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
}
