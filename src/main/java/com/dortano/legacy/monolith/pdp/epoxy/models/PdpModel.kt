package com.dortano.legacy.monolith.pdp.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.fenrario.dortano.R

/**
 * A model of the details page: a view of [layout] bound from the values [state] lists; two models
 * of one id are the same while their values are (listeners left out), so a change of a value binds
 * the view again.
 */
abstract class PdpModel(private val layout: Int) : EpoxyModel<View>() {

    /** Landscape tablets lay the page out with wider side margins. */
    protected var checks: Boolean = false

    fun checks(checks: Boolean) {
        this.checks = checks
    }

    protected abstract fun state(): List<Any?>

    override fun getDefaultLayout(): Int = layout

    protected abstract fun bindView(view: View)

    final override fun bind(view: View) {
        val padding = if (checks) view.resources.getDimensionPixelSize(R.dimen.pdp_side_padding_wide) else 0
        view.setPaddingRelative(padding, view.paddingTop, padding, view.paddingBottom)
        bindView(view)
    }

    override fun equals(other: Any?): Boolean =
        other is PdpModel && other.javaClass == javaClass && super.equals(other) && other.checks == checks && other.state() == state()

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + checks.hashCode()) + state().hashCode()
}
