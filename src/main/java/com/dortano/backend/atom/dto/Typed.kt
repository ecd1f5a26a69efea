package com.dortano.backend.atom.dto

/**
 * An atom resource, known by its type.
 */
interface Typed {
    val type: ResourceType
}
