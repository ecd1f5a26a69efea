package com.dortano.feature.profiles.ui.whoswatching

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import adapters.CombinedAdapter
import com.dortano.feature.profiles.ui.ProfileLayoutIds
import com.dortano.feature.profiles.ui.model.AvatarItem
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.ui.core.components.ScaledClickContainer
import com.dortano.ui.labels.Labels
import com.fenrario.dortano.R

/**
 * The personas' cards in the who's-watching carousel. A click switches to the persona, a long
 * click asks to edit it; [onSelected] runs for the card that comes to rest in the centre.
 */
internal class AvatarAdapter(
    private val labels: Labels,
    private val onSwitch: (PersonaModel, Int) -> Unit,
    private val onEdit: (PersonaModel, Int) -> Unit,
    private val onSelected: (Int) -> Unit,
) : CombinedAdapter.Delegate<AvatarAdapter.ViewHolder> {

    private var loadingPosition: Int? = null

    override fun handles(item: Any): Boolean = item is AvatarItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.profiles_avatar_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: Any, position: Int) {
        val persona = (item as AvatarItem).persona
        holder.name.text = persona.displayName
        holder.name.contentDescription = persona.displayName
        holder.avatar.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(persona.avatar?.backgroundColor ?: 0xFF808080.toInt())
        }
        val isLoading = loadingPosition == position
        holder.avatar.alpha = if (loadingPosition != null && !isLoading) DIMMED_ALPHA else 1f
        holder.itemView.isActivated = isLoading
        // On the card's container, whose children hand it their touches (its press dip would take
        // them whole, long clicks too).
        holder.container.setScaleAnimationEnabled(false)
        holder.container.setOnClickListener { onSwitch(persona, holder.bindingAdapterPosition) }
        holder.container.setOnLongClickListener {
            onEdit(persona, holder.bindingAdapterPosition)
            true
        }
    }

    /** Scales a card with its distance from the centre ([position] 1 is centred). */
    fun transformAvatarPage(holder: RecyclerView.ViewHolder, position: Float) {
        if (holder !is ViewHolder) return
        holder.name.alpha = position
        if (position >= 1f && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            onSelected(holder.bindingAdapterPosition)
        }
    }

    fun findAvatarView(holder: RecyclerView.ViewHolder?): View? = (holder as? ViewHolder)?.avatar

    /** While switching, the card at [position] shows it is loading and the others are dimmed. */
    fun updateLoadingState(isSwitchingProfile: Boolean, position: Int) {
        loadingPosition = if (isSwitchingProfile) position else null
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ScaledClickContainer = ViewCompat.requireViewById(view, ProfileLayoutIds.pw_profile_container)
        val avatar: View = ViewCompat.requireViewById(view, ProfileLayoutIds.pw_button_container)
        val name: TextView = ViewCompat.requireViewById(view, R.id.pw_profile_name)
    }

    private companion object {
        const val DIMMED_ALPHA = 0.4f
    }
}
