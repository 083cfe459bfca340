/*
 * Reads and writes max_boost as a Long narrowed to Int, defaulting to 100 when unset.
 */
package evbetra.app.speakerlouder90.util

/**
 * The user's maximum boost, stored as an offset from 100%: 50 is 150%, and 100, the first value,
 * is Max.
 */
class SystemBoost(private val sharedPrefManager: SharedPrefManager) {
    var maxBoost: Int
        get() = sharedPrefManager.getLong("max_boost", 100).toInt()
        set(value) = sharedPrefManager.putLong("max_boost", value.toLong())
}
