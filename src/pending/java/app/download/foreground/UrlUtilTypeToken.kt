package app.download.foreground

import com.sky.core.player.sdk.util.UrlUtil
import org.kodein.type.TypeReference

/**
 * Kodein resolves the UrlUtil binding through this token.
 */
internal class UrlUtilTypeToken : TypeReference<UrlUtil>()
