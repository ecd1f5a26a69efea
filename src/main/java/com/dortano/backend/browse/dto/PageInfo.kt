package com.dortano.backend.browse.dto

/**
 * The info of a page, known by its atom id and type string.
 */
interface PageInfo {
    val atomId: String
    val type: String
}
