package avatar

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.model.AvatarModel
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.Section
import sectionadapter.SectionItem

/** The persona's avatar; a click on it calls [onAvatarSelected] with the persona and the avatar's view (to choose another). */
class AvatarSection(
    private val onAvatarSelected: (PersonaModel, ProfileAvatarView?) -> Unit,
    private val labels: Labels,
) : Section<AvatarSection.Item>(Item::class.java) {

    data class Item(val avatar: AvatarModel, val personaType: PersonaModel.PersonaType, val persona: PersonaModel) : SectionItem {
        override val id: Int get() = ID
    }

    override fun createView(parent: ViewGroup): View = FrameLayout(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, resources.displayMetrics).toInt()
        addView(ProfileAvatarView(parent.context), FrameLayout.LayoutParams(size, size, Gravity.CENTER_HORIZONTAL))
    }

    override fun bind(view: View, item: Item) {
        val avatarView = (view as ViewGroup).getChildAt(0) as ProfileAvatarView
        avatarView.bind(item.avatar, item.personaType)
        // A bind leaves the avatar transparent: it is shown whole.
        avatarView.setProgress(1f)
        avatarView.contentDescription = labels[LabelKeys.editProfileAvatar]
        avatarView.setOnClickListener { onAvatarSelected(item.persona, avatarView) }
    }

    /** The avatar view that [viewHolder] shows, if it is one of this section's. */
    fun avatarFor(viewHolder: RecyclerView.ViewHolder?): ProfileAvatarView? =
        (viewHolder?.itemView as? ViewGroup)?.getChildAt(0) as? ProfileAvatarView

    companion object {
        const val ID = 3
    }
}
