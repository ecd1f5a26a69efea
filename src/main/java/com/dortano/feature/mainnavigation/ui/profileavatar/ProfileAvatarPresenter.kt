package com.dortano.feature.mainnavigation.ui.profileavatar

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.view.doOnPreDraw
import com.dortano.feature.profiles.ui.model.PersonaModel

/**
 * Shows the persona on the user tab: its initial on its avatar's colour.
 */
class ProfileAvatarPresenter(private val view: ProfileAvatarView?) {

    /** [doOnNextImageLoad] runs once the avatar is drawn (at once when there is no view). */
    fun show(persona: PersonaModel, doOnNextImageLoad: () -> Unit) {
        val avatar = view?.profileAvatarView ?: return doOnNextImageLoad()
        avatar.text = persona.displayName.take(1).uppercase()
        avatar.contentDescription = persona.displayName
        avatar.transitionName = persona.id
        (avatar.background as? GradientDrawable)?.setColor(avatarColor(persona.avatarColor))
        avatar.doOnPreDraw { doOnNextImageLoad() }
    }

    /** Shows [persona] as [show] does; with none, nothing is shown. */
    fun render(persona: PersonaModel?, doOnNextImageLoad: () -> Unit) {
        persona?.let { show(it, doOnNextImageLoad) }
    }

    private fun avatarColor(color: String?): Int =
        color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.GRAY
}
