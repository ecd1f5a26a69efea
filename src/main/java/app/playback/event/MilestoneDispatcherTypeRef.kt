/*
 * Kodein type token carrying the MilestoneDispatcher type for dependency lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.playback.event

import org.kodein.type.TypeReference

class MilestoneDispatcherTypeRef : TypeReference<MilestoneDispatcher>()
