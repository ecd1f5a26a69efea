package app.listener

import kotlinx.serialization.Serializable

@Serializable
enum class DrmSecurityLevel {
    Software,
    Hardware,
}
