package com.selnelix.domain.node.entity

/**
 * The catalogue kind of a node that a collection screen opens.
 */
enum class CatalogueType {
    Collection
}
