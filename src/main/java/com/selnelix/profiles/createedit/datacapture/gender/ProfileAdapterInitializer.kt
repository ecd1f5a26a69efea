package com.selnelix.profiles.createedit.datacapture.gender

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortano.feature.profiles.ui.createedit.datacapture.DataCaptureRows
import com.dortano.feature.profiles.ui.model.DataCaptureGenderModel
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels

/**
 * The genders to choose from, one a row by its label; the chosen one is selected (and read out as
 * such). A tap chooses the gender. [isKidsProfile]: the profile is a kid's, whose rows say so to a
 * screen reader.
 */
internal class ProfileAdapterInitializer(
    private val labels: Labels,
    private val isKidsProfile: Boolean,
    private val onGenderSelected: (DataCaptureGenderModel) -> Unit,
) : RecyclerView.Adapter<ProfileAdapterInitializer.Holder>() {

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    private var items: List<DataCaptureGenderModel> = emptyList()

    fun setItems(items: List<DataCaptureGenderModel>) {
        if (items == this.items) return
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(DataCaptureRows.create(parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        DataCaptureRows.bind(holder.view, item.label, item.isSelectedValue()) { onGenderSelected(item) }
        val kind = if (isKidsProfile) labels.text(LabelKeys.kidBadge) + " " else ""
        holder.view.contentDescription = kind + item.label
    }
}
