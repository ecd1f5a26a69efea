package ja

import ka.AppServiceConfigurationModule
import ka.BootstrapConfigurationModule
import ka.CacheModule
import ka.CollectionsServiceLoggerModule
import ka.DeviceInfoModule
import ka.FeatureConfigurationModule
import ka.LanguageStorageModule
import ka.LocalisationStorageModule
import ka.ProfilesFailoverModule
import ka.ServerTimestampModule
import ka.UserCredentialStorageModule

/**
 * Exposes the client's modules to its JS runtime, one overload per module type.
 */
interface JsModuleHandler {
    fun register(module: AppServiceConfigurationModule)
    fun register(module: BootstrapConfigurationModule)
    fun register(module: CacheModule)
    fun register(module: DeviceInfoModule)
    fun register(module: FeatureConfigurationModule)
    fun register(module: LanguageStorageModule)
    fun register(module: LocalisationStorageModule)
    fun register(module: ServerTimestampModule)
    fun register(module: UserCredentialStorageModule)
    fun register(module: CollectionsServiceLoggerModule)
    fun register(module: ProfilesFailoverModule)
}
