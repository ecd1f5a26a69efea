package com.dortano.legacy.monolith.collection.grid

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortano.feature.browse.model.BrowseTile
import com.dortano.legacy.monolith.R

/** A collection's tiles in a grid (as many columns as [R.dimen.collection_grid_tile_width] fit); a tile clicked goes to [onTileClicked]. */
class GridCollectionView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    var onTileClicked: (BrowseTile) -> Unit = {}

    var tiles: List<BrowseTile> = emptyList()
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    init {
        val columns = (resources.displayMetrics.widthPixels / resources.getDimensionPixelSize(R.dimen.collection_grid_tile_width)).coerceAtLeast(1)
        layoutManager = GridLayoutManager(context, columns)
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount() = tiles.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = object : ViewHolder(
                TextView(parent.context).apply {
                    val padding = resources.getDimensionPixelSize(R.dimen.collection_grid_tile_padding)
                    setPadding(padding, padding, padding, padding)
                    minHeight = resources.getDimensionPixelSize(R.dimen.collection_grid_tile_height)
                    setBackgroundResource(R.color.collection_grid_tile_background)
                    layoutParams = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { setMargins(padding, padding, padding, padding) }
                },
            ) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val tile = tiles[position]
                (holder.itemView as TextView).text = tile.title.orEmpty()
                holder.itemView.setOnClickListener { onTileClicked(tile) }
            }
        }
    }
}
