/*
 * Routes analytics events to callbacks kept per event class. addListener and attachAddon file
 * callbacks into one shared map, emit runs the list for the event's class, and release empties the
 * map.
 */
package app.analytics

/**
 * A class to manage subscriptions for AnalyticsListeners
 */
abstract class AbstractEventSubscriptionManager : PlayerEventListener {
	private val subscriptions = mutableMapOf<Class<*>, MutableList<(AnalyticsEvent) -> Unit>>()

	override fun emit(event: AnalyticsEvent) {
		// find the listeners given the event type
		val listeners = subscriptions[event.javaClass]

		// The lookup uses the exact runtime class, so callbacks registered for a supertype never
		// run for subclass events.
		listeners?.forEach {
			it.invoke(event)
		}
	}

	@Suppress("UNCHECKED_CAST")
	final override fun <T : AnalyticsEvent> addListener(eventType: Class<T>, subscription: (T) -> Unit) {
		when (val listeners = subscriptions[eventType]) {
			null -> subscriptions[eventType] = arrayListOf(subscription as (AnalyticsEvent) -> Unit)
			else -> listeners.add(subscription as (AnalyticsEvent) -> Unit)
		}
	}

	@Suppress("UNCHECKED_CAST")
	final override fun attachAddon(subscription: Function1<*, *>) {
		// Addons run only when an emitted event's class is exactly AddonSubscription.
		subscriptions.getOrPut(AddonSubscription::class.java) { arrayListOf() }.add(subscription as (AnalyticsEvent) -> Unit)
	}

	final override fun release() {
		subscriptions.clear()
	}
}
