/*
 * Kodein TypeReference subclass that captures ManifestManipulatorUtil; the Int constructor ignores
 * its argument.
 */
package player.session

import com.sky.core.player.sdk.util.ManifestManipulatorUtil
import org.kodein.type.TypeReference

class ManifestManipulatorUtilTypeRef() : TypeReference<ManifestManipulatorUtil>() {
    constructor(i: Int) : this()
}
