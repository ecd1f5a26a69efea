package thumbnail

/**
 * Exception carrying a thumbnail cache error message.
 */
@Suppress("TooGenericExceptionThrown")
public class ThumbnailCacheException(
    override val message: String
) : Exception()
