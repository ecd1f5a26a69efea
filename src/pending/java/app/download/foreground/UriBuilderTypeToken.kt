package app.download.foreground

import android.net.Uri
import org.kodein.type.TypeReference

/**
 * The token targets Uri.Builder, not Uri itself.
 */
internal class UriBuilderTypeToken : TypeReference<Uri.Builder>()
