package profilename

import name.NameSectionModel
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.dortano.ui.core.util.extensions.setTextIfChanged
import com.dortano.ui.core.util.inputfilters.NameInputFilter
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.Section
import sectionadapter.SectionItem

/**
 * The persona's name, to edit: the keyboard's done key passes the typed name to [onNameChanged].
 * What is typed and not yet passed on survives a rebuilt view.
 */
class NameSection(
    private val onNameChanged: (NameSectionModel.NameSectionEvent) -> Unit,
    private val labels: Labels,
) : Section<NameSection.Item>(Item::class.java) {

    data class Item(val name: String) : SectionItem {
        override val id: Int get() = ID
    }

    /** The name as typed, while it differs from the item's. */
    private var draft: String? = null

    override fun createView(parent: ViewGroup): View = EditText(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)
        setTextColor(Color.WHITE)
        isSingleLine = true
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        imeOptions = EditorInfo.IME_ACTION_DONE
        filters = arrayOf(NameInputFilter())
        hint = labels[LabelKeys.nameTitle]
        doAfterTextChanged { draft = it?.toString() }
        setOnEditorActionListener { view, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
            onNameChanged(NameSectionModel.NameSectionEvent.NameChanged(view.text.toString()))
            true
        }
    }

    override fun bind(view: View, item: Item) {
        val pending = draft
        val shown = if (pending != null && pending != item.name) pending else item.name
        (view as EditText).setTextIfChanged(shown)
        if (shown == item.name) draft = null
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putString(KEY_DRAFT, draft)
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        draft = bundle.getString(KEY_DRAFT)
    }

    companion object {
        const val ID = 2
        private const val KEY_DRAFT = "profileNameDraft"
    }
}
