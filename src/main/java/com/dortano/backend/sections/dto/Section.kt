package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType

/**
 * A section of a page: a rail, a group, a group link or a banner set. The optional members are
 * null for sections that do not carry them.
 */
interface Section {
    val id: String
    val type: ContentType
    val slug: String? get() = null
    val sectionNavigation: String? get() = null
    val links: SectionsLinksDto? get() = null
}
