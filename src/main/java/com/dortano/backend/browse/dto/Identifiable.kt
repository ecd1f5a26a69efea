package com.dortano.backend.browse.dto

/**
 * The info of a rail, known by its atom id.
 */
interface Identifiable {
    val atomId: String
}
