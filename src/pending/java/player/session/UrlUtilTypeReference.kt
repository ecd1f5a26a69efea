package player.session

import com.sky.core.player.sdk.util.UrlUtil
import org.kodein.type.TypeReference

/**
 * Keeps the UrlUtil type argument for Kodein lookups at runtime.
 */
class UrlUtilTypeReference : TypeReference<UrlUtil>()
