package com.dortano.feature.useronboarding.adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dortano.analytics.impressiontracking.ui.view.ImpressionTracker
import com.dortano.feature.useronboarding.R
import com.dortano.feature.useronboarding.model.ContentAsset
import com.dortano.ui.labels.Labels

/** Tells which asset was tapped. */
fun interface AssetClickListener {
    fun onAssetClick(asset: ContentAsset)
}

/**
 * The onboarding's grid: a header (the count of picks, [selectedCountLabel]) then the [ContentAsset]s,
 * each a cell that shows whether it is picked; a tap picks or unpicks it ([onAssetSelected]) after
 * [assetClickListener] is told. Each asset shown is reported to [impressionTracker].
 */
class CollectionsAdapter(
    private val topInset: Int,
    private val labels: Labels,
    private val assetClickListener: AssetClickListener,
    private val isTablet: Boolean,
    private val onAssetSelected: (ContentAsset) -> Unit,
    private val selectedCountLabel: () -> String?,
    private val impressionTracker: ImpressionTracker,
    private val spanCount: () -> Int,
) : RecyclerView.Adapter<CollectionsAdapter.Holder>() {

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    private var assets: List<ContentAsset> = emptyList()
    private var titles: List<String> = emptyList()

    fun update(assets: List<ContentAsset>, titles: List<String>) {
        this.assets = assets
        this.titles = titles
        notifyDataSetChanged()
    }

    /** The header spans the whole row; the cells one span each. */
    fun spanSizeFor(position: Int, spanCount: Int): Int = if (position == 0) spanCount else 1

    override fun getItemCount(): Int = assets.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else ASSET

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
            setPadding(padding, if (viewType == HEADER) padding + topInset else padding, padding, padding)
            setTextColor(ContextCompat.getColor(context, R.color.profiles_data_capture_text))
            if (viewType == ASSET) setBackgroundResource(R.drawable.profiles_data_capture_row)
        },
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (position == 0) {
            holder.view.text = selectedCountLabel() ?: titles.joinToString(" · ")
            return
        }
        val asset = assets[position - 1]
        holder.view.text = asset.title
        holder.view.isSelected = asset.isSelected
        holder.view.setOnClickListener {
            assetClickListener.onAssetClick(asset)
            onAssetSelected(asset)
        }
        impressionTracker.track(holder.view, PAGE, asset.id, position - 1)
    }

    private companion object {
        const val HEADER = 0
        const val ASSET = 1
        const val PAGE = "userOnboarding"
    }
}
