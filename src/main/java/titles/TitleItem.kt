package titles

/**
 * The carousel's last item: the card that adds a profile.
 */
object TitleItem
