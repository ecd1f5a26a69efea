/*
 * Parcelable avatar for the profile screens, built from the backend's AvatarDto with from() or
 * taken from one of two built-in defaults. Colours are kept as strings and are only parsed when
 * gradientColor is read. Images are either a remote URL or a local resource. of() returns a
 * persona's avatar, or mrPeacock when the persona has none.
 */
package com.dortano.feature.profiles.ui.model

import android.graphics.Color
import android.os.Parcelable
import com.dortano.backend.personas.avatars.dto.AvatarDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvatarModel constructor(
    private val id: String,
    private val ambientColor: String,
    private val dominantColor: String,
    private val secondaryColor: String,
    private val normalImage: Image?,
    private val franchiseImageUrl: String?,
    private val franchise: String?,
    private val character: String?
) : Parcelable {

    sealed class Image : Parcelable {
        @Parcelize
        data class Url(val url: String) : Image(), Parcelable
        @Parcelize
        data class Resource(val resId: Int) : Image(), Parcelable
    }

    fun getId() = id

    fun getAmbientColor() = ambientColor
    fun getCharacter() = character
    fun getDominantColor() = dominantColor
    fun getFranchise() = franchise
    fun getFranchiseImageUrl() = franchiseImageUrl
    /**
     * Returns the same id as getId().
     */
    fun getIdValue() = id
    fun getNormalImage() = normalImage
    fun getSecondaryColor() = secondaryColor

    /** The colour the screens' background takes behind this avatar: its ambient colour. */
    val gradientColor: Int?
        get() = runCatching { Color.parseColor(ambientColor) }.getOrNull()

    /**
     * Defaults and factories; from() leaves normalImage null when the DTO has no
     * avatarBottomClipped link.
     */
    companion object {
        // Both built-in avatars use the id "-1" and have no images, so only their colours and
        // character set them apart.
        val mrPeacock: AvatarModel = AvatarModel(
            id = "-1",
            ambientColor = "#0000C2",
            dominantColor = "#467AFF",
            secondaryColor = "#0000B4",
            normalImage = null,
            franchiseImageUrl = null,
            franchise = "Peacock",
            character = "Mr. Peacock - Jordan"
        )
        val peaky: AvatarModel = AvatarModel(
            id = "-1",
            ambientColor = "#085E00",
            dominantColor = "#36F34C",
            secondaryColor = "#106C00",
            normalImage = null,
            franchiseImageUrl = null,
            franchise = "Peacock",
            character = "Peaky"
        )

        /** The avatar the backend describes in [dto]. */
        fun from(dto: AvatarDto): AvatarModel = AvatarModel(
            id = dto.id,
            ambientColor = dto.ambientColor,
            dominantColor = dto.dominantColor,
            secondaryColor = dto.secondaryColor,
            normalImage = dto.links?.avatarBottomClipped?.href?.let(Image::Url),
            franchiseImageUrl = dto.links?.franchiseLogo?.href,
            franchise = dto.franchise,
            character = dto.character,
        )

        /** The avatar of [persona]: the backend's, or the default one ([mrPeacock]) while it has none. */
        fun of(persona: PersonaModel): AvatarModel = persona.avatarModel ?: mrPeacock
    }

    /**
     * Returns this same instance, not a copy.
     */
    fun asModel(): AvatarModel {
        return this
    }
}
