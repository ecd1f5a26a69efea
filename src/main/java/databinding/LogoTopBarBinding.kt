package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.feature.applogo.ui.AppLogo
import com.fenrario.dortano.R

/**
 * View binding of layout/logo_top_bar.xml (a merge layout).
 */
class LogoTopBarBinding private constructor(
    private val rootView: ViewGroup,
    val imgLogo: AppLogo,
    val containerActions: LinearLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): LogoTopBarBinding {
            inflater.inflate(R.layout.logo_top_bar, parent)
            return LogoTopBarBinding(
                parent,
                ViewCompat.requireViewById(parent, R.id.img_logo),
                ViewCompat.requireViewById(parent, R.id.container_actions),
            )
        }
    }
}
