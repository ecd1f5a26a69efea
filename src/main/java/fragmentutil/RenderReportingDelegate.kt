package fragmentutil

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty

/**
 * Reports that a screen has rendered its content: [RenderReporting.reportRendered] runs the
 * screen's action once per view of the fragment.
 */
class RenderReportingDelegate private constructor(
    private val fragment: Fragment,
    private val onRendered: () -> Unit,
) : RenderReporting {
    private var reported = false

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    reported = false
                }
            })
        }
    }

    override fun reportRendered() {
        if (reported || fragment.view == null) return
        reported = true
        onRendered()
    }

    companion object {
        fun create(fragment: Fragment, onRendered: () -> Unit): ReadOnlyProperty<Fragment, RenderReporting> {
            val delegate = RenderReportingDelegate(fragment, onRendered)
            return ReadOnlyProperty { _, _ -> delegate }
        }
    }
}

interface RenderReporting {
    fun reportRendered()
}
