/*
 * Kodein type token for File; its captured type matches the cache directory token's.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.download.foreground

import java.io.File
import org.kodein.type.TypeReference

internal class DownloadDirTypeToken : TypeReference<File>()
