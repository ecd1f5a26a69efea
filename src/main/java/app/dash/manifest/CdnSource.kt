package app.dash.manifest

import android.os.Parcel
import androidx.media3.common.Metadata

/**
 * Metadata of a thumbnail image representation: its tile grid, from a DASH thumbnail_tile value
 * such as "10x6" (10 columns, 6 rows).
 */
class CdnSource(val tile: String) : Metadata.Entry {
    val columns: Int = tile.substringBefore('x').toInt()
    val rows: Int = tile.substringAfter('x').toInt()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tile)
    }

    override fun toString(): String = "CdnSource(columns=$columns, rows=$rows)"
}
