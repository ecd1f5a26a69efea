package com.dortano.legacy.monolith.pdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.dortano.legacy.monolith.pdp.view.PdpGridLayoutManager
import com.dortano.legacy.monolith.pdp.viewmodel.EpisodesViewModel
import com.dortano.legacy.monolith.pdp.viewmodel.PdpViewModel
import com.fenrario.dortano.R

/**
 * The episodes tab of a series' details page: a button per season (the picked one selected), the
 * picked season's episodes, one a line, and a progress bar while they load. Picking a season reads
 * its episodes; a click on an episode plays it. The list scrolls only in the collections area.
 */
class EpisodesFragment : Fragment() {

    private val episodesViewModel: EpisodesViewModel by activityViewModels()
    private val pdpViewModel: PdpViewModel by activityViewModels()

    private var episodes: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pdp_episodes_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val seasons = ViewCompat.requireViewById<LinearLayout>(view, R.id.pdp_seasons)
        val progress = ViewCompat.requireViewById<View>(view, R.id.pdp_episodes_progress)
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.pdp_episodes)
        val adapter = AssetsAdapter(episodesViewModel::onEpisodeClicked)
        list.layoutManager = PdpGridLayoutManager(requireContext(), 1, { episodesViewModel.state.value?.isInCollectionsArea == true }, adapter)
        list.adapter = adapter
        episodes = list
        episodesViewModel.state.observe(viewLifecycleOwner) { state ->
            val episodes = state.episodes
            seasons.removeAllViews()
            episodes.seasons.forEach { season ->
                seasons.addView(Button(requireContext()).apply {
                    text = season.title
                    isSelected = season == episodes.selectedSeason
                    setOnClickListener { pdpViewModel.onSeasonSelected(season) }
                })
            }
            progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            adapter.items = episodes.items
        }
    }

    override fun onDestroyView() {
        episodes = null
        super.onDestroyView()
    }

    /** In the collections area the list scrolls with the page's gestures. */
    fun onCollectionsAreaShown() {
        episodes?.isNestedScrollingEnabled = true
    }

    /** Back in the hero area, the list starts from its first episode again. */
    fun onHeroAreaShown() {
        episodes?.isNestedScrollingEnabled = false
        episodes?.scrollToPosition(0)
    }
}
