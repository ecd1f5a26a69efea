package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.feature.mystuff.ui.R

/** View binding of layout/my_stuff_empty_view.xml (a merge into its parent, the empty my-stuff view). */
class MyStuffEmptyViewBinding private constructor(
    private val rootView: ViewGroup,
    val backgroundImage: ImageView,
    val loading: View,
    val title: TextView,
    val description: TextView,
    val ctaButton: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): MyStuffEmptyViewBinding {
            inflater.inflate(R.layout.my_stuff_empty_view, parent)
            return MyStuffEmptyViewBinding(
                parent,
                ViewCompat.requireViewById(parent, R.id.imageView),
                ViewCompat.requireViewById(parent, R.id.loading),
                ViewCompat.requireViewById(parent, R.id.title),
                ViewCompat.requireViewById(parent, R.id.description),
                ViewCompat.requireViewById(parent, R.id.ctaButton),
            )
        }
    }
}
