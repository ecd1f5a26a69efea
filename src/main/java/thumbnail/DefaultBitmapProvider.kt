package thumbnail

import android.graphics.Bitmap
import imaging.MatrixHolder
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import java.io.InputStream

/**
 * A platform-specific implementation of [BitmapProvider] using Android's [BitmapFactory].
 */
internal class DefaultBitmapProvider : BitmapProvider {

    /**
     * Decodes a [Bitmap] from an [InputStream] using [BitmapFactory.decodeStream].
     * This is used for bitmaps downloaded from the network.
     * @param stream The stream containing the image data.
     * @return The decoded [Bitmap], or `null` if decoding fails.
     */
    override fun decodeStream(stream: InputStream): Bitmap? {
        return BitmapFactoryInstrumentation.decodeStream(stream)
    }

    /**
     * Decodes a [Bitmap] from a file path using [BitmapFactory.decodeFile].
     * This is used for bitmaps retrieved from the local download cache.
     * @param path The absolute file path to the cached bitmap file.
     * @return The decoded [Bitmap], or `null` if decoding fails.
     */
    override fun decode(path: String): Bitmap? {
        return BitmapFactoryInstrumentation.decodeFile(path)
    }

    /**
     * Crops a single thumbnail tile from a full sprite sheet [bitmap] using Android's [Bitmap.createBitmap].
     *
     * @param bitmap The full sprite sheet bitmap.
     * @param wrapper The metadata wrapper containing the event and the tile position.
     * @return The cropped [Bitmap] of the specific thumbnail tile.
     */
    override fun cropBitmap(
        bitmap: Bitmap,
        wrapper: MatrixHolder
    ): Bitmap {
        // Retrieve event data containing tile dimensions.
        val event = wrapper.event
        // tileWidth and tileHeight are one tile's size in pixels.
        val width = event.tileWidth
        val height = event.tileHeight

        // Calculate the top-left (x, y) coordinates of the target tile.
        val x = width * wrapper.column
        // Example: 160 x 90 tiles at column 2, row 1 start at (320, 90). Bitmap.createBitmap
        // throws IllegalArgumentException for a negative position or a tile reaching past the
        // sheet.
        val y = height * wrapper.row

        // Crop the sprite sheet to extract the specific thumbnail at the calculated offset and size.
        return Bitmap.createBitmap(bitmap, x, y, width, event.tileHeight)
    }
}
