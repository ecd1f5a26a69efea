/*
 * Empty root marker interface; AdMessage, DrmMessage and PlaybackMessage extend it.
 */
package player.session;

public interface SessionMessage {
}
