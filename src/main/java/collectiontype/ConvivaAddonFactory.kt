package collectiontype

/** How a collection screen lays its collection out (as the collection's intent parameters carry it). */
enum class ConvivaAddonFactory {
    UNKNOWN,
    COLLECTION_GRID,
}
