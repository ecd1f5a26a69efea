// Stand-in for androidx.exifinterface (not served here): the part Glide's
// ExifInterfaceImageHeaderParser calls, read by the platform's android.media.ExifInterface.
package androidx.exifinterface.media

import java.io.InputStream

class ExifInterface(inputStream: InputStream) {
    private val exif = android.media.ExifInterface(inputStream)

    fun getAttributeInt(tag: String, defaultValue: Int): Int = exif.getAttributeInt(tag, defaultValue)

    companion object {
        const val TAG_ORIENTATION = "Orientation"
        const val ORIENTATION_NORMAL = 1
    }
}
