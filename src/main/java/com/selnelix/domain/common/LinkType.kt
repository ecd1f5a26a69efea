package com.selnelix.domain.common

/**
 * What a collection asset links to. [NONE]: the asset names no link type.
 */
enum class LinkType {
    NONE
}
