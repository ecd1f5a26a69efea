package com.dortano.feature.profiles.ui.createedit.datacapture

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenrario.dortano.R

/** The rows of the data capture lists (years of birth, genders): a text that shows whether it is chosen. */
object DataCaptureRows {

    fun create(parent: ViewGroup): TextView = TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)
        setTextColor(ContextCompat.getColor(context, R.color.profiles_data_capture_text))
        setBackgroundResource(R.drawable.profiles_data_capture_row)
        isClickable = true
    }

    fun bind(view: TextView, text: String, selected: Boolean, onClick: () -> Unit) {
        view.text = text
        view.isSelected = selected
        view.setOnClickListener { onClick() }
    }
}
