package com.dortano.core.menu.usecase

import com.dortano.client.ClientResult
import com.dortano.core.logging.Logger
import com.dortano.core.menu.mapper.toMenu
import com.dortano.core.menu.models.Menu
import com.dortano.core.menu.repository.MenuRepository
import com.dortano.feature.bootstrap.datasource.BootstrapRemoteDataSource
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Loads the menu of a fresh bootstrap into [MenuRepository].
 */
class FetchFreshMenuUseCase @Inject constructor(
    private val bootstrap: BootstrapRemoteDataSource,
    private val menuRepository: MenuRepository,
) {
    suspend fun invoke(): ClientResult<Menu> = try {
        val menu = bootstrap.fetch(refreshLocalisation = false).menu.toMenu()
        menuRepository.update(menu)
        ClientResult.Success(menu)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.warn("FetchFreshMenu", e) { "menu failed to load" }
        ClientResult.Failure(e)
    }
}
