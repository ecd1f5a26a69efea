/*
 * Runs as a Hilt-injected WorkManager coroutine job that asks DetermineCurrentPersona for a result
 * and passes its profile to UpdateAndSetPersona. It does this only for a Persona or Default result
 * that has a profile, and wraps the whole run in a trace section.
 */
package com.dortano.feature.postauthentication.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.dortano.feature.postauthentication.persona.DetermineCurrentPersona
import com.dortano.feature.postauthentication.persona.PersonaResult
import com.dortano.feature.postauthentication.persona.UpdateAndSetPersona

import androidx.tracing.Trace

@HiltWorker
internal class UpdateAndSetPersonaWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val updateAndSetPersona: UpdateAndSetPersona,
    private val determineCurrentPersona: DetermineCurrentPersona
) : CoroutineWorker(context, params) {

    /**
     * Reports success whenever both calls return; an exception from either dependency is not
     * caught and escapes doWork, while finally still closes the trace section.
     */
    override suspend fun doWork(): ListenableWorker.Result = try {
        Trace.beginSection("CoroutineWorker: UpdateAndSetPersonaWorker")

        // Any other result kind, or a null profile, skips the update.
        when (val personaResult = determineCurrentPersona()) {
            is PersonaResult.Persona, is PersonaResult.Default -> personaResult.profile?.let {
                // The flag is true only for a Default result and false for Persona.
                updateAndSetPersona.update(it, personaResult is PersonaResult.Default)
            }
        }

        ListenableWorker.Result.success()
    } finally {
        Trace.endSection()
    }
}
