/*
 * Keeps a process-wide, thread-safe stack of lifecycle observers: add pushes onto the end, and pop
 * removes the most recently added one or returns null when empty.
 */
package com.sky.core.player.sdk.remoteconfiguration

import androidx.lifecycle.LifecycleEventObserver
import java.util.Collections

/**
 * Holds list of [LifecycleEventObserver]'s for lifecycle management.
 */
internal object RemoteConfigLifecycleObserverRegister {

    private val register = Collections.synchronizedList(mutableListOf<LifecycleEventObserver>())

    fun add(observer: LifecycleEventObserver) {
        register.add(observer)
    }

    fun pop() = synchronized(register) { if (register.isEmpty()) null else register.removeAt(register.lastIndex) }

    fun isNotEmpty(): Boolean = register.isNotEmpty()

}
