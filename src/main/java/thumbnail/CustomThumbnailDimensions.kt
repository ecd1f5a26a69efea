package thumbnail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class representing custom thumbnail dimensions.
 */
@Parcelize
public data class CustomThumbnailDimensions(
    public val minWidth: Int,
    public val minHeight: Int,
    public val maxWidth: Int,
    public val maxHeight: Int
) : Parcelable
