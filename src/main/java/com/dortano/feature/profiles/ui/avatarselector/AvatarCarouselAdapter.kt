package com.dortano.feature.profiles.ui.avatarselector

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import adapters.CombinedAdapter
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.model.AvatarModel
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import com.fenrario.dortano.R

/**
 * The avatars of the avatar selector's carousel: each shows its avatar and its character's name;
 * a click on one calls [onClick] with it and its position. The avatar the profile has
 * ([currentAvatar], its id) is marked selected.
 */
class AvatarCarouselAdapter(
    private val labels: Labels,
    private val currentAvatar: String?,
    private val onClick: (AvatarModel, Int) -> Unit,
) : CombinedAdapter.Delegate<AvatarCarouselAdapter.ViewHolder> {

    override fun handles(item: Any): Boolean = item is AvatarModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.profiles_avatar_selector_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: Any, position: Int) {
        val avatar = item as AvatarModel
        holder.avatar.bind(avatar, null, hideBadge = true)
        holder.avatar.setProgress(1f)
        holder.title.text = avatar.getCharacter()
        holder.container.contentDescription = avatar.getCharacter() ?: labels[LabelKeys.editProfileAvatar]
        holder.container.isSelected = avatar.getId() == currentAvatar
        holder.container.setOnClickListener { onClick(avatar, holder.bindingAdapterPosition) }
    }

    /** Fades an avatar with its distance from the centre ([offset] 1 is centred). */
    fun transformPage(holder: RecyclerView.ViewHolder, offset: Float) {
        if (holder !is ViewHolder) return
        holder.avatar.setProgress(MIN_ALPHA + (1f - MIN_ALPHA) * offset)
    }

    /** Fades the avatar of [holder] to [alpha] over [duration] ms. */
    fun animateAvatarAlpha(holder: RecyclerView.ViewHolder, alpha: Float, duration: Long) {
        holder.itemView.animate().cancel()
        if (duration <= 0L) {
            holder.itemView.alpha = alpha
        } else {
            holder.itemView.animate().alpha(alpha).setDuration(duration).start()
        }
    }

    class ViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val container: android.view.View = ViewCompat.requireViewById(view, R.id.avatar_click_container)
        val avatar: ProfileAvatarView = ViewCompat.requireViewById(view, R.id.avatar_view)
        val title: TextView = ViewCompat.requireViewById(view, R.id.lbl_avatar_title)
    }

    private companion object {
        const val MIN_ALPHA = 0.4f
    }
}
