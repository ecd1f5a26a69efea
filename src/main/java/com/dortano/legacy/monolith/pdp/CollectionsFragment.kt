package com.dortano.legacy.monolith.pdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.legacy.monolith.pdp.view.PdpGridLayoutManager
import com.dortano.ui.core.extensions.deviceFormFactor
import com.dortano.ui.core.extensions.isTablet
import com.fenrario.dortano.R
import com.selnelix.domain.pdp.entity.CollectionsTabType
import pdpmodel.CollectionsData

/**
 * A collections tab of a details page (more like this, extras): its items in a grid (three a line
 * on a tablet, two on a phone); a click goes to the listener with the item's place in the grid.
 * The grid scrolls only in the collections area.
 */
class CollectionsFragment : Fragment() {

    private val type: CollectionsTabType
        get() = CollectionsTabType.valueOf(requireArguments().getString(ARG_TYPE).orEmpty())

    private var onAssetClick: ((CollectionsTabType, CollectionAssetUiModel, Int, Int) -> Unit)? = null
    private var inCollectionsArea = false
    private var items: List<CollectionAssetUiModel> = emptyList()
    private var adapter: AssetsAdapter? = null

    fun setOnAssetClickListener(listener: (CollectionsTabType, CollectionAssetUiModel, Int, Int) -> Unit) {
        onAssetClick = listener
    }

    fun setInCollectionsArea(inCollectionsArea: Boolean) {
        this.inCollectionsArea = inCollectionsArea
    }

    fun setData(collection: CollectionsData.Collection) {
        items = collection.items
        adapter?.items = items
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pdp_collection_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val columns = if (requireContext().deviceFormFactor().isTablet()) 3 else 2
        val adapter = AssetsAdapter { position -> onAssetClick?.invoke(type, items[position], position, columns) }
        (view as RecyclerView).layoutManager = PdpGridLayoutManager(requireContext(), columns, { inCollectionsArea }, adapter)
        view.adapter = adapter
        adapter.items = items
        this.adapter = adapter
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TYPE = "type"

        fun create(type: CollectionsTabType): CollectionsFragment =
            CollectionsFragment().apply { arguments = bundleOf(ARG_TYPE to type.name) }
    }
}
