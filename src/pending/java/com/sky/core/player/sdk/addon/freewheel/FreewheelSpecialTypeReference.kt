/*
 * Subclasses Kodein's TypeReference so the D_2 type argument stays available at runtime.
 */
package com.sky.core.player.sdk.addon.freewheel

import l6.D_2
import org.kodein.type.TypeReference

class FreewheelSpecialTypeReference : TypeReference<D_2>()
