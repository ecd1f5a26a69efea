/*
 * Converts JSON into AdInstructions leniently. Each flag is read on its own, so a malformed flag
 * becomes null without discarding the other one, and any exception yields null after logging.
 */
package com.sky.sps.api.play.payload

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sky.sps.utils.SpsLogger
import java.lang.reflect.Type
import kotlin.text.toBooleanStrictOrNull

class AdInstructionsDeserializer : JsonDeserializer<AdInstructions?> {

    private fun JsonObject.getBooleanField(key: String): Boolean? {
        // A boolean or string primitive is read as text, and only exactly "true" or "false" is
        // accepted; "True", "1" or numbers give null.
        return if (has(key) && get(key).isJsonPrimitive) {
            get(key).asString.toBooleanStrictOrNull()
        } else {
            null
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AdInstructions? {
        // If json is not an object, asJsonObject throws; that is caught here, logged, and null is
        // returned, and a null json also gives null.
        return try {
            json?.asJsonObject?.let { jsonObj ->

                val daiPreRollEnabled = jsonObj.getBooleanField(DAI_PRE_ROLL_ENABLED)
                val daiMidRollEnabled = jsonObj.getBooleanField(DAI_MID_ROLL_ENABLED)

                AdInstructions(
                    daiPreRollEnabled = daiPreRollEnabled,
                    daiMidRollEnabled = daiMidRollEnabled
                )
            }
        } catch (e: Exception) {
            SpsLogger.LOGGER.log("Error deserializing $json to AdInstructions!")
            null
        }
    }
}
