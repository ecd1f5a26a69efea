package com.dortano.feature.profiles.ui.setupyourprofiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import adapters.CombinedAdapter
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.ProfileLayoutIds
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.ui.core.components.ScaledClickContainer
import com.dortano.ui.labels.Labels
import com.fenrario.dortano.R

/**
 * The profiles' cards of set up your profiles: each its avatar and name; a tap on one passes it
 * and its position to [onAddClick].
 */
class PersonaPlugin(
    private val labels: Labels,
    private val onAddClick: (PersonaModel, Int) -> Unit,
) : CombinedAdapter.Delegate<PersonaPlugin.Holder> {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ScaledClickContainer = ViewCompat.requireViewById(view, ProfileLayoutIds.itemClickContainer)
        val avatar: ProfileAvatarView = ViewCompat.requireViewById(view, R.id.your_profiles_avatar)
        val name: TextView = ViewCompat.requireViewById(view, R.id.your_profiles_name)
    }

    override fun handles(item: Any): Boolean = item is PersonaModel

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.your_profiles_item, parent, false))

    override fun onBindViewHolder(holder: Holder, item: Any, position: Int) {
        val persona = item as PersonaModel
        holder.avatar.bind(persona, isNewProfile = false)
        holder.avatar.setProgress(1f)
        holder.name.text = persona.displayName
        holder.container.setOnClickListener { onAddClick(persona, holder.bindingAdapterPosition) }
    }

    /** A card fades with its distance from the centre ([position] 1 is centred). */
    fun transformPage(holder: RecyclerView.ViewHolder, position: Float) {
        if (holder is Holder) holder.name.alpha = position
    }

    /** The content of [holder]'s card (its avatar and name). */
    fun getContentView(holder: Holder): View? = holder.container

    fun getAvatarView(holder: RecyclerView.ViewHolder?): ProfileAvatarView? = (holder as? Holder)?.avatar
}
