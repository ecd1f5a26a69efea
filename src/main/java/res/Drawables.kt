package res

import com.selnelix.corecomponents.R

/** Drawables of the core components. */
object Drawables {
    val expirationBadgeBackground: Int = R.drawable.expiration_badge_background
}
