/*
 * Fans each listener call out to every registered PlayerEventListener in list order; release
 * releases each child and then empties the list, so later calls reach nothing until managers are
 * added again.
 */
package app.analytics


internal class CompositeSubscriptionManager : PlayerEventListener {
    val managers = ArrayList<PlayerEventListener>()

    override fun emit(event: AnalyticsEvent) {
        for (manager in managers) {
            manager.emit(event)
        }
    }

    override fun attachAddon(subscription: Function1<*, *>) {
        for (manager in managers) {
            manager.attachAddon(subscription)
        }
    }

    override fun <T : AnalyticsEvent> addListener(eventType: Class<T>, subscription: (T) -> Unit) {
        for (manager in managers) {
            manager.addListener(eventType, subscription)
        }
    }

    override fun release() {
        for (manager in managers) {
            manager.release()
        }

        managers.clear()
    }
}
