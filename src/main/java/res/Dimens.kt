package res

import com.selnelix.corecomponents.R

/** Dimensions of the core components (res/values/dimens_selnelix.xml). */
object Dimens {
    /** A float resource: title length, in characters, above which the long text size is used. */
    val titleLengthThreshold: Int = R.dimen.immersive_highlights_title_length_threshold
    val titleTextSizeShort: Int = R.dimen.immersive_highlights_title_text_size_short
    val titleTextSizeLong: Int = R.dimen.immersive_highlights_title_text_size_long
    val logoMaxWidth: Int = R.dimen.immersive_highlights_logo_max_width
    val logoMaxHeight: Int = R.dimen.immersive_highlights_logo_max_height
}
