/*
 * Subclasses Kodein's TypeReference so the BookmarkService type argument is kept as a runtime type
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.bookmark.BookmarkService

import org.kodein.type.TypeReference

internal class BookmarkServiceTypeReference : TypeReference<BookmarkService>()
