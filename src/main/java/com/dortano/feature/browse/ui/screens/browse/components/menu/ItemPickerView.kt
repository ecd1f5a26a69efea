package com.dortano.feature.browse.ui.screens.browse.components.menu

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The list of the browse menu's pages to pick from, the picked one selected.
 */
class ItemPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun bind(items: List<String>, selectedIndex: Int, onPicked: (Int) -> Unit) {
        removeAllViews()
        items.forEachIndexed { index, item ->
            addView(
                TextView(context).apply {
                    text = item
                    isSelected = index == selectedIndex
                    setOnClickListener { onPicked(index) }
                },
            )
        }
    }
}
