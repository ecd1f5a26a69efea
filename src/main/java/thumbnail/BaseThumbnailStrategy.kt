package thumbnail

import android.graphics.Bitmap
import imaging.MatrixHolder

/**
 * Base class for [ThumbnailStrategy] implementations that use a [BitmapProvider]
 * for decoding and cropping operations.
 *
 * @see NetworkThumbnailStrategy, CacheThumbnailStrategy
 */
internal abstract class BaseThumbnailStrategy : ThumbnailStrategy {

    /**
     * The [BitmapProvider] used to perform platform-specific actions like
     * decoding from a file or cropping a bitmap.
     */
    abstract val provider: BitmapProvider

    /**
     * Delegates the cropping operation to the configured [BitmapProvider].
     * @param bitmap The full sprite sheet to be cropped.
     * @param wrapper The metadata wrapper containing the event and the tile position.
     * @return The cropped [Bitmap] of the single thumbnail tile.
     */
    final override fun crop(bitmap: Bitmap, wrapper: MatrixHolder): Bitmap? {
        // crop is final, so a subclass can change how tiles are cut only by supplying a different
        // provider.
        return provider.cropBitmap(bitmap, wrapper)
    }
}
