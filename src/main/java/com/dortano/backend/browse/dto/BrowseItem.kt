package com.dortano.backend.browse.dto

/**
 * The info of a tile: the atom id and the type string of what the tile shows.
 */
interface BrowseItem {
    val atomId: String
    val type: String
}
