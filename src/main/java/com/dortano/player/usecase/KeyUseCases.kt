package com.dortano.player.usecase

import com.dortano.player.repository.KeyActionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** The player's key actions, as their keys are pressed. */
class GetKeyActionUseCase @Inject constructor(private val repository: KeyActionRepository) {
    operator fun invoke(): Flow<KeyActionRepository.KeyAction> = repository.keyActions
}

/** A key went down on a player screen. */
class OnKeyDownUseCase @Inject constructor(private val repository: KeyActionRepository) {
    suspend fun execute(keyCode: Int) = repository.onKeyDown(keyCode)
}

/** A key went up on a player screen (actions follow the key going down). */
class OnKeyUpUseCase @Inject constructor() {
    suspend fun execute(keyCode: Int) = Unit
}
