/*
 * Converts CtaDto, which has nine nullable properties, to and from JSON. fromJson reads the keys
 * in any order into locals and records in mask0 whether parentBehaviour and selected were present.
 * When both were present it calls the primary constructor. Otherwise it calls Kotlin's
 * default-argument constructor through reflection and passes the mask, so the class's own defaults
 * fill the absent properties. That constructor is looked up once and cached in constructorRef, and
 * toJson writes all nine keys in a fixed order.
 */
package com.dortano.backend.products.dto

import com.dortano.backend.products.dto.CtaDto.BehaviourDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class CtaDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CtaDto>() {
    /**
     * The order of these names matches the constructor's parameter order, so each index is also
     * the bit in mask0 that Kotlin's default mask uses for that parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "behaviour", "order",
      "accessibilityLabelKey", "labelKey", "labelParameters", "parentBehaviour", "renderHint",
      "selected")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "text")

    private val behaviourDtoAdapter: JsonAdapter<BehaviourDto?> =
      moshi.adapter(BehaviourDto::class.java, emptySet(), "behaviour")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

    private val mapAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, String::class.java), emptySet(), "labelParameters")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "parentBehaviour")

    /**
     * Volatile lets a constructor cached by one thread be seen by the others. If two threads race,
     * both perform the same lookup and store an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<CtaDto>? = null

    public override fun fromJson(reader: JsonReader): CtaDto {
        var text: String? = null
        var behaviour: BehaviourDto? = null
        var order: Int? = null
        var accessibilityLabelKey: String? = null
        var labelKey: String? = null
        var labelParameters: Map<String, String>? = null
        var parentBehaviour: Boolean? = null
        var renderHint: Map<String, String>? = null
        var selected: Boolean? = null
        // Starting at -1 sets every bit to mean "use the default". Kotlin reads only the bits of
        // parameters that declare defaults, so the bits left set for the other seven have no
        // effect.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader)
                1 -> behaviour = behaviourDtoAdapter.fromJson(reader)
                2 -> order = integerAdapter.fromJson(reader)
                3 -> accessibilityLabelKey = stringAdapter.fromJson(reader)
                4 -> labelKey = stringAdapter.fromJson(reader)
                5 -> labelParameters = mapAdapter.fromJson(reader)
                6 -> {
                    // Any value clears the bit, including an explicit JSON null, so a null here
                    // replaces the default instead of falling back to it.
                    parentBehaviour = booleanAdapter.fromJson(reader)
                    // Clear bit 6: parentBehaviour was present, so its default is not used
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> renderHint = mapAdapter.fromJson(reader)
                8 -> {
                    selected = booleanAdapter.fromJson(reader)
                    // Clear bit 8: selected was present, so its default is not used
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties with defaults were present: call the primary constructor directly
        if (mask0 == 0xfffffebf.toInt()) {
            return CtaDto(text, behaviour, order, accessibilityLabelKey, labelKey, labelParameters,
                    parentBehaviour, renderHint, selected)
        }
        var localConstructor: Constructor<CtaDto>? = this.constructorRef
        if (localConstructor == null) {
            // The signature lists the nine property types, then the int mask and the
            // DefaultConstructorMarker that Kotlin appends. Integer.TYPE is the primitive int,
            // while Integer::class.java for order is the boxed type that matches a nullable Int.
            localConstructor =
                      CtaDto::class.java.getDeclaredConstructor(String::class.java,
                      BehaviourDto::class.java, Integer::class.java, String::class.java,
                      String::class.java, Map::class.java, Boolean::class.javaObjectType,
                      Map::class.java, Boolean::class.javaObjectType, Integer.TYPE,
                      MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
        }
// The trailing null fills the marker parameter, which only distinguishes the constructor's
// signature.
return localConstructor.newInstance(
            text,
            behaviour,
            order,
            accessibilityLabelKey,
            labelKey,
            labelParameters,
            parentBehaviour,
            renderHint,
            selected,
            mask0,
            null
        )    }

    public override fun toJson(writer: JsonWriter, value_: CtaDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("behaviour")
        behaviourDtoAdapter.toJson(writer, value_.behaviour)
        writer.name("order")
        integerAdapter.toJson(writer, value_.order)
        writer.name("accessibilityLabelKey")
        stringAdapter.toJson(writer, value_.accessibilityLabelKey)
        writer.name("labelKey")
        stringAdapter.toJson(writer, value_.labelKey)
        writer.name("labelParameters")
        mapAdapter.toJson(writer, value_.labelParameters)
        writer.name("parentBehaviour")
        booleanAdapter.toJson(writer, value_.parentBehaviour)
        writer.name("renderHint")
        mapAdapter.toJson(writer, value_.renderHint)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    public override fun toString(): String = buildString(capacity = 28) {
            append("GeneratedJsonAdapter(").append("CtaDto").append(')') }
}
