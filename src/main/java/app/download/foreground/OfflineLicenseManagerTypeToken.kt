/*
 * Kodein type token for OfflineLicenseManager; suppressions permit extending TypeReference across
 * module visibility limits.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.download.foreground

import com.comcast.helio.offline.OfflineLicenseManager
import org.kodein.type.TypeReference

class OfflineLicenseManagerTypeToken: TypeReference<OfflineLicenseManager>()
