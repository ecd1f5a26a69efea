package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/** View binding of res/layout/media_tracks.xml (a <merge> layout: inflated into its parent, the root). */
class MediaTracksBinding private constructor(
    private val rootView: View,
    val audiosTitle: TextView,
    val rvAudios: RecyclerView,
    val btnAudiosArrowStart: View,
    val btnAudiosArrowEnd: View,
    val subtitlesTitle: TextView,
    val rvSubtitles: RecyclerView,
    val btnSubtitlesArrowStart: View,
    val btnSubtitlesArrowEnd: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): MediaTracksBinding {
            inflater.inflate(R.layout.media_tracks, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): MediaTracksBinding = MediaTracksBinding(
            rootView,
            requireView(rootView, R.id.audiosTitle),
            requireView(rootView, R.id.rvAudios),
            requireView(rootView, R.id.btnAudiosArrowStart),
            requireView(rootView, R.id.btnAudiosArrowEnd),
            requireView(rootView, R.id.subtitlesTitle),
            requireView(rootView, R.id.rvSubtitles),
            requireView(rootView, R.id.btnSubtitlesArrowStart),
            requireView(rootView, R.id.btnSubtitlesArrowEnd),
        )

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
