package snap

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snaps a highlight rail so that a fling or drag settles with one item aligned.
 */
class RailSnapHelper : LinearSnapHelper()
