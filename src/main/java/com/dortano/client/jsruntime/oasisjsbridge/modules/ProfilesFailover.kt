/*
 * Lets JavaScript ask whether profiles are in failover mode, passing the query straight to the
 * injected module.
 */
package com.dortano.client.jsruntime.oasisjsbridge.modules

import de.renmezo.oasisjsbridge.JsToJavaInterface
import ka.ProfilesFailoverModule

internal class ProfilesFailover(private val profilesFailoverModule: ProfilesFailoverModule) :
    JsToJavaInterface {
    fun isInFailoverMode(): Boolean = profilesFailoverModule.isInFailoverMode()
}
