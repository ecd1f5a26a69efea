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

/** View binding of layout/your_profiles_fragment.xml; the nullable views are those only some layouts have. */
class YourProfilesFragmentBinding private constructor(
    private val rootView: ConstraintLayout,
    val constraintLayout: ConstraintLayout,
    val viewBackground: ProfileBackgroundView,
    val logoTopBar: LogoTopBar,
    val lblTitle: TextView,
    val lblSubtitle: TextView,
    val carousel: ProfilesCarousel,
    val btnAccount: ProfileActionButton,
    val lblAccount: TextView?,
    val accountContainer: View?,
    val secondaryContainer: View?,
    val btnSecondary: Button?,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): YourProfilesFragmentBinding = YourProfilesFragmentBinding(
            view as ConstraintLayout,
            view,
            ViewCompat.requireViewById(view, R.id.view_background),
            ViewCompat.requireViewById(view, R.id.logo_top_bar),
            ViewCompat.requireViewById(view, R.id.lbl_title),
            ViewCompat.requireViewById(view, R.id.lbl_subtitle),
            ViewCompat.requireViewById(view, R.id.carousel),
            ViewCompat.requireViewById(view, R.id.btn_account),
            view.findViewById(R.id.lbl_account),
            view.findViewById(R.id.account_container),
            view.findViewById(R.id.secondary_container),
            view.findViewById(R.id.btn_secondary),
        )
    }
}
