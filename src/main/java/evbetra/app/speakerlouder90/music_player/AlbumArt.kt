package evbetra.app.speakerlouder90.music_player

import android.content.ContentUris
import android.net.Uri

/** The album-art content Uri of the album with this id. */
fun Long.getAlbumArt(): Uri =
    ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), this)
