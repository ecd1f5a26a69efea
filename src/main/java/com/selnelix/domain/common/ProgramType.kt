package com.selnelix.domain.common

/** The kind of programme an upsell is about (no file names its kinds: none is known). */
enum class ProgramType
