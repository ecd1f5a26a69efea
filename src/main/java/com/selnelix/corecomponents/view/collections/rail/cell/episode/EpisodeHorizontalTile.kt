/*
 * A horizontal episode tile inflates its binding and clips the root and thumbnail to their
 * outlines. On bind it hands the synopsis text to fitSynopsis along with the synopsis view's own
 * height and line height. When the synopsis view has not been laid out yet, both still read zero.
 * In that case the work is deferred to an EpisodeHorizontalTilePreDrawListener, which calls
 * fitSynopsis once the view has a measured size. bindCell always runs after the synopsis step.
 */
package com.selnelix.corecomponents.view.collections.rail.cell.episode

import com.selnelix.corecomponents.databinding.EpisodeHorizontalTileBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.ui.core.ScreenLocation

class EpisodeHorizontalTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseEpisodeTile(context, attrs, defStyleAttr) {

    private val binding: EpisodeHorizontalTileBinding

    init {
        binding = EpisodeHorizontalTileBinding.inflate(LayoutInflater.from(context), this)
        binding.root.clipToOutline = true
        binding.thumbnail.root.clipToOutline = true
        setupViews()
    }

    // region Layout initialization.

    private fun showSynopsis(content: String?) {
        // Null, empty or whitespace-only text hides the synopsis and takes no space.
        if (content.isNullOrBlank()) {
            binding.content.synopsis.visibility = View.GONE
        } else {
            binding.content.apply {
                synopsis.run {
                    val height = height
                    val lineHeight = lineHeight
                    // INVISIBLE hides the text while keeping the view in layout so it can still be
                    // measured.
                    visibility = View.INVISIBLE
                    // A first bind before layout reads 0 for height, so fitting waits for the
                    // pre-draw pass.
                    if (height > 0 && lineHeight > 0) {
                        fitSynopsis(height, lineHeight, this, content)
                    } else {
                        viewTreeObserver.addOnPreDrawListener(
                            EpisodeHorizontalTilePreDrawListener(this, this@EpisodeHorizontalTile, this, content)
                        )
                    }
                }
            }
        }
    }

    private fun setupViews() {
        binding.content.apply {
            details.setLayoutHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            synopsis.setLayoutHeight(0)
            root.setLayoutHeight(0)
        }
    }

    // endregion

    // region Public methods.

    override fun bindAsset(asset: CollectionAssetUiModel, location: ScreenLocation) {
        super.bindAsset(asset, location)
        showSynopsis(asset.synopsis)
        bindCell(asset)
    }

    // endregion

}
