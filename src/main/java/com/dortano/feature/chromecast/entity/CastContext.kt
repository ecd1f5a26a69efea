/*
 * Optional id and CastContextType describing a cast context; both default null.
 */
package com.dortano.feature.chromecast.entity

data class CastContext(
    val id: String? = null,
    val type: CastContextType? = null,
)
