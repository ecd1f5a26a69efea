/*
 * Queues one LogEntry for each call to a() or b(). Every entry carries the logger's current
 * channel and is appended to the queue field. That field must be set before either call, or the
 * add throws NullPointerException.
 */
package logging;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A {@link m7.a_2} implementation that adds a {@link LogEntry} carrying its channel
 * to a {@link LinkedBlockingQueue} on each call.
 */
public final class QueueLogger implements m7.a_2 {
    public String name;
    public LinkedBlockingQueue queue;
    /**
     * Channel copied into the payload of every entry this logger queues.
     */
    public o7.b_2 channel;

    @Override
    public final void a() {
        LogEntry logEntry = new LogEntry();
        System.currentTimeMillis();
        o7.b_2 channel = this.channel;

        logEntry.payload = channel;

        Thread currentThread = Thread.currentThread();
        String threadName = currentThread.getName();

        LinkedBlockingQueue blockingQueue = this.queue;

        // On a LinkedBlockingQueue, add throws IllegalStateException when a bounded queue is full,
        // rather than waiting for space.
        blockingQueue.add(logEntry);
    }

    @Override
    public final void b(String s) {
        LogEntry logEntry = new LogEntry();
        System.currentTimeMillis();
        o7.b_2 channel = this.channel;

        logEntry.payload = channel;

        Thread currentThread = Thread.currentThread();
        String threadName = currentThread.getName();

        LinkedBlockingQueue blockingQueue = this.queue;

        // Same queueing path as a(); the entry carries the channel, not the message text.
        blockingQueue.add(logEntry);
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
