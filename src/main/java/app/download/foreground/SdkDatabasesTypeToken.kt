@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.download.foreground

import com.sky.core.player.sdk.db.SdkDatabases
import org.kodein.type.TypeReference

/**
 * TypeReference used to Inject the [SdkDatabases]
 */
class SdkDatabasesTypeToken : TypeReference<SdkDatabases>()
