package com.dortano.feature.postauthentication

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dortano.feature.account.worker.UpdatePublicProfileWorker
import com.dortano.feature.account.worker.UpdateUserDetailsWorker
import com.dortano.feature.labels.worker.FetchLabelsForAllPersonasWorker
import com.dortano.feature.postauthentication.worker.UpdateAndSetPersonaWorker
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The work that follows a sign-in: choose the persona, load the user's details and public
 * profile, and the labels of every persona's language. Enqueued as one unique piece of work, so a
 * second sign-in replaces what the first left unfinished.
 */
class PostAuthenticationWork @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun enqueue() {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val requests = listOf(
            UpdateAndSetPersonaWorker::class.java,
            UpdateUserDetailsWorker::class.java,
            UpdatePublicProfileWorker::class.java,
            FetchLabelsForAllPersonasWorker::class.java,
        ).map { OneTimeWorkRequest.Builder(it).setConstraints(constraints).build() }
        WorkManager.getInstance(context).enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.REPLACE, requests)
    }

    companion object {
        const val UNIQUE_WORK_NAME = "post-authentication"
    }
}
