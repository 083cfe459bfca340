/*
 * Runs as a foreground service that keeps a small overlay label showing the volume. onCreate
 * registers the channel, goes foreground, adds the label to the window and starts the refresh
 * loop. updateWidget reads the preferences on every tick, so turning the widget off or editing
 * excluded_apps takes effect without a restart.
 */
package evbetra.app.speakerlouder90.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.NotificationCompat
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.util.SharedPrefManager
import evbetra.app.speakerlouder90.util.SystemVolume

/**
 * The foreground service behind the floating widget: a small overlay showing the media volume. It
 * checks every second: the widget hides while an excluded app is in front (usage access tells
 * which), and the service stops once the widget is turned off in the settings.
 */
class SoundService : Service() {
    companion object {
        /**
         * AppMethods.startSoundService sets this before starting the service. While it is null,
         * each tick builds a fresh SystemVolume instead.
         */
        var systemVol: SystemVolume? = null
        var isRunning = false
        private const val CHANNEL_ID = "sound_service"
    }

    private lateinit var sharedPrefManager: SharedPrefManager
    private lateinit var widget: TextView
    private val handler = Handler(Looper.getMainLooper())
    private var foregroundApp: String? = null
    /**
     * Starts a minute back, so the first query can find an app that came to the front just before
     * the service started. After that, each query covers only the time since the previous one.
     */
    private var lastQuery = System.currentTimeMillis() - 60_000
    /**
     * Runs on the main looper, which owns the label, and reposts itself 1000 ms later. When
     * stopSelf is called inside updateWidget, the repost still happens, and removeCallbacks in
     * onDestroy cancels it.
     */
    private val refresh = object : Runnable {
        override fun run() {
            updateWidget()
            handler.postDelayed(this, 1000)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        sharedPrefManager = SharedPrefManager(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.floating_widget), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // The service is started with startForegroundService, which needs this call soon after
        // start. The channel must exist first on Android O and later.
        startForeground(
            1, NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.floating_widget))
                .build()
        )
        widget = TextView(this).apply {
            setBackgroundResource(R.drawable.bg_widget)
            setTextColor(Color.WHITE)
            setPadding(24, 24, 24, 24)
        }
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.END }
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(widget, params)
        refresh.run()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    /** Shows the volume, hides the widget over an excluded app, and stops when turned off. */
    fun updateWidget() {
        if (!sharedPrefManager.getBoolean("floating_widget_state", true)) {
            stopSelf()
            return
        }
        val usageStatsManager = getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val now = System.currentTimeMillis()
        val events = usageStatsManager.queryEvents(lastQuery, now)
        lastQuery = now
        val event = UsageEvents.Event()
        // getNextEvent refills one reused Event. Only the latest MOVE_TO_FOREGROUND is kept, and
        // foregroundApp keeps its old value across ticks with no new event. A null foregroundApp
        // never matches an excluded app.
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            @Suppress("DEPRECATION")
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) foregroundApp = event.packageName
        }
        // Matching is by exact package name: with "p.one,p.two" stored, p.two in front hides the
        // label and p.tw does not.
        val excluded = sharedPrefManager.getString("excluded_apps").split(",")
        widget.visibility = if (foregroundApp in excluded) View.GONE else View.VISIBLE
        widget.text = getString(R.string.volume_percent, (systemVol ?: SystemVolume(this)).volume)
    }

    override fun onDestroy() {
        handler.removeCallbacks(refresh)
        (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(widget)
        isRunning = false
        super.onDestroy()
    }
}
