package com.selnelix.corecomponents.view.collections.rail.cell.episode

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.ui.core.ScreenLocation
import com.selnelix.corecomponents.R
import com.selnelix.corecomponents.databinding.EpisodeTileContentBinding
import com.selnelix.corecomponents.databinding.EpisodeTileThumbnailBinding

/**
 * An episode tile: a thumbnail (included as `thumbnail`) and its title and synopsis (included as
 * `content`). Subclasses inflate the layout, bind the synopsis and call [bindCell].
 */
abstract class BaseEpisodeTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var asset: CollectionAssetUiModel? = null
        private set

    var location: ScreenLocation? = null
        private set

    open fun bindAsset(asset: CollectionAssetUiModel, location: ScreenLocation) {
        this.asset = asset
        this.location = location
    }

    /**
     * Binds what every episode tile shows: the thumbnail image (the tile image, else its fallback),
     * the episode title (else the asset title) and the accessibility label.
     */
    protected fun bindCell(asset: CollectionAssetUiModel) {
        val thumbnail = EpisodeTileThumbnailBinding.bind(requireNotNull(findViewById<View>(R.id.thumbnail)))
        val content = EpisodeTileContentBinding.bind(requireNotNull(findViewById<View>(R.id.content)))
        thumbnail.image.setImageUrl(asset.tileImageUrl, asset.tileFallbackUrl)
        content.title.text = asset.episodeTitle ?: asset.title
        contentDescription = asset.accessibilityLabel
    }

    /**
     * Shows [synopsis] in [textView] in as many whole lines of [lineHeight] as fit in [height],
     * ending in an ellipsis; hides it when not one line fits.
     */
    fun fitSynopsis(height: Int, lineHeight: Int, textView: TextView, synopsis: String) {
        val lines = if (lineHeight > 0) height / lineHeight else 0
        if (lines < 1) {
            textView.visibility = View.GONE
            return
        }
        textView.maxLines = lines
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.text = synopsis
        textView.visibility = View.VISIBLE
    }

    protected fun View.setLayoutHeight(height: Int) {
        updateLayoutParams { this.height = height }
    }
}
