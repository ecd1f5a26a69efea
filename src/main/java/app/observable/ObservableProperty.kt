/*
 * Holds one value behind a delegated property and lets subclasses veto or react to writes:
 * setValue asks beforeChange first, stores the new value only if it returns true, then calls
 * afterChange with the old and new values.
 */
package app.observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal abstract class ObservableProperty<T>(private var value: T) : ReadWriteProperty<Any?, T> {

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): T = value

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) {
        val oldValue = this.value
        // A false result leaves the stored value untouched and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    open fun beforeChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ): Boolean = true

    open fun afterChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ) = Unit

    override fun toString(): String = "ObservableProperty(value=$value)"
}
