/*
 * Sends every bindService call to the normal binding except one aimed at SessionLifecycleService;
 * for that one it builds the service under Robolectric and hands the binder from its onBind to the
 * connection.
 */
package evbetra.app.speakerlouder90

import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import com.google.firebase.sessions.SessionLifecycleService
import org.robolectric.Robolectric

/**
 * Robolectric's application (Test + the manifest's class). It binds Firebase's session service to
 * its own binder, as Android does, where Robolectric's null binder would crash the process.
 */
class TestApplicationGlobal : ApplicationGlobal() {
    override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
        if (service.component?.className != SessionLifecycleService::class.java.name) return super.bindService(service, conn, flags)
        // The reply is posted, so the connection hears of it only after bindService has returned
        // and the main looper runs, for example through idle().
        Handler(mainLooper).post {
            val binder = Robolectric.buildService(SessionLifecycleService::class.java, service).create().get().onBind(service)
            conn.onServiceConnected(service.component, binder)
        }
        return true
    }
}
