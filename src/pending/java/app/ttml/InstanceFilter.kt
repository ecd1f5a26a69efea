/*
 * Predicate that matches only values that are FilteredEntry instances.
 */
package app.ttml

import app.entries.FilteredEntry

object InstanceFilter: Function1<Any?, Boolean> {

    override fun invoke(p1: Any?): Boolean {
       return p1 is FilteredEntry
    }

}
