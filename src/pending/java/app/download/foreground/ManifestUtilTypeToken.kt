/*
 * Internal Kodein type token capturing ManifestManipulatorUtil for injection.
 */
package app.download.foreground

import com.sky.core.player.sdk.util.ManifestManipulatorUtil
import org.kodein.type.TypeReference

internal class ManifestUtilTypeToken : TypeReference<ManifestManipulatorUtil>()
