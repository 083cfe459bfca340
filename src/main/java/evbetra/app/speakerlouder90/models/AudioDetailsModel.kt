/*
 * One audio track's nullable title, duration, path and album id.
 */
package evbetra.app.speakerlouder90.models

data class AudioDetailsModel(
    val title: String?,
    val duration: Long?,
    val path: String?,
    val albumId: Long?
)
