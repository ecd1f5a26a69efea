/*
 * Sends a String argument to one of two repository helpers, along with the stored repository and
 * helper. Kind 0 selects processString and any other kind selects collectString. A null or
 * non-String argument throws.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics

import kotlin.jvm.internal.A_2
import kotlin.jvm.functions.Function1

internal class RepositoryStringFunction(
    val repository: MediaTailorMainAssetAdRepositoryImpl,
    val helper: A_2,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return if (kind == 0) {
            MediaTailorMainAssetAdRepositoryImpl.processString(repository, helper, arg as String)
        } else {
            MediaTailorMainAssetAdRepositoryImpl.collectString(repository, helper, arg as String)
        }
    }
}
