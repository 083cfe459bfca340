/*
 * Progress lives in current. The progress property and touches both go through setProgress, which
 * clamps to 0..100, redraws and notifies. Each unit is 2.7 degrees, so 100 fills the whole 270
 * degree sweep.
 */
package evbetra.app.reloudly.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A circular seek bar: progress 0 to 100 over a 270 degree arc that starts at the lower left
 * (135 degrees) and runs clockwise. A touch on the arc sets the progress; the gap at the bottom
 * is ignored.
 */
class CircularSeekBarNew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnProgressChangeListener {
        fun onProgressChanged(seekBar: CircularSeekBarNew, progress: Int, fromUser: Boolean)
    }

    private var listener: OnProgressChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 20f
        strokeCap = Paint.Cap.ROUND
    }
    private val arc = RectF()

    private var current = 0

    /**
     * Setting it from code reports fromUser false.
     */
    var progress: Int
        get() = current
        set(value) = setProgress(value, false)

    fun setOnProgressChangeListener(onProgressChangeListener: OnProgressChangeListener) {
        listener = onProgressChangeListener
    }

    /** Tells the listener only of a change, as Android's seek bar does. */
    private fun setProgress(value: Int, fromUser: Boolean) {
        val next = value.coerceIn(0, 100)
        if (next == current) return
        current = next
        invalidate()
        listener?.onProgressChanged(this, current, fromUser)
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth
        // The square is inset by the stroke width on every side: a 200 by 300 view draws in
        // 20..180, which keeps the stroke inside the view.
        val size = min(width, height) - inset
        arc.set(inset, inset, size, size)
        paint.color = Color.LTGRAY
        canvas.drawArc(arc, 135f, 270f, false, paint)
        paint.color = Color.rgb(0x1E, 0x88, 0xE5)
        // For example, progress 50 sweeps 135 degrees and ends at the top.
        canvas.drawArc(arc, 135f, current * 2.7f, false, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_MOVE) {
            // Actions other than down, move and up are not consumed. Returning true on ACTION_DOWN
            // is what makes the view receive the moves that follow.
            return event.action == MotionEvent.ACTION_UP
        }
        val degrees = Math.toDegrees(atan2(event.y - height / 2.0, event.x - width / 2.0))
        // Half a step either side of the arc still counts, so that both ends can be reached.
        val alongArc = (degrees - 135 + 720 + 1.35) % 360 - 1.35
        if (alongArc <= 271.35) setProgress((alongArc / 2.7).roundToInt(), true)
        return true
    }
}
