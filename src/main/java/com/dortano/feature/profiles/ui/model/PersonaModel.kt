package com.dortano.feature.profiles.ui.model

import android.graphics.Color
import com.dortano.backend.personas.dto.PersonaDto

/**
 * A persona (profile) of the account as the screens show it.
 */
data class PersonaModel(
    val id: String,
    val displayName: String,
    val type: PersonaType,
    val isAccountHolder: Boolean,
    /** The avatar's dominant colour (#RRGGBB), when the persona has an avatar. */
    val avatarColor: String?,
    /** The avatar as the backend describes it (its colours and pictures), when the persona has one. */
    val avatarModel: AvatarModel? = null,
) {
    enum class PersonaType { Adult, Kid, Teen }

    /** The avatar's look; null without an avatar colour or with one that is not a colour. */
    val avatar: Avatar?
        get() = avatarColor?.let { runCatching { Avatar(Color.parseColor(it)) }.getOrNull() }

    data class Avatar(val backgroundColor: Int)

    /** The colour the screens show the persona in: its avatar's, or the default avatar's. */
    val color: Int
        get() = avatar?.backgroundColor ?: Color.parseColor(AvatarModel.mrPeacock.getDominantColor())

    fun getAvatar(): AvatarModel? = avatarModel

    companion object {
        fun from(dto: PersonaDto): PersonaModel = PersonaModel(
            id = dto.id,
            displayName = dto.displayName,
            type = PersonaType.valueOf(dto.type.name),
            isAccountHolder = dto.isAccountHolder,
            avatarColor = dto.avatar?.dominantColor,
            avatarModel = dto.avatar?.let(AvatarModel::from),
        )
    }
}
