/*
 * Deferred action carrying one int for a session controller, with the step choosing what it means:
 * 0 selects that subtitle track, 4 selects that audio track, 1 and 3 report video and overall
 * bitrate, 2 reports volume, and any other step reports audio bitrate. Track selection acts on the
 * player engine item and always returns Unit. The reports go to the ad controller and return null
 * when it is absent.
 */
package player.session;

import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrackSelectionDispatcher implements Function0 {
    public final int step;
    public final int $value;
    public final SessionControllerImpl this$0;

    public TrackSelectionDispatcher(SessionControllerImpl sessionControllerImpl, int value, int step) {
        this.step = step;
        this.this$0 = sessionControllerImpl;
        this.$value = value;
    }

    public final Object invoke() {
        switch (this.step) {
            case 0: {
                PlayerEngineItem playerEngineItem = this.this$0.getOrCreatePlayerEngineItem();
                // Subtitles are enabled with the session options' subtitle appearance first, and
                // only then is the track picked by the same int.
                playerEngineItem.enableSubtitles(this.this$0.getSessionOptions().getSubtitleAppearance());
                playerEngineItem.selectSubtitle(this.$value);
                return Unit.INSTANCE;
            }
            case 1: {
                PlayerListener playerListener = this.this$0.getAdController();
                if (playerListener != null) {
                    playerListener.playbackVideoBitrateChanged(this.$value);
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 2: {
                PlayerListener playerListener = this.this$0.getAdController();
                if (playerListener != null) {
                    // The int goes to onVolumeChanged unchanged; FrameRateVolumeDispatcher instead
                    // sets the volume from a float.
                    playerListener.onVolumeChanged(this.$value);
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 3: {
                PlayerListener playerListener = this.this$0.getAdController();
                if (playerListener != null) {
                    playerListener.playbackBitrateChanged(this.$value);
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 4:
                this.this$0.getOrCreatePlayerEngineItem().selectAudio(this.$value);
                return Unit.INSTANCE;
            // Step 5 and above, and any negative step, all report audio bitrate.
            default: {
                PlayerListener playerListener = this.this$0.getAdController();
                if (playerListener != null) {
                    playerListener.playbackAudioBitrateChanged(this.$value);
                    return Unit.INSTANCE;
                }
                return null;
            }
        }
    }
}
