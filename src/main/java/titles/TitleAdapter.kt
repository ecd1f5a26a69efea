package titles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import adapters.CombinedAdapter
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import com.fenrario.dortano.R

/**
 * The carousel's title card (adds a profile): [onLayoutDrawn] runs when it has been laid out,
 * [onClick] when it is clicked.
 */
class TitleAdapter(
    private val labels: Labels,
    private val onLayoutDrawn: () -> Unit,
    private val onClick: () -> Unit,
) : CombinedAdapter.Delegate<TitleAdapter.ViewHolder> {

    override fun handles(item: Any): Boolean = item == TitleItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.profiles_title_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: Any, position: Int) {
        holder.title.text = labels.getString(LabelKeys.add_profile_button)
        holder.itemView.setOnClickListener { onClick() }
        // Not once the card has left the window (its screen gone before the post ran).
        holder.itemView.post { if (holder.itemView.isAttachedToWindow) onLayoutDrawn() }
    }

    /** Fades the card with its distance from the centre ([position] 1 is centred). */
    fun transformTitlePage(holder: RecyclerView.ViewHolder, position: Float) {
        if (holder is ViewHolder) holder.title.alpha = position
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = ViewCompat.requireViewById(view, R.id.pw_title)

        /** Puts the title level with the middle of an avatar of [avatarHeight] at [avatarY]. */
        fun alignWithAvatar(avatarY: Float, avatarHeight: Int) {
            title.y = avatarY + (avatarHeight - title.height) / 2f
        }
    }
}
