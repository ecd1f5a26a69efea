/*
 * Empty abstract base that each event class in these files extends, giving listeners one common
 * type.
 */
package app.analytics;

public abstract class AnalyticsEvent {
}
