package destinations

import com.dortano.core.deeplinks.DeeplinkNavigation
import com.dortano.core.deeplinks.DeeplinkProfilesParams

/**
 * Where the startup screen goes once the app is ready.
 */
sealed class Destination {
    object Home : Destination()
    data class ProfilesFromTemplate(val params: DeeplinkProfilesParams) : Destination()
    data class FreeTierRoadblock(val navigation: DeeplinkNavigation, val slug: String) : Destination()
    data class NoAccessRoadblock(val navigation: DeeplinkNavigation, val slug: String) : Destination()
    data class DeeplinkProfiles(val params: DeeplinkProfilesParams) : Destination()
    data class ServiceUnavailable(val slug: String, val navigation: DeeplinkNavigation) : Destination()
    object Startup : Destination()
    data class Unavailable(val slug: String, val navigation: DeeplinkNavigation) : Destination()
    object Close : Destination()
}
