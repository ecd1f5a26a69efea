package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.ui.core.compose.elements.PrimaryButtonComposeView
import com.dortano.ui.core.compose.elements.SecondaryDarkButtonComposeView
import com.fenrario.dortano.R

/** View binding of layout/profile_pin.xml, a merge into its parent (the PIN view). */
class ProfilePinBinding private constructor(
    private val rootView: ViewGroup,
    val rowsContainer: LinearLayout,
    val primaryButton: PrimaryButtonComposeView,
    val secondaryButton: SecondaryDarkButtonComposeView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ProfilePinBinding {
            inflater.inflate(R.layout.profile_pin, parent)
            return ProfilePinBinding(
                parent,
                ViewCompat.requireViewById(parent, R.id.rows_container),
                ViewCompat.requireViewById(parent, R.id.primary_button),
                ViewCompat.requireViewById(parent, R.id.secondary_button),
            )
        }
    }
}
