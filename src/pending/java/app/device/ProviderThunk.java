/*
 * Defers one of two PlaylistController lookups into a Function0, with an index that selects which
 * lookup runs.
 */
package app.device;

import app.tasks.TaskHandle;

import kotlin.jvm.functions.Function0;

public final class ProviderThunk implements Function0 {
    public final int index;
    public final PlaylistController controller;

    public ProviderThunk(PlaylistController playlistController, int index) {
        this.index = index;
        this.controller = playlistController;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                PlaylistController playlistController = this.controller;
                // Index 0 applies the controller's mapper to its mapperInput and casts the output
                // to TaskHandle.
                return (TaskHandle) playlistController.mapper.invoke(playlistController.mapperInput);
            default:
                // Every other index queries the audio manager for the hdmi_encodings parameter
                // string.
                return this.controller.audioManager.getParameters("hdmi_encodings");
        }
    }
}
