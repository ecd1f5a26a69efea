/*
 * A vertical episode tile fits its synopsis into a height derived from the thumbnail height minus
 * the title's y offset. bindAsset hides blank synopses and sends others to measureSynopsis. That
 * method waits for a thumbnail height, through EpisodeVerticalTilePreDrawListener if needed.
 * applySynopsis then computes the boundary and calls fitSynopsis, or defers through
 * EpisodeVerticalTileSizedPreDrawListener when the line height is not yet known. bindCell runs
 * after the synopsis step.
 */
package com.selnelix.corecomponents.view.collections.rail.cell.episode

import com.selnelix.corecomponents.databinding.EpisodeVerticalTileBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.ui.core.ScreenLocation

class EpisodeVerticalTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseEpisodeTile(context, attrs, defStyleAttr) {

    private val binding: EpisodeVerticalTileBinding

    init {
        // attachToParent is true, so the inflated layout becomes a child of this tile.
        binding = EpisodeVerticalTileBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.clipToOutline = true
        binding.thumbnail.root.clipToOutline = true
        setupViews()
    }

    // region Layout initialization.

    private fun measureSynopsis(content: String) {
        with(binding.thumbnail.root) {
            val height = height
            // A height of 0 means the thumbnail is not laid out yet, so the listener supplies the
            // height later.
            if (height > 0) {
                applySynopsis(content, height)
            } else {
                viewTreeObserver.addOnPreDrawListener(
                    EpisodeVerticalTilePreDrawListener(this, this@EpisodeVerticalTile, content)
                )
            }
        }
    }

    private fun applySynopsis(content: String, fixedSize: Int) {
        // For example, a thumbnail of 400 px and a title at y 120 give a boundary of 280; y
        // includes translation and is truncated to an int.
        val synopsisTopBoundary = fixedSize - binding.content.title.y.toInt()
        binding.content.apply {
            synopsis.run {
                val lineHeight = lineHeight
                visibility = View.INVISIBLE
                // The boundary is already fixed here; only the call is deferred when line height
                // is not positive.
                if (lineHeight > 0) {
                    fitSynopsis(synopsisTopBoundary, lineHeight, this, content)
                } else {
                    viewTreeObserver.addOnPreDrawListener(
                        EpisodeVerticalTileSizedPreDrawListener(
                            this,
                            this@EpisodeVerticalTile,
                            synopsisTopBoundary,
                            lineHeight,
                            this,
                            content
                        )
                    )
                }
            }
        }
    }

    private fun setupViews() {
        binding.content.apply {
            details.setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            synopsis.setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            root.setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    // endregion

    // region Public methods.

    override fun bindAsset(asset: CollectionAssetUiModel, location: ScreenLocation) {
        super.bindAsset(asset, location)
        with(asset.synopsis) {
            if (isNullOrBlank()) {
                binding.content.synopsis.visibility = View.GONE
            } else {
                measureSynopsis(this)
            }
        }
        bindCell(asset)
    }

    companion object {

        /**
         * Lets the pre-draw listener reach the private applySynopsis.
         */
        fun updateSynopsis(tile: EpisodeVerticalTile, content: String, fixedSize: Int) {
            tile.applySynopsis(content, fixedSize)
        }

    }

    // endregion


}
