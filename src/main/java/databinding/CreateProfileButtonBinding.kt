package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/**
 * View binding of layout/create_profile_button.xml (a merge layout: its views join the parent given).
 */
class CreateProfileButtonBinding private constructor(
    private val rootView: ViewGroup,
    val createButton: Button,
    val progressBar: ProgressBar,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CreateProfileButtonBinding {
            inflater.inflate(R.layout.create_profile_button, parent)
            return CreateProfileButtonBinding(
                parent,
                ViewCompat.requireViewById(parent, R.id.create_button),
                ViewCompat.requireViewById(parent, R.id.progress_bar),
            )
        }
    }
}
