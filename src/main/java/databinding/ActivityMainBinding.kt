package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.ui.core.components.loading.LoadingView
import com.fenrario.dortano.R

/**
 * View binding of layout/activity_main.xml.
 */
class ActivityMainBinding private constructor(
    private val rootView: View,
    val navHostFragment: FragmentContainerView,
    val loadingView: LoadingView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityMainBinding =
            bind(inflater.inflate(R.layout.activity_main, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): ActivityMainBinding = ActivityMainBinding(
            view,
            ViewCompat.requireViewById<FragmentContainerView>(view, R.id.nav_host_fragment),
            ViewCompat.requireViewById<LoadingView>(view, R.id.loading_view),
        )
    }
}
