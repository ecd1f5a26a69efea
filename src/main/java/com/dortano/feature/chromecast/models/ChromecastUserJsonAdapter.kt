/*
 * Converts ChromecastUser to and from a sixteen-key JSON object with Moshi, handing each field to
 * an adapter the Moshi instance supplies at construction. fromJson reads the object once, keeping
 * each recognised value in a local and clearing that key's bit in a mask. After the object closes,
 * the mask decides between the plain constructor and the default-arguments constructor, which is
 * found by reflection once and then cached. toJson writes all sixteen keys in a fixed order. The
 * key list, the mask bits and the constructor parameter order must stay aligned.
 */
package com.dortano.feature.chromecast.models

import com.dortano.feature.chromecast.models.ChromecastUser.Consent
import com.dortano.feature.chromecast.models.ChromecastUser.PersonaType
import com.dortano.feature.chromecast.models.ChromecastUser.SessionPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("DEPRECATION_ERROR")
public class ChromecastUserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChromecastUser>() {
  /**
   * Each name's index here is both the branch number selectName returns in fromJson and the bit
   * cleared in mask0 (index 12, sessionPreferences, is bit 0x1000). Reordering or inserting a name
   * means updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("consent", "language",
      "personaId", "personaType", "personaParentalControlRating", "partitionId",
      "registrationDate", "token", "contentSegments", "accountSegments", "trackingId",
      "userEntitlementsAnalytics", "sessionPreferences", "mParticle", "bitRateCeiling",
      "disableBingeAutoplay")

  private val consentAdapter: JsonAdapter<Consent> = moshi.adapter(Consent::class.java, emptySet(),
      "consent")

  /**
   * This one nullable String adapter serves all eight String? fields, for reading and for writing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "language")

  private val personaTypeAdapter: JsonAdapter<PersonaType?> =
      moshi.adapter(PersonaType::class.java, emptySet(), "personaType")

  private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "contentSegments")

  private val sessionPreferencesAdapter: JsonAdapter<SessionPreferences> =
      moshi.adapter(SessionPreferences::class.java, emptySet(), "sessionPreferences")

  private val identifierPairAdapter: JsonAdapter<IdentifierPair?> =
      moshi.adapter(IdentifierPair::class.java, emptySet(), "mParticle")

  /**
   * The boxed Long type lets a JSON null for bitRateCeiling read as null instead of failing.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "bitRateCeiling")

  /**
   * The primitive boolean adapter does not accept JSON null, so disableBingeAutoplay must be true
   * or false whenever its key is present.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "disableBingeAutoplay")

  @Volatile
  private var constructorRef: Constructor<ChromecastUser>? = null

  /**
   * Capacity 36 is exactly the result's length: 21 characters for GeneratedJsonAdapter( plus 14
   * for ChromecastUser plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ChromecastUser").append(')')
    }

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
      "DEPRECATION_ERROR", "DEPRECATION")
  public override fun fromJson(reader: JsonReader): ChromecastUser {
    // -1 sets every bit, and each key that is read clears its own bit. A bit still set at the end
    // marks a field missing from the JSON, which should take its declared default.
    var mask0 = -1
    var consent: Consent? = null
    var language: String? = null
    var personaId: String? = null
    var personaType: PersonaType? = null
    var personaParentalControlRating: String? = null
    var partitionId: String? = null
    var registrationDate: String? = null
    var token: String? = null
    var contentSegments: List<String>? = null
    var accountSegments: List<String>? = null
    var trackingId: String? = null
    var userEntitlementsAnalytics: String? = null
    var sessionPreferences: SessionPreferences? = null
    var mParticle: IdentifierPair? = null
    var bitRateCeiling: Long? = null
    // This starts as false rather than null because the constructor slot is a primitive boolean
    // and needs a value even when the key is absent; the bit left set then makes the default
    // apply.
    var disableBingeAutoplay: Boolean? = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the whole value, including any nested object or array, lets
          // unknown keys pass without stopping the parse.
          reader.skipValue()
        }
        0 -> {
          // consent is non-null in the model, so an explicit JSON null fails here instead of
          // reaching the constructor.
          consent = consentAdapter.fromJson(reader)
          if (consent == null) {
            throw MoshiUtil.unexpectedNull("consent", "consent", reader)
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // An explicit null still clears the bit, so language becomes null rather than its
          // default; only a missing key brings the default into play.
          language = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          personaId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          personaType = personaTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          personaParentalControlRating = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          partitionId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          registrationDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          token = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          contentSegments = stringListAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          accountSegments = stringListAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          trackingId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          userEntitlementsAnalytics = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          sessionPreferences = sessionPreferencesAdapter.fromJson(reader)
          if (sessionPreferences == null) {
            throw MoshiUtil.unexpectedNull("sessionPreferences", "sessionPreferences", reader)
          }
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          mParticle = identifierPairAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          bitRateCeiling = longAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          disableBingeAutoplay = booleanAdapter.fromJson(reader)
          if (disableBingeAutoplay == null) {
            throw MoshiUtil.unexpectedNull("disableBingeAutoplay", "disableBingeAutoplay", reader)
          }
          mask0 = mask0 and 0x8000.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // All sixteen fields were present: no defaults needed.
    if (mask0 == 0xffff.inv()) {
      // The !! operators cannot fail here: this branch means bits 0, 12 and 15 were cleared, and
      // that only happens after their null checks have passed.
      return ChromecastUser(
        consent = consent!!,
        language = language,
        personaId = personaId,
        personaType = personaType,
        personaParentalControlRating = personaParentalControlRating,
        partitionId = partitionId,
        registrationDate = registrationDate,
        token = token,
        contentSegments = contentSegments,
        accountSegments = accountSegments,
        trackingId = trackingId,
        userEntitlementsAnalytics = userEntitlementsAnalytics,
        sessionPreferences = sessionPreferences!!,
        mParticle = mParticle,
        bitRateCeiling = bitRateCeiling,
        disableBingeAutoplay = disableBingeAutoplay!!,
      )
    } else {
      // The parameter list is the sixteen field types in declaration order, followed by the Int
      // mask and the marker type. It must match, in order, the arguments passed to newInstance
      // below.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChromecastUser> = this.constructorRef ?:
          ChromecastUser::class.java.getDeclaredConstructor(Consent::class.java, String::class.java,
          String::class.java, PersonaType::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, List::class.java,
          String::class.java, String::class.java, SessionPreferences::class.java,
          IdentifierPair::class.java, Long::class.javaObjectType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Any bit still set tells the constructor to use that parameter's default. For example, an
      // object holding only consent and sessionPreferences leaves mask0 = 0xFFFFEFFE (only 0x1 and
      // 0x1000 cleared), so the other fourteen parameters take their defaults and the nulls or
      // false passed for them are ignored. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          consent,
          language,
          personaId,
          personaType,
          personaParentalControlRating,
          partitionId,
          registrationDate,
          token,
          contentSegments,
          accountSegments,
          trackingId,
          userEntitlementsAnalytics,
          sessionPreferences,
          mParticle,
          bitRateCeiling,
          disableBingeAutoplay,
          mask0,
          null,
      )
    }
  }

  /**
   * All sixteen keys are written in the same order as options, including those whose value is
   * null. The writer's serializeNulls setting decides whether such null entries appear in the
   * output.
   */
  public override fun toJson(writer: JsonWriter, value: ChromecastUser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consent")
    consentAdapter.toJson(writer, value.consent)
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.name("personaId")
    stringAdapter.toJson(writer, value.personaId)
    writer.name("personaType")
    personaTypeAdapter.toJson(writer, value.personaType)
    writer.name("personaParentalControlRating")
    stringAdapter.toJson(writer, value.personaParentalControlRating)
    writer.name("partitionId")
    stringAdapter.toJson(writer, value.partitionId)
    writer.name("registrationDate")
    stringAdapter.toJson(writer, value.registrationDate)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("contentSegments")
    stringListAdapter.toJson(writer, value.contentSegments)
    writer.name("accountSegments")
    stringListAdapter.toJson(writer, value.accountSegments)
    writer.name("trackingId")
    stringAdapter.toJson(writer, value.trackingId)
    writer.name("userEntitlementsAnalytics")
    stringAdapter.toJson(writer, value.userEntitlementsAnalytics)
    writer.name("sessionPreferences")
    sessionPreferencesAdapter.toJson(writer, value.sessionPreferences)
    writer.name("mParticle")
    identifierPairAdapter.toJson(writer, value.mParticle)
    writer.name("bitRateCeiling")
    longAdapter.toJson(writer, value.bitRateCeiling)
    writer.name("disableBingeAutoplay")
    booleanAdapter.toJson(writer, value.disableBingeAutoplay)
    writer.endObject()
  }
}
