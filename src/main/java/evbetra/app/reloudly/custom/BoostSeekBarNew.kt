/*
 * Wraps a circular seek bar and a disk view from an inflated layout, keeping the disk's rotation
 * in step with the seek bar's progress. Each constructor runs init, which inflates the layout and
 * looks up both child views before anything else can touch the lateinit fields. Progress reads and
 * listener registration are passed straight through to the inner seek bar. setProgress also turns
 * the disk by a fixed angle per unit.
 */
package evbetra.app.reloudly.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import evbetra.app.speakerlouder90.R

class BoostSeekBarNew : ConstraintLayout {

    private lateinit var seekBar: CircularSeekBarNew
    private lateinit var clDisk: ConstraintLayout

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * The layout is attached to this view, so the two id lookups only succeed if that layout
     * defines both ids.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.custom_boost_seekbar_new, this, true)

        seekBar = findViewById(R.id.circular_seek_bar_new)
        clDisk = findViewById(R.id.cl_disk_new)

        initTypeface(context, attrs)
    }

    private fun initTypeface(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BoostSeekBarNew, 0, 0)
        typedArray.recycle()
    }

    fun getProgress(): Int {
        return seekBar.progress
    }

    /**
     * At 2.7 degrees per unit, progress 100 turns the disk 270 degrees and progress 50 turns it
     * 135, before the same value is handed to the seek bar.
     */
    fun setProgress(progress: Int) {
        // Rotate clDisk based on progress
        val rotationAngle = progress * 2.7f
        clDisk.rotation = rotationAngle

        seekBar.progress = progress
    }


    fun setOnProgressChangeListener(onProgressChangeListener: CircularSeekBarNew.OnProgressChangeListener) {
        this.seekBar.setOnProgressChangeListener(onProgressChangeListener)
    }

}
