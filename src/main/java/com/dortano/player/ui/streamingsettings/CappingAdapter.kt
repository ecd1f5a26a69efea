package com.dortano.player.ui.streamingsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortano.feature.mediaquality.CappingOption
import com.dortano.ui.labels.Labels
import com.fenrario.dortano.R

/**
 * Rows of the streaming settings: each video quality cap's name and description; a tap hands the
 * cap to [onCappingSelected].
 */
class CappingAdapter(
    private val labels: Labels,
    private val onCappingSelected: (CappingOption) -> Unit,
    private val cappings: List<CappingOption>,
) : RecyclerView.Adapter<CappingAdapter.CappingViewHolder>() {

    class CappingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.cappingName)
        val description: TextView = view.requireViewById(R.id.cappingDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CappingViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.streaming_settings_capping_item, parent, false),
    )

    override fun getItemCount(): Int = cappings.size

    override fun onBindViewHolder(holder: CappingViewHolder, position: Int) {
        val capping = cappings[position]
        holder.name.text = capping.name
        holder.description.text = capping.description
        holder.description.visibility = if (capping.description.isEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { onCappingSelected(capping) }
    }
}
