/*
 * Draws a rounded-rectangle border with a top-to-bottom gradient stroke and reveals it along its
 * outline in proportion to a progress value. The colours, corner radius, inset and stroke width
 * are read once from attributes during construction. onSizeChanged rebuilds the path, measures its
 * length and sets a dash pattern that hides the whole border. setProgress then shifts the dash
 * phase to show part of it. Until the first size change the length is 0, so any progress set
 * before then shows nothing.
 */
package evbetra.app.reloudly.custom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import evbetra.app.speakerlouder90.R

class BorderProgress : View {
    private val DEFAULT_RADIUS = 100f
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var path = Path()

    private var mInset = 0f
    private val DEFAULT_INSET = 0f

    private val DEFAULT_WIDTH = 15f
    private lateinit var mArcColors: IntArray
    private var intervals = floatArrayOf(0f, 0f)
    private var mRadius: Float = 0f
    private var mWidth: Float = 0f
    private var length: Float = 0f

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {


        val border = context.obtainStyledAttributes(attrs, R.styleable.BorderProgress)

        mArcColors = getArcColors(context, border)
        mRadius = border.getFloat(R.styleable.BorderProgress_border_corner_radius, DEFAULT_RADIUS)
        mInset = border.getFloat(R.styleable.BorderProgress_border_margin, DEFAULT_INSET)
        mWidth = border.getFloat(R.styleable.BorderProgress_border_width, DEFAULT_WIDTH)
        border.recycle()



        paint = buildRectangleGradient()

        paint.strokeWidth = mWidth

    }


    private fun getArcColors(context: Context, ta: TypedArray): IntArray {
        // A resource id of 0 means the attribute was not given, so the default colour array is
        // used instead.
        val arrayId = ta.getResourceId(R.styleable.BorderProgress_border_colors, 0)
        return getColorsByArrayResId(
            context,
            if (arrayId == 0) R.array.border_colors_default else arrayId
        )
    }

    private fun getColorsByArrayResId(context: Context, arrayResId: Int): IntArray {
        val colors = context.resources.obtainTypedArray(arrayResId)

        val intArray = IntArray(colors.length())

        for (i in 0 until colors.length()) {
            // An entry that cannot be read as a colour becomes 0, which is fully transparent.
            intArray[i] = colors.getColor(i, 0)
        }
        colors.recycle()

        return intArray
    }


    private fun buildRectangleGradient(): Paint {

        paint.shader = resetShaderColor()
        paint.style = Paint.Style.STROKE

        return paint
    }

    /**
     * Colours and positions must have equal lengths, so exactly two colours are expected. Before
     * layout the height is 0 and the gradient collapses, which is why onDraw rebuilds it.
     */
    private fun resetShaderColor(): LinearGradient {
        return LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            mArcColors,
            floatArrayOf(0f, 1f),
            Shader.TileMode.MIRROR
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        path.reset()
        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        // The rectangle shrinks by mInset on every side, so a 200x100 view with inset 10 gives a
        // 180x80 rectangle.
        rect.inset(mInset, mInset)
        path.addRoundRect(rect, mRadius, mRadius, Path.Direction.CW)
        length = PathMeasure(path, false).length
        // The dash and the gap are each the full perimeter. With the phase equal to the length,
        // drawing starts inside the gap and nothing shows.
        intervals[1] = length
        intervals[0] = intervals[1]

        val effect = DashPathEffect(intervals, length)
        paint.pathEffect = effect
    }

    // Reveals the border proportionally to progress on a scale of 1000
    fun setProgress(progress: Int) {
        // With length 560, progress 250 gives phase 420, so the first 140 pixels of the outline
        // are drawn. Progress 1000 gives phase 0 and draws the full border.
        val effect = DashPathEffect(intervals, length - progress * length / 1000)
        paint.pathEffect = effect
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // This replaces the shader on the same Paint, so it picks up the current height while
        // keeping the stroke width and the progress dash effect.
        paint = buildRectangleGradient()

        canvas.drawPath(path, paint)
    }
}
