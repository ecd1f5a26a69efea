package app.analytics

/**
 * The event class under which add-on subscriptions are kept in a subscription manager.
 */
class AddonSubscription : AnalyticsEvent()
