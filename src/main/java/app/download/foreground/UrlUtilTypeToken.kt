/*
 * Kodein type token for UrlUtil, kept internal to this module.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.download.foreground

import com.sky.core.player.sdk.addon.util.UrlUtil
import org.kodein.type.TypeReference

internal class UrlUtilTypeToken : TypeReference<UrlUtil>()
