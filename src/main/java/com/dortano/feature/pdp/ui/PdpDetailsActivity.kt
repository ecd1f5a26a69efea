package com.dortano.feature.pdp.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dortano.feature.pdp.ui.common.PdpItemDetails
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.fenrario.dortano.R
import com.selnelix.corecomponents.view.collections.ManhattanImageView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The `details` destination: the details page (PDP) of the item a route names (extra
 * "routePayload", its slug). Shows the programme's or series' image, title and synopsis once its
 * node is read, and for a programme a "watch now" button that opens the player; the full PDP (legacy/monolith PdpActivity: trailers, tabs, watchlist, downloads)
 * is not in the build yet.
 */
@AndroidEntryPoint(FragmentActivity::class)
class PdpDetailsActivity : Hilt_PdpDetailsActivity() {

    private val viewModel: PdpDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pdp_details_activity)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::render)
            }
        }
    }

    private fun <T : View> view(id: Int): T = ActivityCompat.requireViewById(this, id)

    private fun render(state: PdpDetailsViewModel.State) {
        view<View>(R.id.pdpDetailsProgress).visibility =
            if (state is PdpDetailsViewModel.State.Loading) View.VISIBLE else View.GONE
        view<View>(R.id.pdpDetailsError).visibility =
            if (state is PdpDetailsViewModel.State.Failed) View.VISIBLE else View.GONE
        if (state is PdpDetailsViewModel.State.Loaded) show(state.details)
    }

    private fun show(details: PdpItemDetails) {
        view<TextView>(R.id.pdpDetailsTitle).text = details.itemTitle
        view<TextView>(R.id.pdpDetailsSynopsis).text = details.itemSynopsis
        val image = view<ManhattanImageView>(R.id.pdpDetailsImage)
        image.visibility = if (details.itemImageUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        image.setImageUrl(details.itemImageUrl, null)
        val video = details.videoMetaData()
        val watchNow = view<View>(R.id.pdpDetailsWatchNow)
        watchNow.visibility = if (video == null) View.GONE else View.VISIBLE
        watchNow.setOnClickListener {
            video?.let { startActivity(PlayerActivity.createIntent(this, CoreSessionItem(it, PlaybackOrigin.Pdp))) }
        }
    }
}
