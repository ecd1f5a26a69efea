/*
 * Kodein type token that captures ExperienceType for use as a binding key.
 */
package player.session

import app.device.ExperienceType
import org.kodein.type.TypeReference

class ControllerTypeReference : TypeReference<ExperienceType>()
