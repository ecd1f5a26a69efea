package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.feature.mainnavigation.ui.BottomBarOverlayView
import com.fenrario.dortano.R

/**
 * View binding of layout/main_fragment.xml.
 */
class MainFragmentBinding private constructor(
    private val rootView: View,
    val fragmentContainer: FrameLayout,
    val bottomBarOverlay: BottomBarOverlayView,
    val viewBottomTabs: LinearLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): MainFragmentBinding =
            bind(inflater.inflate(R.layout.main_fragment, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): MainFragmentBinding = MainFragmentBinding(
            view,
            ViewCompat.requireViewById<FrameLayout>(view, R.id.fragment_container),
            ViewCompat.requireViewById<BottomBarOverlayView>(view, R.id.bottom_bar_overlay),
            ViewCompat.requireViewById<LinearLayout>(view, R.id.view_bottom_tabs),
        )
    }
}
