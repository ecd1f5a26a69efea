/*
 * Names cast session lifecycle stages: starting, resuming, ending and suspension.
 */
package com.dortano.feature.chromecast.entity

public enum class CastSessionEvent {
    Starting,
    Started,
    StartFailed,
    Ending,
    Ended,
    Resuming,
    Resumed,
    ResumeFailed,
    Suspended,
}
