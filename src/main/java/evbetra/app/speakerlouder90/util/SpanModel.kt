package evbetra.app.speakerlouder90.util

/**
 * One part of a TextView's text: style 1 is bold, 0 normal; relativeSize, when given, is the
 * part's text size in pixels.
 */
data class SpanModel(val text: String, val relativeSize: Int? = null, val style: Int = 0)
