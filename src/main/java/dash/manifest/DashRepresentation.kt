package dash.manifest

import androidx.media3.exoplayer.dash.manifest.Representation

/** A DASH representation made of segments (a segment list or template), as media3 parses it. */
typealias DashRepresentation = Representation.MultiSegmentRepresentation
