/*
 * Empty marker interface extending SessionMessage; it adds no methods.
 */
package player.session;

public interface DrmMessage extends SessionMessage {
}
