package com.dortano.feature.browse.ui.screens.browse.components.menu

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrario.dortano.R

/**
 * The list of the browse menu's pages to pick from, the picked one selected.
 */
class ItemPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // Opaque: the list opens over the page's rails.
        setBackgroundColor(Color.BLACK)
    }

    fun bind(items: List<String>, selectedIndex: Int, onPicked: (Int) -> Unit) {
        removeAllViews()
        items.forEachIndexed { index, item ->
            addView(
                TextView(context).apply {
                    text = item
                    setTextColor(context.getColorStateList(R.color.bottom_tab_text_color))
                    isSelected = index == selectedIndex
                    setOnClickListener { onPicked(index) }
                },
            )
        }
    }
}
