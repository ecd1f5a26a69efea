/*
 * Converts between a JSON object and AppServiceConfigs, using one adapter per field type obtained
 * from the given Moshi instance at construction. fromJson stores each matched field in a local
 * nullable variable, then builds the object only after the closing brace has been consumed. toJson
 * writes all eight fields in a fixed order. The endpoints, nflConsent, googleSignIn and atom
 * values are handled by the adapters Moshi returns for those types.
 */
package com.dortano.client.components.configuration

import com.dortano.client.components.configuration.AppServiceConfigs.Atom
import com.dortano.client.components.configuration.AppServiceConfigs.Endpoints
import com.dortano.client.components.configuration.AppServiceConfigs.GoogleSignIn
import com.dortano.client.components.configuration.AppServiceConfigs.NflConsent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppServiceConfigsJsonAdapter(
  moshi: Moshi
): JsonAdapter<AppServiceConfigs>() {
  /**
   * Each name's position is the index that the when branches in fromJson match on, from 0 for
   * "endpoints" to 7 for "atom", so inserting or reordering a name shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("endpoints", "platform",
      "pcmsVersion", "hmacClientName", "hmacAlgorithmVersion", "nflConsent", "googleSignIn",
      "atom")

  private val endpointsAdapter: JsonAdapter<Endpoints> =
      moshi.adapter(Endpoints::class.java, emptySet(), "endpoints")

  private val platformAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  /**
   * This one nullable adapter serves pcmsVersion, hmacClientName and hmacAlgorithmVersion.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "pcmsVersion")

  private val nflConsentAdapter: JsonAdapter<NflConsent> =
      moshi.adapter(NflConsent::class.java, emptySet(), "nflConsent")

  private val googleSignInAdapter: JsonAdapter<GoogleSignIn> =
      moshi.adapter(GoogleSignIn::class.java, emptySet(), "googleSignIn")

  private val atomAdapter: JsonAdapter<Atom> = moshi.adapter(Atom::class.java, emptySet(), "atom")

  override fun fromJson(reader: JsonReader): AppServiceConfigs {
    var endpoints: Endpoints? = null
    var platform: String? = null
    var pcmsVersion: String? = null
    var hmacClientName: String? = null
    var hmacAlgorithmVersion: String? = null
    var nflConsent: NflConsent? = null
    var googleSignIn: GoogleSignIn? = null
    var atom: Atom? = null
    reader.beginObject()
    // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the last
    // occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field fails right away here, while an absent key
          // is only caught after the loop.
          endpoints = endpointsAdapter.fromJson(reader) ?: throw
              unexpectedNull("endpoints", "endpoints", reader)
        }

        1 -> {
          platform = platformAdapter.fromJson(reader) ?: throw
              unexpectedNull("platform", "platform", reader)
        }

        // These three are optional: a JSON null and a missing key both leave the property null
        // without error.
        2 -> pcmsVersion = stringAdapter.fromJson(reader)
        3 -> hmacClientName = stringAdapter.fromJson(reader)
        4 -> hmacAlgorithmVersion = stringAdapter.fromJson(reader)
        5 -> {
          nflConsent = nflConsentAdapter.fromJson(reader) ?: throw
              unexpectedNull("nflConsent", "nflConsent", reader)
        }

        6 -> {
          googleSignIn = googleSignInAdapter.fromJson(reader) ?: throw
              unexpectedNull("googleSignIn", "googleSignIn", reader)
        }

        7 -> {
          atom = atomAdapter.fromJson(reader) ?: throw
              unexpectedNull("atom", "atom", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported in argument order, so input holding only "platform" fails
    // on endpoints first.
    return AppServiceConfigs(
        endpoints = endpoints ?: throw missingProperty("endpoints", "endpoints", reader),
        platform = platform ?: throw missingProperty("platform", "platform", reader),
        pcmsVersion = pcmsVersion,
        hmacClientName = hmacClientName,
        hmacAlgorithmVersion = hmacAlgorithmVersion,
        nflConsent = nflConsent ?: throw missingProperty("nflConsent", "nflConsent", reader),
        googleSignIn = googleSignIn ?: throw missingProperty("googleSignIn", "googleSignIn", reader),
        atom = atom ?: throw missingProperty("atom", "atom", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppServiceConfigs?) {
    // A null value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endpoints")
    endpointsAdapter.toJson(writer, value_.endpoints)
    writer.name("platform")
    platformAdapter.toJson(writer, value_.platform)
    writer.name("pcmsVersion")
    // A null optional string is still passed to the adapter, and the writer's serializeNulls
    // setting decides whether the key appears with null or is dropped.
    stringAdapter.toJson(writer, value_.pcmsVersion)
    writer.name("hmacClientName")
    stringAdapter.toJson(writer, value_.hmacClientName)
    writer.name("hmacAlgorithmVersion")
    stringAdapter.toJson(writer, value_.hmacAlgorithmVersion)
    writer.name("nflConsent")
    nflConsentAdapter.toJson(writer, value_.nflConsent)
    writer.name("googleSignIn")
    googleSignInAdapter.toJson(writer, value_.googleSignIn)
    writer.name("atom")
    atomAdapter.toJson(writer, value_.atom)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AppServiceConfigs)"
}
