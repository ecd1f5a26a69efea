package channels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import adapters.CombinedAdapter
import com.dortano.feature.profiles.ui.ProfileLayoutIds
import com.dortano.feature.profiles.ui.setupyourprofiles.ChannelsItem
import com.dortano.ui.core.components.ScaledClickContainer
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import com.fenrario.dortano.R

/** The channels card of set up your profiles: a tap calls [onClick] (to watch channels without a profile). */
class ChannelsPlugin(
    private val labels: Labels,
    private val onClick: () -> Unit,
) : CombinedAdapter.Delegate<ChannelsPlugin.Holder> {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ScaledClickContainer = ViewCompat.requireViewById(view, ProfileLayoutIds.itemClickContainer)
        val title: TextView = ViewCompat.requireViewById(view, R.id.your_profiles_name)

        /** Puts the card's content at [y], [height] high (as the profile card beside it). */
        fun alignTo(y: Float, height: Int) {
            container.y = y
            container.updateLayoutParams<ViewGroup.LayoutParams> { this.height = height }
        }
    }

    override fun handles(item: Any): Boolean = item == ChannelsItem

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.your_profiles_item, parent, false)).also {
            ViewCompat.requireViewById<View>(it.itemView, R.id.your_profiles_avatar).visibility = View.GONE
        }

    override fun onBindViewHolder(holder: Holder, item: Any, position: Int) {
        holder.title.text = labels[LabelKeys.yourProfilesChannels]
        holder.container.setOnClickListener { onClick() }
    }

    fun transformPage(holder: RecyclerView.ViewHolder, position: Float) {
        if (holder is Holder) holder.title.alpha = position
    }
}
