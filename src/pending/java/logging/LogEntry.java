package logging;

/**
 * A single entry queued by {@link logging.QueueLogger}.
 */
public final class LogEntry {
    /**
     * Holds the logger's channel as it was when the entry was queued.
     */
    public o7.b_2 payload;
}
