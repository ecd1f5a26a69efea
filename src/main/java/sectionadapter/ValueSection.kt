package sectionadapter

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A section whose item is one line: the setting's [title] and the item's value. A click on the
 * line, where [onClick] is given, passes the item on.
 */
abstract class ValueSection<T : ValueSection.Item>(
    itemClass: Class<T>,
    private val title: () -> String,
    private val onClick: ((T, Int) -> Unit)? = null,
) : Section<T>(itemClass) {

    /** A line of a [ValueSection]: what it shows after the title. */
    interface Item : SectionItem {
        val value: String
    }

    override fun createView(parent: ViewGroup): View = TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)
        setTextColor(Color.WHITE)
    }

    override fun bind(view: View, item: T) {
        (view as TextView).text = "${title()}: ${item.value}"
        val click = onClick
        if (click == null) {
            view.setOnClickListener(null)
            view.isClickable = false
        } else {
            view.setOnClickListener { click(item, (view.parent as? RecyclerView)?.getChildAdapterPosition(view) ?: RecyclerView.NO_POSITION) }
        }
    }
}
