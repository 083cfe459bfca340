/*
 * Wraps one private preferences file with typed get and put calls; each getter's default applies
 * when the key is absent.
 */
package evbetra.app.speakerlouder90.util

import android.content.Context

/** The app's own preferences. */
class SharedPrefManager(context: Context) {
    private val prefs = context.getSharedPreferences("speaker_louder_prefs", Context.MODE_PRIVATE)

    fun contain(key: String): Boolean = prefs.contains(key)

    /**
     * The elvis operator keeps the result non-null if the platform returns null.
     */
    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    /**
     * apply writes to disk in the background, and reads see the new value at once.
     */
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getLong(key: String, default: Long = 0): Long = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
