/*
 * Lists two resolution capping levels; SD has ordinal zero and HD has ordinal one.
 */
package com.sky.sps.api.play.payload

enum class SpsResolutionCapping {
    SD,
    HD
}
