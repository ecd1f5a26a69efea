package thumbnail

import android.graphics.Bitmap
import imaging.MatrixHolder
import java.io.InputStream

/** Decodes sprite sheets and cuts tiles out of them. */
interface BitmapProvider {
    fun decodeStream(stream: InputStream): Bitmap?

    fun decode(path: String): Bitmap?

    fun cropBitmap(bitmap: Bitmap, wrapper: MatrixHolder): Bitmap?
}
