/*
 * Shows a search screen driven by a view model scoped to the grandparent fragment. Typed text and
 * focus changes are forwarded to that view model. Its state stream is rendered into tabs, a pager,
 * a recent-search list, an empty-search view and loading indicators. A separate event stream from
 * the same view model becomes navigation calls, with each payload read through
 * getContentIfNotHandled. The pager and list are set up in onViewCreated before either stream is
 * observed, so rendering always works on attached adapters. Lifecycle callbacks track screen
 * views, refresh entitlements, clear input focus and hide the shared loading indicator.
 */
package com.selnelix.search

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selnelix.R
import com.selnelix.collection.CollectionIntentParams
import com.selnelix.collection.CollectionNavigationProvider
import com.selnelix.corecomponents.view.collections.CollectionClickListener
import com.selnelix.databinding.LegacyFragmentSearchBinding
import com.selnelix.navigation.NavigationDestination
import com.selnelix.navigation.NavigationProvider
import com.selnelix.navigation.coordinators.navigateSafely
import com.selnelix.player.PlayerNavigationParams
import com.selnelix.search.adapter.RecentSearchAdapter
import com.selnelix.search.adapter.SearchTabsAdapter
import com.selnelix.view.activity.manhattan.ManhattanViewModel
import com.dortano.analytics.usertracking.UserTracking
import com.dortano.analytics.usertracking.UserTrackingEvent
import com.dortano.core.logging.Logger
import com.dortano.feature.entitlementsrefresh.EntitlementsRefreshManager
import com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents.MainNavigationDestination
import com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents.MainNavigationDestinationEvents
import com.dortano.featureflags.FeatureFlags
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.ui.core.extensions.launchAndCollectIn
import com.dortano.ui.core.util.extensions.hideKeyboard
import com.dortano.ui.core.util.fragment.LayoutUtils
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.labels.Labels
import javax.inject.Inject
import com.dortano.ui.core.R as CoreR
import com.dortano.ui.labels.R as LabelsR

/**
 * Implements SearchListener so that the search input can report text, submit and focus changes
 * straight to this fragment, which was registered in onViewCreated.
 */
class LegacySearchFragment : BaseSearchFragment(R.layout.legacy_fragment_search), SearchListener {

    private val binding: LegacyFragmentSearchBinding by viewBinding(LegacyFragmentSearchBinding::bind)

    @Inject
    lateinit var navigationProvider: NavigationProvider
    
    @Inject
    lateinit var mainNavigationDestinationEvents: MainNavigationDestinationEvents
    
    @Inject
    lateinit var userTracking: UserTracking
    
    @Inject
    lateinit var labels: Labels
    
    @Inject
    lateinit var entitlementsRefreshManager: EntitlementsRefreshManager
    
    @Inject
    lateinit var collectionNavigationProvider: CollectionNavigationProvider
    
    @Inject
    lateinit var featureFlags: FeatureFlags

    // Shared with the grandparent fragment
    private val searchViewModel: SearchViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )
    private val activityViewModel: ManhattanViewModel by activityViewModels()
    /**
     * Lazy, so one adapter exists per fragment instance. Tapping a recent search feeds its text
     * into onSearchStringChanged, the same path as typing.
     */
    private val searchAdapter: RecentSearchAdapter by lazy { RecentSearchAdapter(::onSearchStringChanged) }
    /**
     * Passed to SearchTabsAdapter, which uses it to build the page fragment for each tab.
     */
    private val tabFragmentFactory: (SearchTabsAdapter.SearchTab) -> Fragment = TabFragmentFactory::create

    /**
     * A getter rather than a stored value, so each read returns the column count for the current
     * configuration, for example after a rotation.
     */
    private val columnCount get() =
        resources.getInteger(CoreR.integer.grid_column_count)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the maximum width because the available width can change with the new
        // configuration.
        LayoutUtils.setupMaxWidth(this)
    }

    override fun onResume() {
        super.onResume()
        userTracking.track(UserTrackingEvent.ScreenView.SEARCH)
        searchViewModel.onResume()
        entitlementsRefreshManager.refreshIfNeeded(this)
    }

    override fun onPause() {
        Handler(Looper.getMainLooper()).apply {
            binding.searchInput.clearInputFocus()
        }
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // The loading indicator belongs to the activity view model and outlives this screen, so it
        // is hidden here in case the last rendered state had shown it.
        activityViewModel.hideLoading()
    }

    override fun onDetach() {
        // Runs before super.onDetach; the view model lookup calls requireParentFragment twice,
        // which needs the parent chain to still be in place.
        searchViewModel.onViewDetached()
        super.onDetach()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.emptySearchView.initialize(createCollectionListener())
        binding.lblCancel.text = labels.get(LabelsR.string.search_cancel)
        binding.lblCancel.setOnClickListener(::onEmptyClick)
        // Registers this fragment to receive the SearchListener callbacks defined below.
        binding.searchInput.setSearchListener(this)
        binding.searchInput.setupWithRootView(view)
        binding.searchInput.setHintId(LabelsR.string.search_hint)
        // The pager must have its adapter before the state collection below starts toggling its
        // visibility and margins.
        setupPager()
        setupList()

        // A single emission can carry several payloads. Each one is checked in this order, and
        // every unhandled payload triggers its own navigation.
        searchViewModel.events.observe(viewLifecycleOwner) { event ->
            event.upsellPaywall.getContentIfNotHandled()?.let {
                navigationProvider.navigate(NavigationDestination.UpsellPaywall(it))
            }
            event.paywall.getContentIfNotHandled()?.let {
                navigationProvider.navigate(NavigationDestination.Paywall(it))
            }
            event.assetDetails.getContentIfNotHandled()?.let {
                navigationProvider.navigate(NavigationDestination.Details(it))
            }

            event.player.getContentIfNotHandled()?.let {
                navigationProvider.navigate(NavigationDestination.Player(it))
            }

            event.playlist.getContentIfNotHandled()?.let { asset ->
                asset.id?.let {
                    navigationProvider.navigate(NavigationDestination.Player(PlayerNavigationParams.Playlist(it)))
                } ?: Logger.error { "Could not navigate to playlist with: $asset" }
            }

            event.collection.getContentIfNotHandled()?.let {
                navigateToCollection(it)
            }
            event.groupCollection.getContentIfNotHandled()?.let {
                navigateToCollection(it)
            }

            // The channel payload is not read; any unhandled value just switches the main
            // navigation to the channels destination.
            event.channel.getContentIfNotHandled()?.let {
                mainNavigationDestinationEvents.navigateTo(MainNavigationDestination.CHANNELS)
            }
        }

        // Each state is rendered in full: tabs first, then recent searches, the empty-search view,
        // the loading indicator and the cancel label.
        searchViewModel.state.launchAndCollectIn(viewLifecycleOwner) { result ->
            renderTabs(result)
            searchAdapter.submitList(result.recentSearches)
            renderSearchResult(result)
            binding.recentSearchContainer.isVisible = result.showRecentSearches

            // The indicator is hidden only when tab content is not loading. For example, isLoading
            // false with tabs still loading leaves it unchanged while renderTabs shows its own
            // spinner.
            if (result.isLoading) {
                activityViewModel.showLoading()
            } else if (result.tabsState !is SearchState.TabsState.Loading) {
                activityViewModel.hideLoading()
            }

            binding.lblCancel.isVisible = result.isCancelVisible

            // The view model is told a state was shown only while the fragment is visible.
            if (isVisible) {
                searchViewModel.onStateDisplayed(result)
            }
        }
    }

    private fun renderSearchResult(result: SearchState) {
        result.emptySearchState.let {
            // The worm shows only when empty-search content is loading and that view is meant to
            // be visible. Content data is applied even while the view is hidden, ready for when it
            // appears.
            if (it is EmptySearchState.Loading && result.showEmptySearch) {
                binding.delayedLoadingWorm.show()
            } else {
                binding.delayedLoadingWorm.hide()
                if (it is EmptySearchState.Content) {
                    binding.emptySearchView.setData(it.data)
                    binding.emptySearchView.setTitle(it.title)
                }
            }
        }
        binding.emptySearchView.isVisible = result.showEmptySearch
    }

    /**
     * With a query and tabs loading, the tabs hide and the spinner shows. With a query, loaded
     * tabs and showTabs, the tabs show. Without a query, the tabs stay hidden.
     */
    private fun renderTabs(result: SearchState) {
        val isLoadingTabs = result.tabsState is SearchState.TabsState.Loading
        val isEmptyTabs = result.tabsState is SearchState.TabsState.Loading

        if (isEmptyTabs && result.hasSearchQuery) {
            binding.tabsSearch.isVisible = false
            showSpinner()
        } else {
            binding.tabsSearch.isVisible = result.hasSearchQuery && result.showTabs
            hideSpinner()
        }
        setTabsMargin(result.showTabs)

        // INVISIBLE rather than GONE keeps the pager's layout space, so results appear without the
        // layout shifting.
        binding.searchPager.visibility =
            if (!result.hasSearchQuery || isLoadingTabs) View.INVISIBLE else View.VISIBLE
    }

    private fun hideSpinner() {
        binding.loadingSpinner.isVisible = false
    }

    override fun onSearchStringChanged(searchString: String) {
        searchViewModel.onSearchStringChanged(searchString)
    }

    override fun onSearchCleared() {
        searchViewModel.onSearchCleared()
    }

    override fun onSearchSubmitted() {
        searchViewModel.onSearchSubmitted()
    }

    override fun onSearchFocused() {
        searchViewModel.onSearchFocused()
    }

    override fun onSearchUnfocused() {
        searchViewModel.onSearchUnfocused()
    }

    /**
     * The view parameter is unused; it is there so this method matches setOnClickListener as a
     * method reference.
     */
    private fun onEmptyClick(view: View) {
        binding.searchInput.clearSearchText()
        searchViewModel.onCancelClicked()
    }

    private fun setupPager() {
        val pager = binding.searchPager

        pager.adapter = SearchTabsAdapter(
            viewLifecycleOwner.lifecycle,
            childFragmentManager,
            searchViewModel.tabs,
            tabFragmentFactory
        )

        // Keeps every tab page alive. ViewPager2 rejects a limit of zero, so the tab list must not
        // be empty.
        pager.offscreenPageLimit = searchViewModel.tabs.size

        val margin = pager.resources.getDimensionPixelSize(R.dimen.search_pager_page_margin)
        val pageMarginPageTransformer = MarginPageTransformer(margin)
        pager.setPageTransformer(pageMarginPageTransformer)

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Selections delivered while the fragment is not resumed, such as one fired during
                // view setup, are ignored.
                if (!isResumed) return
                // The page position is mapped to a tab by enum ordinal. A position past the last
                // entry yields null and is ignored.
                SearchTabsAdapter.SearchTab.entries.getOrNull(position)?.let { tab ->
                    searchViewModel.setSelectedTab(tab)

                    // The longform and clips tabs also pass the programme series uuid to their own
                    // view model callbacks.
                    when (tab) {
                        SearchTabsAdapter.SearchTab.LONGFORM -> searchViewModel.onLongformTabSelected(
                            getProgrammeSeriesUuidOrEmpty()
                        )

                        SearchTabsAdapter.SearchTab.CLIPS -> searchViewModel.onClipsTabSelected(
                            getProgrammeSeriesUuidOrEmpty()
                        )

                        else -> Unit
                    }

                    // Every mapped tab gets this generic callback after any tab-specific one.
                    searchViewModel.onTabSelected(tab)
                }
            }
        })

        // Links the tab strip to the pager. attach() requires the adapter set above.
        TabLayoutMediator(binding.tabsSearch, binding.searchPager) { tab, position ->
            setupTabTitle(tab, position)
        }.run {
            attach()
        }
    }

    fun getProgrammeSeriesUuidOrEmpty() = searchViewModel.programmeSeriesUuid

    private fun setupTabTitle(tab: TabLayout.Tab, position: Int) {
        // Position 0 maps to the longform label only if LONGFORM's ordinal is 0. Any position
        // other than LONGFORM's ordinal gets the clips label.
        val tabTitle = when(position) {
            SearchTabsAdapter.SearchTab.LONGFORM.ordinal -> {
                LabelsR.string.search_tab_longform
            }
            else -> {
                LabelsR.string.search_tab_clips
            }
        }

        tab.setText(labels.get(tabTitle))
    }

    private fun setupList() {
        binding.recentSearchTitle.setText(labels.get(LabelsR.string.search_recent_searches))
        binding.recentSearchList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = searchAdapter
        }
    }

    private fun createCollectionListener() = object : CollectionClickListener {
        override fun onAssetClick(
            asset: CollectionAssetUiModel,
            position: Int,
            rowIndex: Int?,
            columnIndex: Int?
        ) {
            // The column count is passed along with the click position.
            searchViewModel.onAssetClicked(asset, position, columnCount)
            // Hides the keyboard after the asset click has been handed to the view model.
            requireView().hideKeyboard()
        }
    }

    /**
     * The pager's top margin depends on whether the tab strip is shown.
     */
    private fun setTabsMargin(setTabsMargin: Boolean) {
        val params = binding.searchPager.layoutParams as ConstraintLayout.LayoutParams
        val marginMatch = if(setTabsMargin) {
            requireContext().resources.getDimensionPixelSize(R.dimen.search_pager_margin_with_tabs)
        } else {
            requireContext().resources.getDimensionPixelSize(R.dimen.search_pager_margin_without_tabs)
        }
        params.topMargin = marginMatch
        // The layout params are assigned back so that the new margin triggers a relayout.
        binding.searchPager.layoutParams = params
    }

    private fun showSpinner() {
        binding.loadingSpinner.isVisible = true
    }

    private fun navigateToCollection(params: CollectionIntentParams) {
        val navController = findNavController()
        // The collection provider builds directions for this controller, and navigateSafely
        // performs the navigation.
        navController.navigateSafely(collectionNavigationProvider.getDirections(navController, params))
    }
}
