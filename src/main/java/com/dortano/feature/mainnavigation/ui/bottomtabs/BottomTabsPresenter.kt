package com.dortano.feature.mainnavigation.ui.bottomtabs

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dortano.feature.mainnavigation.models.MainNavigationSection
import com.dortano.feature.mainnavigation.ui.planpicker.PlanPickerView
import com.dortano.feature.mainnavigation.ui.profileavatar.ProfileAvatarView
import com.dortano.ui.core.OnScreenLoadedHandler
import com.fenrario.dortano.R

/**
 * Runs the main screen's bottom tabs: one tab per [MainNavigationSection], then the plan picker
 * and the user (profile avatar) tab. [render] marks the selected tab and shows its section's
 * screen in [fragmentContainer]; the screens of the other sections are kept, hidden.
 */
class BottomTabsPresenter(
    private val bottomTabs: ViewGroup,
    private val planPickerView: PlanPickerView?,
    private val profileAvatarView: ProfileAvatarView?,
    private val callbacks: BottomTabsCallbacks,
    private val fragmentManager: FragmentManager,
    @IdRes private val fragmentContainer: Int,
    private val sectionFragment: (MainNavigationSection) -> Fragment?,
    private val onScreenLoadedHandler: OnScreenLoadedHandler,
) {
    private val tabs = mutableMapOf<MainNavigationSection, TextView>()
    private var selected: MainNavigationSection? = null

    fun start() {
        bottomTabs.removeAllViews()
        tabs.clear()
        MainNavigationSection.entries.forEach { section ->
            val tab = TextView(bottomTabs.context).apply {
                id = TAB_IDS.getValue(section)
                gravity = Gravity.CENTER
                setTextColor(context.getColorStateList(R.color.bottom_tab_text_color))
                setOnClickListener { onTabClicked(section) }
            }
            tabs[section] = tab
            bottomTabs.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        planPickerView?.let { bottomTabs.addView(it) }
        profileAvatarView?.let { avatar ->
            avatar.setOnClickListener { callbacks.onUserTabClicked() }
            // A round badge of its own size, in the middle of the bar's height.
            val size = bottomTabs.resources.getDimensionPixelSize(R.dimen.bottom_tab_avatar_size)
            bottomTabs.addView(avatar, LinearLayout.LayoutParams(size, size).apply { gravity = Gravity.CENTER_VERTICAL })
        }
        setLabels()
    }

    /** Labels are read again, as the configuration (e.g. the language) may have changed. */
    fun onConfigurationChanged() = setLabels()

    fun render(selection: MainNavigationSection) {
        tabs.forEach { (section, tab) -> tab.isSelected = section == selection }
        if (selected == selection) return
        selected = selection
        showSection(selection)
    }

    fun updateTabs(selection: MainNavigationSection) = render(selection)

    private fun onTabClicked(section: MainNavigationSection) {
        if (section == selected) callbacks.onTabReselected(section) else callbacks.onTabSelected(section)
    }

    private fun showSection(section: MainNavigationSection) {
        val existing = fragmentManager.findFragmentByTag(section.name)
        val fragment = existing ?: sectionFragment(section) ?: return
        val transaction = fragmentManager.beginTransaction().setReorderingAllowed(true)
        MainNavigationSection.entries.filter { it != section }.forEach { other ->
            fragmentManager.findFragmentByTag(other.name)?.let(transaction::hide)
        }
        if (existing == null) transaction.add(fragmentContainer, fragment, section.name) else transaction.show(fragment)
        transaction.runOnCommit {
            callbacks.onScreenLoaded(section)
            onScreenLoadedHandler.onScreenLoaded(bottomTabs)
        }
        // Now, so that a section picked next (e.g. a link's, at once after home) finds this one to hide.
        transaction.commitNow()
    }

    private fun setLabels() {
        tabs.forEach { (section, tab) -> tab.text = tab.resources.getString(TAB_LABELS.getValue(section)) }
    }

    companion object {
        /** The kids' main screen's names for the presenter's parts. */
        operator fun invoke(
            bottomTabsView: ViewGroup,
            planPickerView: PlanPickerView?,
            profileAvatarView: ProfileAvatarView?,
            callbacks: BottomTabsCallbacks,
            fragmentManager: FragmentManager,
            @IdRes fragmentContainerId: Int,
            idToFragment: (MainNavigationSection) -> Fragment?,
            onScreenLoadedHandler: OnScreenLoadedHandler,
        ) = BottomTabsPresenter(
            bottomTabsView, planPickerView, profileAvatarView, callbacks, fragmentManager, fragmentContainerId, idToFragment, onScreenLoadedHandler,
        )

        private val TAB_IDS = mapOf(
            MainNavigationSection.HOME to R.id.main_tab_home,
            MainNavigationSection.CHANNELS to R.id.main_tab_channels,
            MainNavigationSection.SEARCH to R.id.main_tab_search,
            MainNavigationSection.DOWNLOADS to R.id.main_tab_downloads,
        )
        private val TAB_LABELS = mapOf(
            MainNavigationSection.HOME to R.string.main_tab_home,
            MainNavigationSection.CHANNELS to R.string.main_tab_channels,
            MainNavigationSection.SEARCH to R.string.main_tab_search,
            MainNavigationSection.DOWNLOADS to R.string.main_tab_downloads,
        )
    }
}
