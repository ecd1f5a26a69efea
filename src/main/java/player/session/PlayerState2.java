/*
 * Common abstract base for the session's player states; it has no members.
 */
package player.session;

public abstract class PlayerState2 {
}
