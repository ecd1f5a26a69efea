package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/** View binding of res/layout/streaming_settings.xml (a <merge> layout: inflated into its parent). */
class StreamingSettingsBinding private constructor(
    private val rootView: View,
    val title: TextView,
    val cappingsList: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): StreamingSettingsBinding {
            inflater.inflate(R.layout.streaming_settings, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): StreamingSettingsBinding = StreamingSettingsBinding(
            rootView,
            requireView(rootView, R.id.title),
            requireView(rootView, R.id.cappingsList),
        )

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
