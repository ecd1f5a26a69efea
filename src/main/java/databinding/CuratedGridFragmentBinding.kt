package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.legacy.monolith.R
import com.dortano.legacy.monolith.collection.grid.GridCollectionView
import com.dortano.ui.core.components.loading.LoadingView
import com.google.android.material.appbar.AppBarLayout
import com.selnelix.corecomponents.view.collections.ManhattanImageView

/** View binding of layout/curated_grid_fragment.xml. */
class CuratedGridFragmentBinding private constructor(
    private val rootView: CoordinatorLayout,
    val appBar: AppBarLayout,
    val appBarImage: ManhattanImageView,
    val gradient: View,
    val curatedImage: ManhattanImageView,
    val collectionName: TextView,
    val toolbar: Toolbar,
    val curatedGridToolbar: CuratedGridToolbarBinding,
    val btnChromecast: View,
    val gridCollection: GridCollectionView,
    val loadingView: LoadingView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    /** The toolbar's content once the header has collapsed: the campaign's image and the collection's title. */
    class CuratedGridToolbarBinding(
        val containerCuratedGridToolbarInner: View,
        val toolbarCuratedImage: ManhattanImageView,
        val toolbarTitle: TextView,
    )

    companion object {
        fun bind(view: View): CuratedGridFragmentBinding = CuratedGridFragmentBinding(
            view as CoordinatorLayout,
            ViewCompat.requireViewById(view, R.id.app_bar),
            ViewCompat.requireViewById(view, R.id.app_bar_image),
            ViewCompat.requireViewById(view, R.id.gradient),
            ViewCompat.requireViewById(view, R.id.curated_image),
            ViewCompat.requireViewById(view, R.id.collection_name),
            ViewCompat.requireViewById(view, R.id.toolbar),
            CuratedGridToolbarBinding(
                ViewCompat.requireViewById(view, R.id.container_curated_grid_toolbar_inner),
                ViewCompat.requireViewById(view, R.id.toolbar_curated_image),
                ViewCompat.requireViewById(view, R.id.toolbar_title),
            ),
            ViewCompat.requireViewById(view, R.id.btn_chromecast),
            ViewCompat.requireViewById(view, R.id.grid_collection),
            ViewCompat.requireViewById(view, R.id.loading_view),
        )
    }
}
