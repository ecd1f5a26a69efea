package iconography

import javax.inject.Inject

/** The design system's icon set, as its theme hands it to the screens (the screens built draw none of it). */
class Iconography

class IconographyProvider @Inject constructor() {
    fun get(): Iconography = Iconography()
}
