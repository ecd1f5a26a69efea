/*
 * Kodein type token for the nested Android Uri.Builder class.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.download.foreground

import android.net.Uri
import org.kodein.type.TypeReference

internal class UriBuilderTypeToken : TypeReference<Uri.Builder>()
