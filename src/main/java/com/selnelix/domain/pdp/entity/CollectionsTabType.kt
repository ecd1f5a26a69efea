package com.selnelix.domain.pdp.entity

/** The tabs of a details page's collections area. */
enum class CollectionsTabType {
    EPISODES,
    MORE_LIKE_THIS,
    EXTRAS,
}
