/*
 * Shows the fast-forward double-tap layout and drives it from a presenter tied to the lifecycle of
 * the nearest view-tree lifecycle owner. The presenter must be assigned before the view is
 * attached to a window. Attaching registers the view as an observer and routes presenter state
 * into handlePlayerActionState; onStart starts the presenter and onDestroy destroys it.
 */
package com.dortano.player.ui.gestures.doubleTap

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.dortano.player.ui.gestures.databinding.ViewFastForward33v3DoubleTapBinding
import com.dortano.ui.core.extensions.collectIn

class FastForwardDoubleTapView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
) : BaseFastForwardDoubleTapView(context, attributeSet), DefaultLifecycleObserver {

    lateinit var presenter: FastForwardDoubleTapPresenter

    /**
     * Looked up on every access; it throws if neither this view nor an ancestor has a lifecycle
     * owner set.
     */
    private val lifecycleOwner get() = this.findViewTreeLifecycleOwner()!!

    init {
        ViewFastForward33v3DoubleTapBinding.inflate(
            LayoutInflater.from(this.context),
            this
        )
    }

    override fun onStart(owner: LifecycleOwner) {
        presenter.start()
    }

    /**
     * Register as a lifecycle observer and collect the presenter states.
     */
    @CallSuper
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleOwner.lifecycle.addObserver(this)
        presenter.state.collectIn(lifecycleOwner, ::handlePlayerActionState)
    }

    /**
     * Notify the presenter that the lifecycle is destroyed.
     */
    @CallSuper
    override fun onDestroy(owner: LifecycleOwner) {
        presenter.destroy()
        super.onDestroy(owner)
    }

    @Suppress("unused")
    fun handleDoubleTap(doubleTapEvent: DoubleTapEvent) {
        presenter.onDoubleTap(doubleTapEvent)
    }
}
