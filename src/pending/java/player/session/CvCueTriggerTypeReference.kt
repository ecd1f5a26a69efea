/*
 * Kodein TypeReference capturing CvCueTriggerController for type-based resolution.
 */
package player.session

import com.sky.core.player.sdk.cvcue.CvCueTriggerController
import org.kodein.type.TypeReference

class CvCueTriggerTypeReference : TypeReference<CvCueTriggerController>()
