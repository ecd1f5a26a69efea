package com.dortano.legacy.monolith.pdp.epoxy.models

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.airbnb.epoxy.ModelGroupHolder
import com.fenrario.dortano.R

/**
 * The details page's collections area: its tabs over their pages, a page of the list's height. As
 * the page scrolls, the area's visible height goes to [listener].
 */
class CollectionsModelGroup(private val listener: TabSelectedListener) : EpoxyModelGroup(R.layout.pdp_collections_group) {

    private var checks = false

    fun area(key: String) {
        id(key)
    }

    fun checks(checks: Boolean) { this.checks = checks }

    fun add(model: EpoxyModel<*>) = addModel(model)

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: ModelGroupHolder,
    ) {
        listener.onTabSelected(visibleHeight)
    }

    override fun equals(other: Any?): Boolean = other is CollectionsModelGroup && super.equals(other) && other.checks == checks

    override fun hashCode(): Int = 31 * super.hashCode() + checks.hashCode()
}
