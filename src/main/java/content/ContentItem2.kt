package content

import com.dortano.backend.sections.dto.ContentItem

/**
 * A content item of the sections service (groups, group links, linear assets); its type comes
 * from the same content type list.
 */
interface ContentItem2 : ContentItem
