package com.dortano.legacy.monolith.collection.group

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import android.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dortano.legacy.monolith.collection.CollectionIntentParams
import com.fenrario.dortano.R
import javax.inject.Inject

/** The base of the collection group screen. */
abstract class BaseFragment : Fragment()

/** The collection group screen's params when handed in by its opener; none here (the screen reads its arguments). */
internal class CollectionGroupArgs @Inject constructor() {
    val collectionIntentParams: CollectionIntentParams? = null
}

/** The cast icon of a sub group's toolbar: enabled once the page has loaded. */
class ChromecastIconView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    fun setState(state: PageState) {
        isEnabled = state == PageState.Success
    }
}

/** A dimension in pixels ([asPixels]) or in its unit's value. */
fun Resources.getDimensionValue(id: Int, asPixels: Boolean): Int =
    if (asPixels) getDimensionPixelSize(id) else (getDimension(id) / displayMetrics.density).toInt()

/**
 * The views of layout fragment_collection_group.
 */
class FragmentCollectionGroupBinding private constructor(
    private val rootView: FrameLayout,
    val toolbar: Toolbar,
    val subGroupChromecastIconContainer: FrameLayout,
    val chromecastIcon: ChromecastIconView,
    val collectionItemsHolder: RecyclerView,
    val errorView: TextView,
    val viewMyStuffEmpty: TextView,
    val loadingIndicator: ContentLoadingProgressBar,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCollectionGroupBinding =
            bind(inflater.inflate(R.layout.fragment_collection_group, parent, attachToParent))

        fun bind(view: View): FragmentCollectionGroupBinding = FragmentCollectionGroupBinding(
            view as FrameLayout,
            ViewCompat.requireViewById(view, R.id.toolbar),
            ViewCompat.requireViewById(view, R.id.subGroupChromecastIconContainer),
            ViewCompat.requireViewById(view, R.id.chromecastIcon),
            ViewCompat.requireViewById(view, R.id.collectionItemsHolder),
            ViewCompat.requireViewById(view, R.id.errorView),
            ViewCompat.requireViewById(view, R.id.viewMyStuffEmpty),
            ViewCompat.requireViewById(view, R.id.loadingIndicator),
        )
    }
}
