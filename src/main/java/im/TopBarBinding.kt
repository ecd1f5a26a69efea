package im

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/**
 * View binding of layout/top_bar.xml (a merge layout: its views join the parent given).
 */
class TopBarBinding private constructor(
    private val rootView: ViewGroup,
    val backButton: ImageButton,
    val container: FrameLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TopBarBinding {
            inflater.inflate(R.layout.top_bar, parent)
            return TopBarBinding(parent, ViewCompat.requireViewById(parent, R.id.back_button), ViewCompat.requireViewById(parent, R.id.container))
        }
    }
}
