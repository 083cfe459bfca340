package evbetra.app.speakerlouder90.models

/** A launchable app in the exclusion list; state is true while the app is excluded. */
data class InstalledApp(val appName: String, val packageName: String, var state: Boolean = false)
