package com.dortano.feature.settings.ui.datasettings

import com.dortano.configs.AppSettingsConfigs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataSettingsViewModelTest {

    private val repository = DataSettingsRepository(RuntimeEnvironment.getApplication())

    private fun viewModel(vararg offered: Pair<String, Boolean>) = DataSettingsViewModel(
        repository,
        AppSettingsConfigs().apply {
            update(mapOf("videoQualitySettings" to offered.map { (name, isDefault) -> mapOf("name" to name, "default" to isDefault) }))
        },
    )

    @Test
    fun choicesAreKeptAndShownAgain() {
        val settings = viewModel("Low" to false, "Medium" to false, "Best" to true)
        assertEquals("Best", settings.uiState().value.videoQualityCapping?.name)

        val (low, medium) = settings.uiState().value.cappingOptions
        settings.setVideoQualityCapping(low)
        settings.setDownloadQuality(medium)
        settings.setCellularEnabled(true)
        settings.setAutoDownloadEnabled(true)

        // Shown again, the screen has each choice as the user left it: streaming capped at Low, downloads in Medium.
        val again = viewModel("Low" to false, "Medium" to false, "Best" to true).uiState().value
        assertEquals("Low", again.videoQualityCapping?.name)
        assertEquals("Medium", again.downloadQuality?.name)
        assertTrue(again.cellularEnabled && again.autoDownloadEnabled)
    }

    @Test
    fun aChoiceNoLongerOfferedFallsBackToTheDefault() {
        repository.downloadQuality = "Ultra"
        assertEquals("Medium", viewModel("Low" to false, "Medium" to true).uiState().value.downloadQuality?.name)
        assertEquals(null, viewModel().uiState().value.downloadQuality)
    }

    @Test
    fun aToggleSwitchedIsShownAtOnce() {
        val settings = viewModel("Best" to true)
        settings.setCellularEnabled(true)
        assertTrue(settings.uiState().value.cellularEnabled)
    }

    @Test
    fun aQualityCapShowsTheDescriptionTheAppSettingsGiveIt() {
        val settings = DataSettingsViewModel(
            repository,
            AppSettingsConfigs().apply {
                update(mapOf("videoQualitySettings" to listOf(mapOf("name" to "Low", "description" to "Uses less data", "default" to true))))
            },
        )
        assertEquals("Uses less data", settings.uiState().value.cappingOptions.single().description)
    }

    @Test
    fun nothingChosenYetLeavesBothTogglesOff() {
        val state = viewModel("Best" to true).uiState().value
        assertFalse(state.autoDownloadEnabled || state.cellularEnabled)
    }
}
