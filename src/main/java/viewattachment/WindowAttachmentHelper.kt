package viewattachment

import android.view.View

/**
 * Tells one [Listener] when [view] is attached to or detached from a window.
 */
class WindowAttachmentHelper(private val view: View) : View.OnAttachStateChangeListener {

    interface Listener {
        fun onAttached()

        fun onDetached() {}
    }

    interface AttachmentListener : Listener

    fun attach(listener: Listener?) = setListener(listener)

    private var listener: Listener? = null

    /** Replaces the listener; null stops the notifications. */
    fun setListener(listener: Listener?) {
        this.listener = listener
        view.removeOnAttachStateChangeListener(this)
        if (listener != null) view.addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        listener?.onAttached()
    }

    override fun onViewDetachedFromWindow(v: View) {
        listener?.onDetached()
    }
}
