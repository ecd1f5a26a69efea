package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.feature.applogo.ui.LogoTopBar
import com.dortano.feature.profiles.ui.ProfileActionButton
import com.dortano.feature.profiles.ui.ProfileBackgroundView
import com.dortano.feature.profiles.ui.carousel.ProfilesCarousel
import com.fenrario.dortano.R

/**
 * View binding of layout/whos_watching_fragment.xml; the nullable views are those only some
 * layouts have.
 */
class WhosWatchingFragmentBinding private constructor(
    private val rootView: ConstraintLayout,
    val viewBackground: ProfileBackgroundView,
    val logo: LogoTopBar,
    val lblTitle: TextView,
    val carousel: ProfilesCarousel,
    val btnAccount: ProfileActionButton,
    val btnDone: Button,
    val btnAddProfile: ProfileActionButton?,
    val addProfileButton: View?,
    val btnEditProfile: Button?,
    val btnManageProfiles: Button?,
    val header: View?,
    val footer: ConstraintLayout?,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): WhosWatchingFragmentBinding = WhosWatchingFragmentBinding(
            view as ConstraintLayout,
            ViewCompat.requireViewById(view, R.id.view_background),
            ViewCompat.requireViewById(view, R.id.logo),
            ViewCompat.requireViewById(view, R.id.lbl_title),
            ViewCompat.requireViewById(view, R.id.carousel),
            ViewCompat.requireViewById(view, R.id.btn_account),
            ViewCompat.requireViewById(view, R.id.btn_done),
            view.findViewById(R.id.btn_add_profile),
            view.findViewById(R.id.add_profile_button),
            view.findViewById(R.id.btn_edit_profile),
            view.findViewById(R.id.btn_manage_profiles),
            view.findViewById(R.id.header),
            view.findViewById(R.id.footer),
        )
    }
}
