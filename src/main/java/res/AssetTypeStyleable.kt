package res

import com.selnelix.corecomponents.R

/**
 * The ImmersiveHighlightsAssetTypeTextStyle styleable (res/values/attrs_selnelix.xml): label font,
 * icon width/height, label start margin and letter spacing; and the ExpirationBadgeView styleable
 * (its `size`: an ExpirationBadgeSize ordinal).
 */
object AssetTypeStyleable {
    val ImmersiveHighlightsAssetTypeTextStyle: IntArray = R.styleable.ImmersiveHighlightsAssetTypeTextStyle
    val fontFamily: Int = R.styleable.ImmersiveHighlightsAssetTypeTextStyle_android_fontFamily
    val width: Int = R.styleable.ImmersiveHighlightsAssetTypeTextStyle_android_width
    val height: Int = R.styleable.ImmersiveHighlightsAssetTypeTextStyle_android_height
    val marginStart: Int = R.styleable.ImmersiveHighlightsAssetTypeTextStyle_android_layout_marginStart
    val letterSpacing: Int = R.styleable.ImmersiveHighlightsAssetTypeTextStyle_android_letterSpacing

    val ExpirationBadgeView: IntArray = R.styleable.ExpirationBadgeView
    val ExpirationBadgeView_size: Int = R.styleable.ExpirationBadgeView_size
}
