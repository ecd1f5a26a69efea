/*
 * Builds the legacy My Account screen from the activity-scoped view model: a header with a Done
 * button, one tab per entry the view model returns, and a Konami code shortcut. Tab content lives
 * in child fragments looked up by each tab's tag, so tags must be unique. A tap reports the tab
 * position to the view model, and the view model's selected position then drives both the tab
 * highlight and which child fragment is brought forward. Dismiss events finish the hosting
 * activity.
 */
package com.selnelix.myaccount

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayout
import com.selnelix.LayoutIds
import com.selnelix.ViewIds
import com.selnelix.databinding.FragmentMyAccountBinding
import com.selnelix.navigation.coordinators.safeNavigate
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.accessibilityRole
import com.dortano.ui.core.util.fragment.refreshFragment
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.konamihandler.provider.KonamiCodeInputProvider
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import androidx.navigation.fragment.findNavController
import javax.inject.Inject

class LegacyMyAccountFragment : BaseLegacyMyAccountFragment(LayoutIds.fragment_my_account) {

    private val binding by viewBinding(FragmentMyAccountBinding::bind)
    /**
     * Scoped to the host activity, so the tabs and selected position outlive this fragment being
     * recreated on a configuration change.
     */
    private val viewModel: MyAccountViewModel by activityViewModels()

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var konamiCodeInputProvider: KonamiCodeInputProvider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupHeader()
        setupTabs()
        setupBackNavigation()

        // Bound to the view lifecycle, so events stop reaching handleEvent once the view is
        // destroyed.
        viewModel.events().observe(viewLifecycleOwner, ::handleEvent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshFragment(this)
    }

    /**
     * Used as an expression, this when must cover every MyAccountEvent, so a new event type has to
     * be handled here before the code compiles.
     */
    private fun handleEvent(event: MyAccountEvent) = when (event) {
        is MyAccountEvent.Dismiss -> requireActivity().finish()
    }

    private fun setupHeader() {
        binding.textHeader.text = labels.get(LabelKeys.my_account_header)
        binding.textHeader.accessibilityRole(AccessibilityRole.Header)

        binding.buttonDone.text = labels.get(LabelKeys.my_account_done)
        binding.buttonDone.accessibilityRole(AccessibilityRole.Button)
        binding.buttonDone.setOnClickListener(::onDoneClicked)
    }

    private fun onDoneClicked(view: View) {
        viewModel.onDoneClick()
    }

    private fun setupTabs() {
        // The selection observer below captures this same list, so tab positions index into it and
        // its order must match the tabs added here.
        val tabs = viewModel.tabs()
        addTabFragments(tabs)

        tabs.forEach { tab ->
            val tabItem = binding.tabLayout.newTab().setCustomView(LayoutIds.my_account_tab_item)
            // The cast requires the tab item layout's root to be a TextView.
            val tabView = tabItem.customView as TextView
            tabView.text = labels.get(tab.titleLabel())
            tabView.tag = tab.tag()

            binding.tabLayout.addTab(tabItem)
        }

        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) =
                    viewModel.onTabSelected(tab.position)

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            }
        )

        // LiveData delivers the current value when observing starts, which restores the selected
        // tab after recreation; for example, position 1 selects the second tab and brings its
        // fragment forward.
        viewModel.selectedTabPosition().observe(viewLifecycleOwner) { selectTabAt(tabs, it) }
    }

    // Every tab fragment is added up front and kept hidden until its tab is selected
    private fun addTabFragments(tabs: List<MyAccountTab>) {
        childFragmentManager.beginTransaction().apply {
            tabs.forEach { tab ->
                if (childFragmentManager.findFragmentByTag(tab.tag()) != null) return@forEach
                val fragment = tab.createFragment()
                add(ViewIds.my_account_tab_container, fragment, tab.tag())
                q(fragment)
            }
        }.n()
    }

    private fun selectTabAt(tabs: List<MyAccountTab>, position: Int) {
        // An out-of-range position, such as 3 with three tabs, leaves the screen unchanged.
        val tab = tabs.getOrNull(position) ?: return

        val tabItem = binding.tabLayout.getTabAt(position)
        tabItem?.select()

        showTabFragment(tabs, tab)
    }

    private fun showTabFragment(tabs: List<MyAccountTab>, selectedTab: MyAccountTab) {
        childFragmentManager.beginTransaction().apply {
            tabs
                .mapNotNull { it to (childFragmentManager.findFragmentByTag(it.tag()) ?: return@mapNotNull null) }
                .forEach { (tab, fragment) ->
                    when (tab == selectedTab) {
                        true -> {
                            k(fragment)
                            B(fragment)
                        }

                        false -> {
                            q(fragment)
                        }
                    }
                }
        }.l()
    }

    // Entering the Konami code on this screen navigates to its hidden destination
    private fun setupBackNavigation() {
        binding.root
            .setKonamiCodeListener(
                konamiCodeInputProvider.provide(LegacyMyAccountFragment::class),
                { findNavController().safeNavigate(LegacyMyAccountFragmentDirections.actionKonamiCode()) }
            )
    }
}
