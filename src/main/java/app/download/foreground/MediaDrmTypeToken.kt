/*
 * Kodein type token for MediaDrm, built by subclassing TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.download.foreground

import android.media.MediaDrm
import org.kodein.type.TypeReference

class MediaDrmTypeToken : TypeReference<MediaDrm>()
