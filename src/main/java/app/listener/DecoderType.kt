package app.listener

/**
 * Whether DRM-protected video must be decoded in hardware-backed or in software-backed security.
 */
enum class DecoderType {
    Software,
    Hardware,
}
