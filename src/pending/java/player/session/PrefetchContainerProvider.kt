/*
 * Keeps a DI container and resolves a PrefetchContainer from it lazily, on first access of the
 * delegated property.
 */
package player.session

import com.sky.core.player.sdk.prefetch.PrefetchContainer

import org.kodein.di.DI
import org.kodein.di.instance

internal class PrefetchContainerProvider(private val di: DI) {
    private val tag = PrefetchContainerProvider::class.java.simpleName

    private val prefetchContainer: PrefetchContainer by di.instance<PrefetchContainer>()
}
