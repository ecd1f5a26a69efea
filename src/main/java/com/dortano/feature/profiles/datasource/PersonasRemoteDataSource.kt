package com.dortano.feature.profiles.datasource

import com.dortano.backend.personas.avatars.dto.GetAvatarsResponse
import com.dortano.backend.personas.dto.AddPersonaRequest
import com.dortano.backend.personas.dto.AllPersonasDto
import com.dortano.backend.personas.dto.EditControlsRequest
import com.dortano.backend.personas.dto.EditDataCaptureRequest
import com.dortano.backend.personas.dto.EditPersonaRequest
import com.dortano.backend.personas.dto.EditPlaybackRequest
import com.dortano.backend.personas.dto.GetPersonaResponse
import com.dortano.backend.personas.dto.PersonaDto
import com.dortano.core.network.BackendApi
import javax.inject.Inject

/**
 * The personas (profiles) of the signed-in account, from the backend's "personas" endpoint.
 */
class PersonasRemoteDataSource @Inject constructor(
    private val api: BackendApi,
) {
    /** Throws (IOException) when the call fails, e.g. when no one is signed in. */
    suspend fun fetch(): AllPersonasDto = api.get(PATH, AllPersonasDto::class.java)

    /**
     * Adds a persona to the account and answers it as created. A refusal (e.g. a name the account
     * has already) throws [BackendApi.HttpException] with the backend's error document.
     */
    suspend fun create(request: AddPersonaRequest): PersonaDto =
        api.post(PATH, request, AddPersonaRequest::class.java, PersonaDto::class.java)

    /** Changes the persona [id] as [request] says (null fields stay) and answers it as changed; fails as [create] does. */
    suspend fun edit(id: String, request: EditPersonaRequest): PersonaDto =
        api.put("$PATH/$id", request, EditPersonaRequest::class.java, PersonaDto::class.java)

    /** Changes the persona [id]'s video playback settings as [request] says (null fields stay); fails as [create] does. */
    suspend fun editPlayback(id: String, request: EditPlaybackRequest): PersonaDto =
        api.put("$PATH/$id", request, EditPlaybackRequest::class.java, PersonaDto::class.java)

    /** Changes the persona [id]'s data capture (year of birth, gender, zip code) as [request] says (null fields stay); fails as [create] does. */
    suspend fun editDataCapture(id: String, request: EditDataCaptureRequest): PersonaDto =
        api.put("$PATH/$id", request, EditDataCaptureRequest::class.java, PersonaDto::class.java)

    /** Changes the persona [id]'s controls (maturity rating, PIN, profile creation restriction) as [request] says (null fields stay); fails as [create] does. */
    suspend fun editControls(id: String, request: EditControlsRequest): PersonaDto =
        api.put("$PATH/$id", request, EditControlsRequest::class.java, PersonaDto::class.java)

    /** Deletes the persona [id] from the account; fails as [create] does. */
    suspend fun delete(id: String) = api.delete("$PATH/$id")

    /**
     * The persona [id] for selecting it, which the backend gives only for its [pin] when it is
     * protected by one; a wrong PIN throws [BackendApi.HttpException] (403).
     */
    suspend fun verifyPin(id: String, pin: String): PersonaDto =
        api.get("$PATH/$id", GetPersonaResponse::class.java, mapOf("pin" to pin)).persona

    /** The avatars a persona may take, from the backend's "avatars" endpoint; fails as [fetch] does. */
    suspend fun avatars(): GetAvatarsResponse = api.get(AVATARS_PATH, GetAvatarsResponse::class.java)

    private companion object {
        const val PATH = "personas"
        const val AVATARS_PATH = "avatars"
    }
}
