/*
 * Tests the app's list adapters, custom seek bars, border view and view bindings under
 * Robolectric, with every view hosted in a SettingActivity. The rows helper attaches an adapter to
 * a RecyclerView, then measures and lays it out so view holders exist, and row fetches the item
 * view at an adapter position. Tests drive the views with clicks, synthetic touches, setProgress
 * and drawing into a bitmap. They then compare text, drawables, rotation, pixels and what the
 * listeners recorded.
 */
package evbetra.app.speakerlouder90

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import evbetra.app.reloudly.custom.BoostSeekBarNew
import evbetra.app.reloudly.custom.BorderProgress
import evbetra.app.reloudly.custom.CircularSeekBarNew
import evbetra.app.speakerlouder90.activities.SettingActivity
import evbetra.app.speakerlouder90.adapters.AppListAdapter
import evbetra.app.speakerlouder90.adapters.AudioListAdapter
import evbetra.app.speakerlouder90.adapters.DialogAllMusicAdapter
import evbetra.app.speakerlouder90.databinding.*
import evbetra.app.speakerlouder90.models.AudioDetailsModel
import evbetra.app.speakerlouder90.models.InstalledApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity; setup
     * takes it through create, start and resume.
     */
    private val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    /**
     * Durations are in milliseconds, as the expected texts below show.
     */
    private val songs = arrayListOf(
        AudioDetailsModel("First", 3_725_000, "/music/first.mp3", null),
        AudioDetailsModel("Second", 65_000, "/music/second.mp3", null)
    )

    private fun rows(adapter: RecyclerView.Adapter<*>): RecyclerView = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
        // A spec of 0 is UNSPECIFIED with size 0; the layout call then fixes the 1000 by 2000
        // bounds, and laying out is what makes the layout manager create and bind the visible
        // holders.
        measure(0, 0)
        layout(0, 0, 1000, 2000)
    }

    /**
     * The !! fails the test if no holder exists at that position, for example a row that was never
     * laid out.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun appListRowsShowTheAppsAndReportTheTappedOne() {
        val adapter = AppListAdapter()
        val clicks = ArrayList<Pair<Any, Int>>()
        adapter.setListener(object : AppListAdapter.ClickListener {
            override fun itemClicked(view: View, item: Any, position: Int) {
                clicks.add(item to position)
            }
        })
        // The third argument true on the second app is what the checked box asserted at row 1
        // reflects.
        val apps = arrayListOf(InstalledApp("Self", activity.packageName), InstalledApp("Again", activity.packageName, true))
        adapter.setData(apps)
        val list = rows(adapter)
        val row = ItemAppListNewBinding.bind(list.row(1))
        assertEquals("Again", row.tvAppName.text.toString())
        assertEquals(activity.packageName, row.tvPackageName.text.toString())
        assertTrue(row.checkBox.isChecked)
        list.row(1).performClick()
        // Only the tapped row reports, with the item object itself and its position.
        assertEquals(listOf<Pair<Any, Int>>(apps[1] to 1), clicks)
    }

    @Test
    fun audioRowsShowTheSongAndReportTapsAndMore() {
        val adapter = AudioListAdapter()
        val played = ArrayList<Pair<Int, AudioDetailsModel>>()
        val more = ArrayList<Int>()
        adapter.singleAudioPlayListener = { position, song -> played.add(position to song) }
        adapter.moreOptionListener = { more.add(it) }
        adapter.loadData(songs)
        val list = rows(adapter)
        val row = ItemMusicListNewBinding.bind(list.row(0))
        assertEquals("First", row.txtSongTitle.text.toString())
        // 3,725,000 ms is 1 h 2 min 5 s: hours and minutes are shown unpadded and seconds padded
        // to two digits.
        assertEquals("1:2:05", row.txtDuration.text.toString())
        assertEquals("/music/first.mp3", row.txtFilePath.text.toString())
        assertEquals("More", row.imgMore.text.toString())
        // createdFromResId is Robolectric's record of the resource a drawable came from, so this
        // checks the icon's resource, not its pixels.
        assertEquals(R.drawable.ic_song, shadowOf(row.ivIcon.drawable).createdFromResId)
        list.row(1).performClick()
        // Runs anything the click posted before the play report is checked.
        idle()
        assertEquals(listOf(1 to songs[1]), played)
        ItemMusicListNewBinding.bind(list.row(1)).imgMore.performClick()
        assertEquals(listOf(1), more)
    }

    @Test
    fun dialogMusicRowsReportTapsAsMore() {
        val adapter = DialogAllMusicAdapter()
        val more = ArrayList<Int>()
        adapter.moreOptionListener = { more.add(it) }
        adapter.loadData(songs)
        val list = rows(adapter)
        // 65,000 ms is 1 min 5 s; with no hour part the text is minutes and padded seconds.
        assertEquals("1:05", ItemDialogAllMusicNewBinding.bind(list.row(1)).txtDuration.text.toString())
        // In this adapter a whole-row tap reports to moreOptionListener.
        list.row(1).performClick()
        assertEquals(listOf(1), more)
    }

    @Test
    fun circularSeekBarMapsTouchesOnTheArcToProgress() {
        val seekBar = CircularSeekBarNew(activity)
        // At 200 by 200 the touches below aim at the centre (100, 100) on a radius of 90.
        seekBar.layout(0, 0, 200, 200)
        val heard = ArrayList<Pair<Int, Boolean>>()
        seekBar.setOnProgressChangeListener(object : CircularSeekBarNew.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: CircularSeekBarNew, progress: Int, fromUser: Boolean) {
                heard.add(progress to fromUser)
            }
        })
        // Screen y grows downward, so 90 degrees is straight below the centre and 270 straight
        // above; each call sends only ACTION_DOWN.
        fun touchAt(degrees: Double): Int {
            val radians = Math.toRadians(degrees)
            seekBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (100 + 90 * cos(radians)).toFloat(), (100 + 90 * sin(radians)).toFloat(), 0))
            return seekBar.progress
        }
        // The asserts fit an arc running from 135 degrees over the top to 45: the top, its
        // midpoint, gives 50, the end at 45 gives 100, the start at 135 gives 0, and the bottom,
        // outside the arc, gives 100.
        assertEquals(50, touchAt(270.0))
        assertEquals(100, touchAt(45.0))
        assertEquals(100, touchAt(90.0))
        assertEquals(0, touchAt(135.0))
        // Four touches give three reports: the 90-degree touch leaves progress at 100, so it
        // reports nothing; every report is marked as coming from the user.
        assertEquals(listOf(50 to true, 100 to true, 0 to true), heard)
        seekBar.progress = 150
        // Setting 150 in code reports 100 with fromUser false, so values above the maximum are
        // clamped and changes made in code are marked as not from the user.
        assertEquals(100 to false, heard.last())
    }

    @Test
    fun boostSeekBarTurnsTheDiskAndTellsTheListener() {
        val boost = BoostSeekBarNew(activity)
        var heard = -1
        // The listener writes each value back through setProgress, so this test also covers a
        // listener that re-enters the view.
        boost.setOnProgressChangeListener(object : CircularSeekBarNew.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: CircularSeekBarNew, progress: Int, fromUser: Boolean) {
                heard = progress
                boost.setProgress(progress)
            }
        })
        boost.setProgress(50)
        // 135 degrees for a progress of 50 is half of 270 degrees.
        assertEquals(135f, boost.findViewById<View>(R.id.cl_disk_new).rotation)
        assertEquals(50, boost.getProgress())
        // A setProgress call from code still reaches the listener here.
        assertEquals(50, heard)
    }

    @Test
    fun borderProgressRevealsTheBorderWithProgress() {
        val border = BorderProgress(activity)
        // The sampled pixel (2, 100) lies on the left edge, halfway down the 400 by 200 view.
        border.layout(0, 0, 400, 200)
        fun leftEdge(progress: Int): Int {
            border.setProgress(progress)
            val bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
            border.draw(Canvas(bitmap))
            // Real pixels reach the bitmap only because the class runs in NATIVE graphics mode.
            return bitmap.getPixel(2, 100)
        }
        // At progress 0 the left edge stays transparent, and at 1000 it is painted.
        assertEquals(Color.TRANSPARENT, leftEdge(0))
        assertNotEquals(Color.TRANSPARENT, leftEdge(1000))
    }

    @Test
    fun bindingsBindTheirLayouts() {
        val inflater = LayoutInflater.from(activity)
        val bindings = listOf<(LayoutInflater) -> ViewBinding>(
            { ActivitySplashBinding.inflate(it) }, { ActivityHomeBinding.inflate(it) },
            { ActivityAppsListBinding.inflate(it) }, { ActivityPermissionBinding.inflate(it) },
            { ActivitySettingBinding.inflate(it) }, { ActivitySubscriptionScreenBinding.inflate(it) },
            { DialogOverlayPermissionBinding.inflate(it) }, { LayoutInternetDialogBinding.inflate(it) },
            { ItemAppListNewBinding.inflate(it) }, { ItemMusicListNewBinding.inflate(it) },
            { ItemDialogAllMusicNewBinding.inflate(it) }, { NativeCustomAdViewBinding.inflate(it) }
        )
        // NO_ID is -1, which no view carries, so the lookup always gives null; the real check is
        // that each inflate succeeds.
        for (binding in bindings) assertTrue(binding(inflater).root.findViewById<View>(View.NO_ID) == null)
        val missing = runCatching { ActivitySplashBinding.bind(TextView(activity)) }.exceptionOrNull()
        // Binding a lone TextView fails, and the message names the missing required view by its
        // full resource name.
        assertEquals("Missing required view with ID: evbetra.app.speakerlouder90:id/lottie_splash", missing?.message)
    }
}
