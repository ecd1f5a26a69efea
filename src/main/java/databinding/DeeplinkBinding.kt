package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.ui.core.components.loading.LoadingView
import com.fenrario.dortano.R

/**
 * View binding of layout/deeplink.xml.
 */
class DeeplinkBinding private constructor(
    private val rootView: View,
    val loadingView: LoadingView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DeeplinkBinding =
            bind(inflater.inflate(R.layout.deeplink, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): DeeplinkBinding =
            DeeplinkBinding(view, ViewCompat.requireViewById<LoadingView>(view, R.id.loading_view))
    }
}
