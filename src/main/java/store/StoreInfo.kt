package store

/**
 * The store this build is for.
 */
class StoreInfo(val store: Store) {
    enum class Store { Google, Amazon }
}
