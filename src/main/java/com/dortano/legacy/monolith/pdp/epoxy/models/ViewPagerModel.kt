package com.dortano.legacy.monolith.pdp.epoxy.models

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.fenrario.dortano.R
import pdparea.PdpArea

/**
 * The collections area's pages: holds the page's view pager, which pages by swipes only while the
 * page shows its collections area.
 */
class ViewPagerModel : PdpModel(R.layout.pdp_view_pager) {

    private var viewPager: ViewPager2? = null
    private var pdpArea = PdpArea.HERO
    private var animateTransitionToArea: PdpArea? = null

    fun viewPager(viewPager: ViewPager2) { this.viewPager = viewPager }
    fun pdpArea(area: PdpArea) { pdpArea = area }
    fun animateTransitionToArea(area: PdpArea?) { animateTransitionToArea = area }

    override fun state(): List<Any?> = listOf(viewPager, pdpArea, animateTransitionToArea)

    override fun bindView(view: View) {
        val container = view as ViewGroup
        val pager = viewPager ?: return
        (pager.parent as? ViewGroup)?.takeIf { it !== container }?.removeView(pager)
        if (pager.parent == null) {
            container.addView(pager, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        pager.isUserInputEnabled = (animateTransitionToArea ?: pdpArea) == PdpArea.COLLECTIONS
    }
}
