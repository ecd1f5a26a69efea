package com.dortano.feature

import androidx.work.Configuration
import com.dortano.feature.abtesting.worker.FetchAbExperienceWorker
import com.dortano.feature.account.worker.EntitlementsRefreshWorker
import com.dortano.feature.account.worker.UpdatePublicProfileWorker
import com.dortano.feature.account.worker.UpdateUserDetailsWorker
import com.dortano.feature.applogo.worker.UpdateAppLogoWorker
import com.dortano.feature.audiosubtitles.worker.UpdateAudioAndSubtitlesWorker
import com.dortano.feature.bootstrap.worker.FetchBootstrapResourcesWorker
import com.dortano.feature.bootstrap.worker.ProfileVerifierWorker
import com.dortano.feature.browse.BrowseDatabaseCleanupWorker
import com.dortano.feature.browse.VerticalVideoDatabaseCleanupWorker
import com.dortano.feature.labels.worker.FetchLabelsForAllPersonasWorker
import com.dortano.feature.labels.worker.UpdateLabelsWorker
import com.dortano.feature.postauthentication.worker.UpdateAndSetPersonaWorker
import com.dortano.feature.ratinglogos.worker.UpdateRatingLogoWorker
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeatureWorkersRegistrationTest {

    @Test
    fun theAppsWorkManagerConfigurationBuildsEveryFeatureWorker() {
        val app = RuntimeEnvironment.getApplication()
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        listOf(
            UpdateLabelsWorker::class.java,
            UpdateAppLogoWorker::class.java,
            FetchBootstrapResourcesWorker::class.java,
            UpdatePublicProfileWorker::class.java,
            UpdateRatingLogoWorker::class.java,
            UpdateAudioAndSubtitlesWorker::class.java,
            FetchAbExperienceWorker::class.java,
            BrowseDatabaseCleanupWorker::class.java,
            VerticalVideoDatabaseCleanupWorker::class.java,
            UpdateUserDetailsWorker::class.java,
            EntitlementsRefreshWorker::class.java,
            FetchLabelsForAllPersonasWorker::class.java,
            UpdateAndSetPersonaWorker::class.java,
            ProfileVerifierWorker::class.java,
        ).forEach { workerClass ->
            val worker = factory.createWorker(app, workerClass.name, workerParameters())
            assertTrue(workerClass.name, workerClass.isInstance(worker))
        }
    }
}
