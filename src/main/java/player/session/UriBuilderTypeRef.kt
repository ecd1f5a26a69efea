/*
 * Subclasses Kodein's TypeReference to capture Uri.Builder as a generic type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import android.net.Uri
import org.kodein.type.TypeReference

private class UriBuilderTypeRef : TypeReference<Uri.Builder>()
