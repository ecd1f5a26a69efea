package avatarfallback

import com.fenrario.dortano.R
import javax.inject.Inject

/**
 * The images an avatar shows while it has none of its own (or its own fails to load).
 */
class AvatarFallbackProvider @Inject constructor() {
    fun defaultResId(): Int = R.drawable.profile_avatar_fallback

    fun kidResId(): Int = R.drawable.profile_avatar_fallback_kid
}
