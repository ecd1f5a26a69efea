/*
 * Converts CtaDto.BehaviourDto, which has action, type and sku, to and from JSON. Only sku has its
 * presence tracked in mask0. When sku was read, the values go straight to the primary constructor.
 * Otherwise the cached default-argument constructor is called through reflection with the mask, so
 * BehaviourDto's own default for sku applies. Unknown keys are skipped, and toJson writes the
 * three keys in a fixed order.
 */
package com.dortano.backend.products.dto

import com.dortano.backend.products.dto.ActionDto.ActionType
import com.dortano.backend.products.dto.CtaDto.BehaviourDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class CtaDto_BehaviourDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BehaviourDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "type", "sku")

    private val actionTypeAdapter: JsonAdapter<ActionType?> = moshi.adapter(ActionType::class.java,
      emptySet(), "action")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

    @Volatile
    private var constructorRef: Constructor<BehaviourDto>? = null

    public override fun fromJson(reader: JsonReader): BehaviourDto {
        var action: ActionType? = null
        var type: String? = null
        var sku: String? = null
        // -0x1 has all 32 bits set, the same as -1. Only bit 2, which is sku's position in options
        // and in the constructor, is ever cleared.
        var mask0 = -0x1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> action = actionTypeAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> {
                    sku = stringAdapter.fromJson(reader)
                    // Clear bit 2: sku was present, so its default is not used
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // After "sku" is read, the mask is 0xffffffff and 0xfffffffb, which equals 0xfffffffb and
        // passes this check. An object without "sku" keeps 0xffffffff and goes on to the
        // reflective constructor.
        if (mask0 == 0xfffffffb.toInt()) {
            return BehaviourDto(action, type, sku)
        }
        var localConstructor: Constructor<BehaviourDto>? = this.constructorRef
        if (localConstructor == null) {
            // The signature is the three property types, then the int mask and Kotlin's
            // DefaultConstructorMarker. Storing the result lets later calls skip the lookup.
            localConstructor =
                      BehaviourDto::class.java.getDeclaredConstructor(ActionType::class.java,
                      String::class.java, String::class.java, Integer.TYPE,
                      MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
        }
// An explicit JSON null for sku also clears its bit, so that null is passed on and the default is
// not used.
return localConstructor.newInstance(
            action,
            type,
            sku,
            mask0,
            null
        )    }

    public override fun toJson(writer: JsonWriter, value_: BehaviourDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionTypeAdapter.toJson(writer, value_.action)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.endObject()
    }

    public override fun toString(): String = buildString(capacity = 41) {
            append("GeneratedJsonAdapter(").append("CtaDto.BehaviourDto").append(')') }
}
