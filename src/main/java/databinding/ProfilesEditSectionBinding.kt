package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/**
 * View binding of layout/profiles_edit_section.xml (a merge layout: its views join the parent given).
 */
class ProfilesEditSectionBinding private constructor(
    private val rootView: ViewGroup,
    val containerItems: LinearLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ProfilesEditSectionBinding {
            inflater.inflate(R.layout.profiles_edit_section, parent)
            return ProfilesEditSectionBinding(parent, ViewCompat.requireViewById(parent, R.id.container_items))
        }
    }
}
