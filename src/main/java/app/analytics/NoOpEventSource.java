/*
 * Subclass of AbstractEventSubscriptionManager that adds and overrides nothing, keeping base
 * behavior.
 */
package app.analytics;

public final class NoOpEventSource extends AbstractEventSubscriptionManager {
}
