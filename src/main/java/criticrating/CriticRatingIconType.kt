package criticrating

/** The icon a VOD movie's critic rating shows in the HUD metadata; no file names its icons. */
enum class CriticRatingIconType
