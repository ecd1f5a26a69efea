package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.feature.immersive.R

/** View binding of layout/fragment_immersive_offers.xml: the immersive screens' Compose content over their player. */
class FragmentImmersiveOffersBinding private constructor(
    private val rootView: FrameLayout,
    val composeView: ComposeView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentImmersiveOffersBinding {
            val view = inflater.inflate(R.layout.fragment_immersive_offers, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View): FragmentImmersiveOffersBinding =
            FragmentImmersiveOffersBinding(view as FrameLayout, ViewCompat.requireViewById(view, R.id.compose_view))
    }
}
