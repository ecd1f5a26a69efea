package app.device

import android.media.MediaFormat
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference to the no-argument MediaFormat constructor: each invoke returns a new empty
 * MediaFormat, and factory is the shared instance.
 */
class MediaFormatFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any {
        return MediaFormat()
    }

    companion object {
        val factory = MediaFormatFactory(0, MediaFormat::class.java, "<init>", "<init>()V", 0)
    }
}
