package com.dortano.feature.audiosubtitles.repository

import com.dortano.backend.atom.audiosubtitle.dto.AudioAndSubtitleLanguagesDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The languages that audio and subtitle tracks come in, with their display names, each list in
 * rank order; empty until loaded.
 */
@Singleton
class AudioSubtitlesRepository @Inject constructor() {

    private val _audioLanguages = MutableStateFlow<List<AudioAndSubtitleLanguagesDto.AudioLanguageDto>>(emptyList())
    val audioLanguages: StateFlow<List<AudioAndSubtitleLanguagesDto.AudioLanguageDto>> = _audioLanguages

    private val _subtitleLanguages = MutableStateFlow<List<AudioAndSubtitleLanguagesDto.SubtitleLanguageDto>>(emptyList())
    val subtitleLanguages: StateFlow<List<AudioAndSubtitleLanguagesDto.SubtitleLanguageDto>> = _subtitleLanguages

    fun update(languages: AudioAndSubtitleLanguagesDto) {
        _audioLanguages.value = languages.audioLanguages.sortedBy { it.rank }
        _subtitleLanguages.value = languages.subtitleLanguages.sortedBy { it.rank }
    }
}
