package thumbnail

import android.graphics.Bitmap
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import imaging.MatrixHolder
import support.AdapterHelper
import java.io.InputStream
import java.util.concurrent.CancellationException

/**
 * BitmapProvider that returns null instead of throwing when decoding or wrapping fails.
 * Cancellation is still propagated.
 */
public class SafeBitmapDecoder(
    private val delegate: BitmapProvider
) : BitmapProvider {

    init {
        AdapterHelper.register(this, null)
    }

    /**
     * @see android.graphics.BitmapFactory.decodeFile()
     */
    override fun decode(path: String): Bitmap? = try {
        BitmapFactoryInstrumentation.decodeFile(path)
    } catch (e: CancellationException) {
        // Rethrown before the catch-all so coroutine cancellation still propagates instead of
        // becoming a null result.
        throw e
    } catch (_: Throwable) {
        null
    }

    /**
     * @see android.graphics.BitmapFactory.decodeStream()
     */
    override fun decodeStream(stream: InputStream): Bitmap? = try {
        BitmapFactoryInstrumentation.decodeStream(stream)
    } catch (e: CancellationException) {
        throw e
    } catch (_: Throwable) {
        null
    }

    /**
     * Wraps a bitmap through the delegate.
     *
     * @return null if the delegate fails
     */
    override fun cropBitmap(bitmap: Bitmap, wrapper: MatrixHolder): Bitmap? = try {
        delegate.cropBitmap(bitmap, wrapper)
    } catch (e: CancellationException) {
        throw e
    } catch (_: Throwable) {
        null
    }
}
