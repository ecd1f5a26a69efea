/*
 * Subclasses Kodein's TypeReference so the Activity type argument is kept for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import android.app.Activity

import org.kodein.type.TypeReference

class ActivityTypeReference : TypeReference<Activity>()
