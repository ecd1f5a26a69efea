/*
 * Kodein type token carrying the ExperienceType type for dependency lookups.
 */
package app.playback.event

import app.device.ExperienceType
import org.kodein.type.TypeReference

class StatsTypeRef : TypeReference<ExperienceType>()
