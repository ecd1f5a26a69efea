/*
 * Defines a parcelable playback source that holds a session and can be copied with a session
 * transformed by a builder function.
 */
package com.dortano.player.models

import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keeps this interface from being removed or renamed when code shrinking runs.
 */
@Keep
public interface PlaybackSource : Parcelable {

    public val session: Session

    public fun copy(newSessionBuilder: (Session) -> Session): PlaybackSource
}
