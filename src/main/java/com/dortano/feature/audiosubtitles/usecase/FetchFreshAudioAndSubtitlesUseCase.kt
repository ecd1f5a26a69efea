package com.dortano.feature.audiosubtitles.usecase

import com.dortano.backend.atom.audiosubtitle.dto.AudioAndSubtitleLanguagesDto
import com.dortano.client.ClientResult
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.dortano.feature.audiosubtitles.repository.AudioSubtitlesRepository
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Loads the audio and subtitle languages into [AudioSubtitlesRepository].
 */
class FetchFreshAudioAndSubtitlesUseCase @Inject constructor(
    private val api: BackendApi,
    private val audioSubtitlesRepository: AudioSubtitlesRepository,
) {
    suspend operator fun invoke(): ClientResult<AudioAndSubtitleLanguagesDto> = try {
        val languages = api.get(PATH, AudioAndSubtitleLanguagesDto::class.java)
        audioSubtitlesRepository.update(languages)
        ClientResult.Success(languages)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.warn("FetchFreshAudioAndSubtitles", e) { "audio and subtitle languages failed to load" }
        ClientResult.Failure(e)
    }

    private companion object {
        const val PATH = "atom/audio-subtitle"
    }
}
