/*
 * Kodein type token that captures Tracker for use as a binding key.
 */
package player.session

import org.kodein.type.TypeReference
import tracking.Tracker

class TrackerTypeReference : TypeReference<Tracker>()
