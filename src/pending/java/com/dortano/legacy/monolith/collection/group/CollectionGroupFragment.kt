package com.dortano.legacy.monolith.collection.group

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnelix.domain.collection.CollectionRailParams
import com.dortano.feature.chromecast.helpers.CastController
import com.dortano.ui.core.Dimens
import db.TrackingEvent
import db.Tracker
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class CollectionGroupFragment : Fragment() {
    internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

        override fun onChanged(plan: Any?) {
            function(plan)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            // Adapters wrapping the same function are equal, so a new adapter around the same
            // lambda matches the registered observer. hashCode follows the delegate to stay
            // consistent with equals.
            if (other is Observer<*> && other is FunctionAdapter) {
                return getFunctionDelegate() == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }

    class FullyDrawnListener internal constructor(
        private val recyclerView: RecyclerView,
        private val fragment: CollectionGroupFragment
    ) : android.view.ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * This runs on every global layout until the list is measured and has a child. A list that
         * stays empty never reports.
         */
        override fun onGlobalLayout() {
            // Wait until the list has been measured and has at least one child before reporting it as drawn.
            if (recyclerView.measuredWidth > 0 && recyclerView.measuredHeight > 0 && recyclerView.childCount > 0) {
                // The listener is removed before reporting, so this fires only once and later
                // layouts never report or track the event again.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The activity is null once the fragment is detached. Then reportFullyDrawn is
                // skipped, but the view model and tracker are still notified.
                val activity: ComponentActivity? = fragment.activity
                activity?.reportFullyDrawn()
                fragment.viewModel.onPageFullyDrawn()
                Tracker.track(TrackingEvent.COLLECTION_GROUP_FULLY_DRAWN)
            }
        }
    }

    class FragmentViewModelFactoryProvider(
        private val fragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {

        override fun invoke(): ViewModelProvider.Factory {
            // Reading owner.value here resolves the lazy owner on first call. The fragment's
            // factory is used when the owner has no default factory.
            val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
            return factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }

    class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

        override fun invoke(): Fragment = fragment
    }

    class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

        /**
         * requireActivity throws when the fragment is not attached, so these activity providers
         * must only be invoked while attached.
         */
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    class ActivityCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
    ) : () -> CreationExtras {

        override fun invoke(): CreationExtras {
            // A caller's extras win. A null producer or a null result falls back to the activity's
            // default extras.
            val extras = extrasProducer?.invoke()
            if (extras != null) {
                return extras
            }
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

        override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }

    class CollectionsRailLayoutManager internal constructor(context: Context) : LinearLayoutManager(context) {

        override fun d2(): Boolean = false
    }

    class GridRailLayoutManager internal constructor(
        columns: Int,
        private val params: CollectionRailParams,
        context: Context
    ) : GridLayoutManager(context, columns) {

        // Forces every item to the rail's fixed item size.
        override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
            // Returning true for any params makes RecyclerView keep the params it was given, now
            // resized, instead of replacing them. Null params are accepted unchanged.
            if (lp != null) {
                lp.width = params.itemWidth
            }
            if (lp != null) {
                lp.height = params.itemHeight
            }
            return true
        }

        override fun d2(): Boolean = false
    }

    class RailSpacingDecoration internal constructor(
        private val recyclerView: RecyclerView,
        private val params: CollectionRailParams,
        private val columns: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.m0(view)
            val topSpacing = recyclerView.resources.getDimensionPixelSize(Dimens.gridItemTopSpacing)
            val spacing = params.itemSpacing
            outRect.top = topSpacing
            outRect.right = 0
            outRect.bottom = 0
            // Top is always the grid top spacing, and right and bottom are always 0. With 3
            // columns and spacing 16, positions 0, 3 and 6 get left 0 and the rest get 8. An odd
            // spacing such as 15 rounds down to 7.
            if (columns > 1) {
                // Items outside the first column are shifted by half the spacing.
                outRect.left = if (position % columns != 0) spacing / 2 else 0
                return
            }
            outRect.left = 0
        }
    }

    class LayoutHeightListener(
        private val function: (Int?) -> Unit,
        private val fragment: CollectionGroupFragment,
        private val recyclerView: RecyclerView
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // The listener is removed first, so only the first layout change after registration is
            // handled.
            view.removeOnLayoutChangeListener(this)
            val itemView = fragment.findFirstChildView(recyclerView.layoutManager)
            // This passes null when the list has no first child, so the callback must handle a
            // missing height.
            function(itemView?.height)
        }
    }

    internal class ChromecastOpenFunction(private val receiver: CastController) : () -> Unit {

        fun open() {
            receiver.open()
        }

        /**
         * invoke delegates to open, so this object can be passed wherever a () -> Unit is
         * expected.
         */
        override fun invoke() {
            open()
        }
    }

    class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

        override fun invoke(): ViewModelStoreOwner = ownerProducer()
    }

    class OwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

        override fun invoke(): ViewModelStoreOwner = ownerProducer()
    }

    class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {

        override fun invoke(): Fragment = fragment
    }

    class OwnerViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore = owner.value.viewModelStore
    }

    class OwnerCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {

        override fun invoke(): CreationExtras {
            val extras = extrasProducer?.invoke()
            if (extras != null) {
                return extras
            }
            val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
            // An owner without a default factory yields Empty extras, not the fragment's extras.
            return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }

    class OwnerViewModelFactoryProvider(
        private val fragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {

        override fun invoke(): ViewModelProvider.Factory {
            val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
            return factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }

    class OwnerStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore = owner.value.viewModelStore
    }

    class OwnerExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {

        override fun invoke(): CreationExtras {
            val extras = extrasProducer?.invoke()
            if (extras != null) {
                return extras
            }
            val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
            return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
