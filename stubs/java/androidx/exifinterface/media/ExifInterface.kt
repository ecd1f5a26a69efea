// Stand-in for androidx.exifinterface (not served here): the part Glide's
// ExifInterfaceImageHeaderParser and media3's image decoding call, read by the platform's android.media.ExifInterface.
package androidx.exifinterface.media

import java.io.InputStream

class ExifInterface(inputStream: InputStream) {
    private val exif = android.media.ExifInterface(inputStream)

    fun getAttributeInt(tag: String, defaultValue: Int): Int = exif.getAttributeInt(tag, defaultValue)

    /** The rotation the orientation tag asks for (its flipped variants count as the same turn). */
    fun getRotationDegrees(): Int = when (getAttributeInt(TAG_ORIENTATION, ORIENTATION_NORMAL)) {
        6, 7 -> 90
        3, 4 -> 180
        5, 8 -> 270
        else -> 0
    }

    companion object {
        const val TAG_ORIENTATION = "Orientation"
        const val ORIENTATION_NORMAL = 1
    }
}
