package com.dortano.legacy.monolith.pdp.epoxy.models

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.dortano.core.info.DeviceInfo
import com.dortano.legacy.monolith.pdp.CollectionsTabs
import com.dortano.legacy.monolith.pdp.epoxy.TabSelectedManager
import com.dortano.legacy.monolith.pdp.epoxy.view.PdpTabLayout
import com.fenrario.dortano.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import pdparea.PdpArea

/**
 * The collections area's header: the item's title and subtitle over the tabs of its pages (one per
 * page of [viewPager], titled as [CollectionsTabs] names them). A tab the user picks becomes the
 * selected one ([TabSelectedManager]) and, picked again or not, tells [onTabsChanged].
 */
class CollectionsTabsModel(
    private val tabSelectedManager: TabSelectedManager,
    private val deviceInfo: DeviceInfo,
) : PdpModel(R.layout.pdp_collections_tabs) {

    private var bottomTabAdapter: CollectionsTabs? = null
    private var animateTransitionToArea: PdpArea? = null
    private var pdpArea = PdpArea.HERO
    private var title: String? = null
    private var subtitle: String? = null
    private var onTabsChanged: () -> Unit = {}
    private var viewPager: ViewPager2? = null

    fun bottomTabAdapter(adapter: CollectionsTabs) { bottomTabAdapter = adapter }
    fun animateTransitionToArea(area: PdpArea?) { animateTransitionToArea = area }
    fun pdpArea(area: PdpArea) { pdpArea = area }
    fun title(title: String?) { this.title = title }
    fun subtitle(subtitle: String?) { this.subtitle = subtitle }
    fun onTabsChanged(listener: () -> Unit) { onTabsChanged = listener }
    fun viewPager(viewPager: ViewPager2) { this.viewPager = viewPager }

    override fun state(): List<Any?> =
        listOf(bottomTabAdapter, animateTransitionToArea, pdpArea, title, subtitle, viewPager, tabSelectedManager.selectedPosition())

    override fun bindView(view: View) {
        ViewCompat.requireViewById<TextView>(view, R.id.pdp_collections_title).text = title
        ViewCompat.requireViewById<TextView>(view, R.id.pdp_collections_subtitle).apply {
            text = subtitle
            visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val tabs = ViewCompat.requireViewById<PdpTabLayout>(view, R.id.pdp_collections_tabs)
        val pager = viewPager ?: return
        val adapter = bottomTabAdapter ?: return
        if (tabs.getTag(R.id.pdp_collections_tabs) !== pager) {
            (tabs.getTag(R.id.pdp_collections_title) as? TabLayoutMediator)?.detach()
            val mediator = TabLayoutMediator(tabs, pager) { tab, position -> tab.text = adapter.getTitle(position) }
            mediator.attach()
            tabs.setTag(R.id.pdp_collections_tabs, pager)
            tabs.setTag(R.id.pdp_collections_title, mediator)
            (tabs.getTag(R.id.pdp_collections_subtitle) as? TabLayout.OnTabSelectedListener)?.let { tabs.removeOnTabSelectedListener(it) }
            val listener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.position != tabSelectedManager.selectedPosition()) {
                        tabSelectedManager.select(tab.position)
                        onTabsChanged()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                override fun onTabReselected(tab: TabLayout.Tab) = onTabsChanged()
            }
            tabs.addOnTabSelectedListener(listener)
            tabs.setTag(R.id.pdp_collections_subtitle, listener)
        }
        val portrait = view.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        tabs.applyLayoutMode(deviceInfo.isTablet, portrait)
    }
}
