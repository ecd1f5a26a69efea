package com.dortano.player.ui.contentdiscovery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import assets.ContentAsset

/**
 * View that shows a titled list of content assets.
 */
public class ContentDiscoveryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlayerViewAttrs(context, attrs, defStyleAttr) {

    /**
     * Each field is Compose state, so any setter below triggers recomposition of Content with the
     * new value.
     */
    private var title: String by mutableStateOf("")

    private var assets: List<ContentAsset> by mutableStateOf(emptyList())

    private var visible: Boolean by mutableStateOf(false)

    /**
     * Defaults to a no-op, so clicks before a listener is set do nothing.
     */
    private var onItemClick: (ContentAsset) -> Unit by mutableStateOf({})

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only VISIBLE counts as shown; both INVISIBLE and GONE set visible to false.
        visible = visibility == View.VISIBLE
    }

    /**
     * Sets the content details into the view.
     *
     * @param title the title to display over assets.
     * @param assets the list of assets to be displayed.
     */
    public fun setContent(title: String, assets: List<ContentAsset>) {
        // Title and assets replace the previous ones; an empty list shows no items.
        this.title = title
        this.assets = assets
    }

    @Composable
    override fun Content() {
        NewRelicConfig(
            isVisible = visible,
            titleText = title,
            assets = assets,
            onItemClick = onItemClick,
        )
    }

    /**
     * Sets the callback that will be invoked when a content asset item is clicked.
     *
     * @param onClickListener the callback that will run
     */
    public fun setOnItemClickListener(onClickListener: (ContentAsset) -> Unit) {
        this.onItemClick = onClickListener
    }
}
