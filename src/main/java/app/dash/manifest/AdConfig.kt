package app.dash.manifest

/**
 * Where ad scheduling starts in a stream. resolvedStartPosition is the start moved past any ads
 * that play back to back from there; it starts out as the configured position.
 */
class AdConfig(val startPosition: Long) {
    var resolvedStartPosition: Long = startPosition
}
