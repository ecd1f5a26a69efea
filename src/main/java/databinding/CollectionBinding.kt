package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.legacy.monolith.R
import com.dortano.ui.core.components.loading.LoadingView

/** View binding of layout/collection.xml: the collection screen's fragment container and its loading view. */
class CollectionBinding private constructor(
    private val rootView: FrameLayout,
    val fragmentContainer: FrameLayout,
    val loading: LoadingView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): CollectionBinding {
            val view = inflater.inflate(R.layout.collection, null, false)
            return CollectionBinding(view as FrameLayout, ViewCompat.requireViewById(view, R.id.fragment_container), ViewCompat.requireViewById(view, R.id.loading))
        }
    }
}
