package staticsections

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sectionadapter.Section
import sectionadapter.SectionItem

/** The heading of the list: [HeaderSection.Item.title]. */
class HeaderSection : Section<HeaderSection.Item>(Item::class.java) {

    data class Item(val title: String) : SectionItem {
        override val id: Int get() = ID
    }

    override fun createView(parent: ViewGroup): View = TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        setTextColor(Color.WHITE)
        textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    override fun bind(view: View, item: Item) {
        (view as TextView).text = item.title
    }

    companion object {
        const val ID = 1
    }
}

/** A thin line between the persona's own parts and its settings. */
class DividerSection : Section<DividerSection.Item>(Item::class.java) {

    data object Item : SectionItem {
        override val id: Int get() = ID
    }

    override fun createView(parent: ViewGroup): View = View(parent.context).apply {
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxOf(height, 1))
        setBackgroundColor(0x33FFFFFF)
    }

    override fun bind(view: View, item: Item) = Unit

    companion object {
        const val ID = 6
    }
}
