package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/**
 * View binding of layout/startup_fragment.xml.
 */
class StartupFragmentBinding private constructor(
    private val rootView: View,
    val startupLogo: ImageView,
    val spinnerLoading: ProgressBar,
    val txtUnsupportedDevice: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): StartupFragmentBinding =
            bind(inflater.inflate(R.layout.startup_fragment, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): StartupFragmentBinding = StartupFragmentBinding(
            view,
            ViewCompat.requireViewById<ImageView>(view, R.id.startup_logo),
            ViewCompat.requireViewById<ProgressBar>(view, R.id.spinner_loading),
            ViewCompat.requireViewById<TextView>(view, R.id.txt_unsupported_device),
        )
    }
}
