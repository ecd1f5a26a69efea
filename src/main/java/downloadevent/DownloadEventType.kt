package downloadevent

/** A kind of download event the analytics are told of, by its event name. No file names one yet. */
enum class DownloadEventType(val eventName: String)
