/*
 * Idle player state with no data, so one shared INSTANCE serves every use.
 */
package player.session;

public final class IdleState extends PlayerState2 {

    public static final IdleState INSTANCE = new IdleState();
}
