package evbetra.app.speakerlouder90

import android.os.Looper
import evbetra.app.speakerlouder90.activities.SplashActivity
import evbetra.app.speakerlouder90.activities.SubscriptionScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashOpensSubscriptionScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SubscriptionScreenActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
