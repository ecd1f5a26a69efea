package com.dortano.feature.profiles.ui.createedit.datacapture.birth

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dortano.feature.profiles.ui.createedit.datacapture.DataCaptureRows
import com.dortano.feature.profiles.ui.model.DataCaptureBirthYearModel

/** The years of birth to choose from, one a row; the chosen one is selected. A tap chooses the year. */
internal class BirthAdapter(
    private val onBirthYearSelected: (DataCaptureBirthYearModel) -> Unit,
) : ListAdapter<DataCaptureBirthYearModel, BirthAdapter.Holder>(Diff) {

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(DataCaptureRows.create(parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        DataCaptureRows.bind(holder.view, item.getValue(), item.isSelected()) { onBirthYearSelected(item) }
    }

    private object Diff : DiffUtil.ItemCallback<DataCaptureBirthYearModel>() {
        override fun areItemsTheSame(oldItem: DataCaptureBirthYearModel, newItem: DataCaptureBirthYearModel) =
            oldItem.getValue() == newItem.getValue()

        override fun areContentsTheSame(oldItem: DataCaptureBirthYearModel, newItem: DataCaptureBirthYearModel) = oldItem == newItem
    }
}
