package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType

/**
 * An item a rail, a group link or a hero can hold. Items without a slug or a section navigation
 * leave them null.
 */
interface ContentItem {
    val id: String
    val type: ContentType
    val slug: String? get() = null
    val sectionNavigation: String? get() = null
}
