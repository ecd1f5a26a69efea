package manifest

/** A prefetch's download job: media3's downloader (download, cancel, remove). */
typealias BandwidthEstimatorStrategy = androidx.media3.exoplayer.offline.Downloader
