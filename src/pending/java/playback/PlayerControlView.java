/*
 * UI control contract built around an Android View and a RemoteService player. Attaches the player
 * and view, shows or hides the view and its controller, and reads or sets volume and state.
 */
package playback;

import remotecontrol.RemoteService;

import android.view.View;

/**
 * Player control UI component.
 */
public interface PlayerControlView {

    void setEnabled(boolean enabled);

    boolean isPlaying();

    void attachView(View view);

    void setPlayer(RemoteService player);

    void attachPlayer(RemoteService player);

    RemoteService getPlayer();

    int getState();

    float getVolume();

    View getPlayerView();

    void hide();

    void show();

    void setVolume(float volume);

    boolean isControllerVisible();

    void showController();
}
