package app.subtitle

/** Where a [SubtitleAppearance]'s style comes from. No file names its values. */
enum class SubtitleSource
