/*
 * Sets up Firebase once per process and keeps its crash and analytics handles for the rest of the
 * app, reachable through getInstance.
 */
package evbetra.app.speakerlouder90

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The Application class. Firebase starts from the settings in res/values/firebase.xml; initializeApp
 * returns the app that already exists instead of making a second one.
 */
open class ApplicationGlobal : Application() {
    var firebaseCrashlytics: FirebaseCrashlytics? = null
    var firebaseAnalytics: FirebaseAnalytics? = null

    companion object {
        private var instance: ApplicationGlobal? = null

        fun getInstance(): ApplicationGlobal? = instance
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Assigned last, so getInstance returns null until onCreate has finished setting up
        // Firebase.
        instance = this
    }
}
