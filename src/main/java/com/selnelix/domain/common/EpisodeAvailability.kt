package com.selnelix.domain.common

/** When an episode an upsell is about can be watched (no file names its values: none is known). */
enum class EpisodeAvailability
