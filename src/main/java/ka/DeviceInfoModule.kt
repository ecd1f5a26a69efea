package ka

/**
 * A module the client's JS runtime reads through the bridge: what JS may know of the device. It is
 * bound to the JS global [globalName].
 */
interface DeviceInfoModule {
    val globalName: String

    fun deviceLanguage(): String
    fun deviceUUID(): String
    fun deviceID(): String
    fun deviceType(): String
}
