package content

import com.selnelix.domain.common.ContentType

/**
 * A search hit: its content type and why and where the search found it.
 */
interface Describable {
    val type: ContentType
    val matchReason: String?
    val queryId: String?
    val objectId: String?
}
