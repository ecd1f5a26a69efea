package app.playback.event

import kotlin.reflect.KClass

/** The milestone classes whose spans make up a video startup, in the order they are reported. */
class StartupMilestoneProvider(val milestones: List<KClass<out Milestone>>)
