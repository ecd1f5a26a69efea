/*
 * Forwards telemetry onto the main thread for a player event dispatcher, alongside a clock and a
 * pending-event buffer.
 */
package app.diagnostics;

import android.os.Handler;
import android.os.Looper;

import app.playback3.PlayerEventDispatcher;
import app.tasks.TaskRunnable;
import com.fenrario.dortano.util.Clock;
import json.EventBuffer;

public final class MainThreadPoster {

    public final PlayerEventDispatcher listener;
    public final Clock clock;
    public final EventBuffer pendingEvents;

    public MainThreadPoster(PlayerEventDispatcher playerEventDispatcher) {
        this.clock = new Clock();
        this.listener = playerEventDispatcher;
        this.pendingEvents = new EventBuffer();
    }

    public final void postToMainThread(final TelemetryData telemetryData) {
        // Posting only enqueues the task on the main looper; the caller returns at once and the
        // work runs later on the main thread.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 3, telemetryData));
    }
}
