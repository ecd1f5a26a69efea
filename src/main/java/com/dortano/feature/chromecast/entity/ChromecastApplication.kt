/*
 * Describes a cast receiver application by id and name, unselected by default.
 */
package com.dortano.feature.chromecast.entity

data class ChromecastApplication(
    val id: String,
    val name: String,
    val isSelected: Boolean = false,
)
