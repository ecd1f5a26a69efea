package collectiontype

/** How a collection screen lays its collection out (as the collection's intent parameters carry it). */
enum class CollectionType {
    UNKNOWN,
    COLLECTION_GRID,
}
