package com.dortano.legacy.monolith.pdp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.fenrario.dortano.R
import com.selnelix.corecomponents.view.collections.ManhattanImageView

/** The items of a details page's tab (episodes, more like this, extras): image, title, synopsis; a click gives the item's position. */
class AssetsAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<AssetsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ManhattanImageView = ViewCompat.requireViewById(view, R.id.pdp_asset_image)
        val title: TextView = ViewCompat.requireViewById(view, R.id.pdp_asset_title)
        val synopsis: TextView = ViewCompat.requireViewById(view, R.id.pdp_asset_synopsis)
    }

    var items: List<CollectionAssetUiModel> = emptyList()
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.pdp_asset_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.image.visibility = if (item.tileImageUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.image.setImageUrl(item.tileImageUrl, null)
        holder.title.text = item.title
        holder.synopsis.text = item.synopsis
        holder.itemView.setOnClickListener { holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onClick) }
    }
}
