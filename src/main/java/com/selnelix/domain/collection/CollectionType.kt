package com.selnelix.domain.collection

/** How a collection screen lays its collection out: a grid of its tiles, or (unknown) as its opener does not say. */
enum class CollectionType {
    UNKNOWN,
    COLLECTION_GRID,
    COLLECTION_SUB_GROUP,
}
