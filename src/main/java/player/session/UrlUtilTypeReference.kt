/*
 * Kodein type token that captures UrlUtil for use as a binding key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.addon.util.UrlUtil
import org.kodein.type.TypeReference

class UrlUtilTypeReference : TypeReference<UrlUtil>()
