/*
 * Starts the floating-widget service and reports whether it is running, sharing state with
 * SoundService through its companion fields.
 */
package evbetra.app.speakerlouder90.util

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import evbetra.app.speakerlouder90.service.SoundService

object AppMethods {
    /** Starts the sound service, which shows the floating widget with the volume from systemVol. */
    fun startSoundService(context: Context, systemVol: SystemVolume) {
        SoundService.systemVol = systemVol
        // Counted as running from here on, as Android lists a service once it is started.
        SoundService.isRunning = true
        ContextCompat.startForegroundService(context, Intent(context, SoundService::class.java))
    }

    /**
     * Reads the flag rather than asking the system, so it is true from startSoundService until
     * onDestroy.
     */
    fun isSoundServiceRunning(context: Context): Boolean = SoundService.isRunning
}
