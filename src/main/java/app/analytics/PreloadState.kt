package app.analytics

enum class PreloadState {
    COMPLETED,
}
