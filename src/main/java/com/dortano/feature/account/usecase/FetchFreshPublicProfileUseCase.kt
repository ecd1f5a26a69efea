package com.dortano.feature.account.usecase

import com.dortano.backend.account.dto.AliasesDto
import com.dortano.backend.account.dto.GetPublicProfileResponse
import com.dortano.backend.account.dto.IdDto
import com.dortano.backend.account.dto.ObfuscatedIdsDto
import com.dortano.backend.account.dto.ProfileDto
import com.dortano.client.ClientResult
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.dortano.feature.account.datasource.PublicProfileDataSource
import com.dortano.feature.account.entity.AliasesEntity
import com.dortano.feature.account.entity.EmailEntity
import com.dortano.feature.account.entity.IdEntity
import com.dortano.feature.account.entity.NflEntity
import com.dortano.feature.account.entity.ObfuscatedIdsEntity
import com.dortano.feature.account.entity.OptOutPreferencesEntity
import com.dortano.feature.account.entity.PublicProfileEntity
import com.dortano.feature.account.entity.ServiceEntity
import com.dortano.feature.account.entity.VerificationDataEntity
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Loads the user's public profile and keeps it in [PublicProfileDataSource]. An answer without a
 * profile is a failure.
 */
class FetchFreshPublicProfileUseCase @Inject internal constructor(
    private val api: BackendApi,
    private val dataSource: PublicProfileDataSource,
) {
    suspend operator fun invoke(): ClientResult<Unit> = try {
        val profile = api.get(PATH, GetPublicProfileResponse::class.java).profile
            ?: throw IOException("public profile answer without a profile")
        dataSource.save(profile.toEntity())
        ClientResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.warn("FetchFreshPublicProfile", e) { "public profile failed to load" }
        ClientResult.Failure(e)
    }

    private fun ProfileDto.toEntity() = PublicProfileEntity(
        id = id?.toEntity(),
        optOutPreferences = optOutPreferences?.let { OptOutPreferencesEntity(nfl = it.nfl?.let { nfl -> NflEntity(consent = nfl.consent, epochMilli = null) }) },
        verificationData = verificationData?.let {
            VerificationDataEntity(it.gracePeriodDate, it.gracePeriodDuration, it.gracePeriodExpired)
        },
        homepageContentSegment = homepageContentSegment,
        // The profile lists its services by name; the entity keeps the first one given.
        service = services?.values?.firstNotNullOfOrNull { it }?.let { ServiceEntity(it.serviceName, it.globalAccess ?: false) },
    )

    private fun IdDto.toEntity() = IdEntity(
        aliases = aliases.toEntity(),
        obfuscatedIds = obfuscatedIds.toEntity(),
        profileId = profileId,
        trackingId = trackingId,
    )

    private fun AliasesDto.toEntity() = AliasesEntity(
        email = email?.let { EmailEntity(it.alias, it.registrationDate, it.verified) },
    )

    private fun ObfuscatedIdsDto.toEntity() = ObfuscatedIdsEntity(
        braze = braze?.toEntity(),
        trackingId = trackingId?.toEntity(),
        yoSpace = yoSpace?.toEntity(),
        conviva = conviva?.toEntity(),
        freewheel = freewheel?.toEntity(),
        adobeAnalytics = adobeAnalytics?.toEntity(),
        mParticle = mParticle.toEntity(),
        newRelic = newRelic.toEntity(),
        algolia = algolia?.toEntity(),
        gaming = gaming?.toEntity(),
    )

    private fun ObfuscatedIdsDto.IdentifierPair.toEntity() = ObfuscatedIdsEntity.IdentifierPairEntity(partyId, profileId)

    private companion object {
        const val PATH = "account/public-profile"
    }
}
