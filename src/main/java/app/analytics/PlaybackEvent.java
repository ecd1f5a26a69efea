/*
 * Abstract AnalyticsEvent subtype that declares no members of its own.
 */
package app.analytics;

public abstract class PlaybackEvent extends AnalyticsEvent {
}
