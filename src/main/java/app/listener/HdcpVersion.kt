package app.listener

import kotlinx.serialization.Serializable

@Serializable
enum class HdcpVersion {
    V1,
    V2,
    V2_1,
    V2_2,
    V2_3,
}
