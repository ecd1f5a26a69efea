/*
 * Lists settings items in a RecyclerView fed by a view model: onViewCreated shows a loading view,
 * starts loading and observes a single state object. Each state emission hides the loader and
 * replaces the adapter's items, then reads the navigation and dialog events so they can open the
 * details screen or show a dialog. Row clicks and the Wi-Fi-only toggle return to the view model
 * through the adapter callbacks, which can produce the next state.
 */
package com.selnelix.myaccount.settings.listwidget

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.selnelix.AppDimens
import com.selnelix.AppDrawables
import com.selnelix.LayoutIds
import com.selnelix.databinding.FragmentSettingsListWidgetBinding
import com.selnelix.models.DialogAction
import com.selnelix.myaccount.settings.SettingsItemCallbacks
import com.selnelix.myaccount.settings.SettingsItemDivider
import com.selnelix.myaccount.settings.SettingsListAdapter
import com.selnelix.navigation.coordinators.navigateSafely
import com.dortano.feature.myaccount.models.SettingsItem
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.core.util.viewBinding

class LegacySettingsListWidgetFragment : BaseSettingsListFragment(LayoutIds.fragment_settings_list_widget) {
    private val navArgs: SettingsListWidgetArgs by navArgs()

    lateinit var featureFlags: FeatureFlags
    private val viewModel: SettingsListWidgetViewModel by viewModels()

    private val binding by viewBinding(FragmentSettingsListWidgetBinding::bind)

    /**
     * Built lazily on first access, which setupRecyclerView triggers; the callbacks send row
     * clicks and toggle changes to the view model.
     */
    private val adapter by lazy {
        SettingsListAdapter(
            SettingsItemCallbacks(
                this::onClick,
                this::onWifiOnlyPlaybackChange,
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupToolbar(binding.myAccountToolbar, navArgs.title)

        // The observer is bound to viewLifecycleOwner, so it stops with the view rather than
        // living as long as the fragment.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            with(binding) {
                state.uiState.let {
                    viewLoading.hide()
                    adapter.setItems(it)
                }

                // Navigation runs only when getContentIfNotHandled returns a value; its title and
                // subtitle become the detail screen's arguments.
                state.navigateToScreenEvent.getContentIfNotHandled()?.run {
                    findNavController().navigateSafely(SettingsListWidgetFragmentDirections.toDetails(title, subtitle))
                }

                state.dialogEvent.getContentIfNotHandled()?.run {
                    // The dialog is only shown when there are no items to list
                    if (state.uiState.isEmpty()) {
                        showDialog(this) { _, action ->
                            if (action == DialogAction.ACTION_FINISH_OK) findNavController().Y()
                        }
                    }
                }
            }
        }

        // Shown before loadItems starts loading, so the loader stays visible until a state
        // emission hides it.
        binding.viewLoading.show()

        viewModel.loadItems()
    }

    private fun setupRecyclerView() = with(binding.recyclerView) {
        adapter = this@LegacySettingsListWidgetFragment.adapter
        layoutManager = LinearLayoutManager(context)

        // The divider is added only when the drawable resolves; if getDrawable returns null, the
        // list has no dividers.
        ContextCompat.getDrawable(context, AppDrawables.settings_list_divider)?.run {
            addItemDecoration(
                SettingsItemDivider(
                    this,
                    resources.getDimensionPixelSize(AppDimens.settings_list_divider_spacing),
                ),
            )
        }
    }

    private fun onClick(
        model: SettingsItem,
    ) {
        viewModel.selectItem(model)
    }

    private fun onWifiOnlyPlaybackChange(isEnabled: Boolean) {
        viewModel.updateWifiOnly(isEnabled)
    }

    companion object
}
