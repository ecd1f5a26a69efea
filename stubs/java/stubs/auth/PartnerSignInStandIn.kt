package stubs.auth

import com.dortano.feature.auth.store.PartnerSignInStore
import javax.inject.Inject

/**
 * Stand-in for the partner sign-in service, which cannot be had here: no partner token signs
 * anyone in.
 */
class PartnerSignInStandIn @Inject constructor() : PartnerSignInStore {
    override suspend fun signIn(token: String): Boolean = false
}
