package content

import com.dortano.client.feature.collections.models.SectionsLinks
import com.selnelix.domain.common.ContentType

/**
 * A section of a page: a rail, a group, a group link or a banner set. Sections without a slug,
 * a section navigation or links leave them null.
 */
interface Section {
    val id: String
    val type: ContentType
    val slug: String? get() = null
    val sectionNavigation: String? get() = null
    val links: SectionsLinks? get() = null
}
