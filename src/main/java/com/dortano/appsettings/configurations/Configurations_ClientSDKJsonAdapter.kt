/*
 * Converts a JSON object to and from a ClientSDK value that has 21 nested settings fields, and
 * hands each field's contents to a Moshi adapter that is looked up once per nested type when the
 * adapter is built. Reading walks the object's names and matches each against a fixed name table.
 * Each known value is decoded with its adapter, and every field seen clears its bit in an int
 * mask. If every field was seen, the primary constructor is called directly; otherwise a
 * reflectively found defaults constructor gets the mask, so absent fields take their declared
 * defaults. Writing emits all 21 fields in the same fixed order.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.ClientSDK
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only by the field initializers below to look up nested adapters; it
 * is not stored.
 */
class Configurations_ClientSDKJsonAdapter(moshi: Moshi) :
  JsonAdapter<ClientSDK>() {
  /**
   * A name's position in this table is both the index that selectName returns and the bit number
   * cleared in the mask, so the entries must stay in step with the when branches in fromJson; for
   * example "pdp" is index 8 and clears 0x100.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("watchNext", "channels",
      "userOnboarding", "accessibility", "dataCapture", "clientLib", "collectionsV2",
      "autoSignout", "pdp", "personas", "personasV2", "account", "avatars", "googleSignIn",
      "publicProfile", "maturityRating", "emailVerification", "billingV2", "myStuff",
      "bingeUpNext", "bingeRail")

  /**
   * This one adapter serves all eight Node-typed fields (watchNext, channels, userOnboarding,
   * accessibility, dataCapture, personas, personasV2, avatars), so they all share one Node
   * decoding and encoding.
   */
  private val nodeAdapter: JsonAdapter<ClientSDK.Node> = moshi.adapter(ClientSDK.Node::class.java,
      emptySet(), "watchNext")

  private val clientLibAdapter: JsonAdapter<ClientSDK.ClientLib> =
      moshi.adapter(ClientSDK.ClientLib::class.java, emptySet(), "clientLib")

  private val collectionsV2Adapter: JsonAdapter<ClientSDK.CollectionsV2> =
      moshi.adapter(ClientSDK.CollectionsV2::class.java, emptySet(), "collectionsV2")

  private val autoSignoutAdapter: JsonAdapter<ClientSDK.AutoSignout> =
      moshi.adapter(ClientSDK.AutoSignout::class.java, emptySet(), "autoSignout")

  private val pdpAdapter: JsonAdapter<ClientSDK.Pdp> = moshi.adapter(ClientSDK.Pdp::class.java,
      emptySet(), "pdp")

  private val accountAdapter: JsonAdapter<ClientSDK.Account> =
      moshi.adapter(ClientSDK.Account::class.java, emptySet(), "account")

  private val googleSignInAdapter: JsonAdapter<ClientSDK.GoogleSignIn> =
      moshi.adapter(ClientSDK.GoogleSignIn::class.java, emptySet(), "googleSignIn")

  private val publicProfileAdapter: JsonAdapter<ClientSDK.PublicProfile> =
      moshi.adapter(ClientSDK.PublicProfile::class.java, emptySet(), "publicProfile")

  private val maturityRatingAdapter: JsonAdapter<ClientSDK.MaturityRating> =
      moshi.adapter(ClientSDK.MaturityRating::class.java, emptySet(), "maturityRating")

  private val emailVerificationAdapter: JsonAdapter<ClientSDK.EmailVerification> =
      moshi.adapter(ClientSDK.EmailVerification::class.java, emptySet(), "emailVerification")

  private val billingV2Adapter: JsonAdapter<ClientSDK.BillingV2> =
      moshi.adapter(ClientSDK.BillingV2::class.java, emptySet(), "billingV2")

  private val myStuffAdapter: JsonAdapter<ClientSDK.MyStuff> =
      moshi.adapter(ClientSDK.MyStuff::class.java, emptySet(), "myStuff")

  private val bingeUpNextAdapter: JsonAdapter<ClientSDK.BingeUpNext> =
      moshi.adapter(ClientSDK.BingeUpNext::class.java, emptySet(), "bingeUpNext")

  private val bingeRailAdapter: JsonAdapter<ClientSDK.BingeRail> =
      moshi.adapter(ClientSDK.BingeRail::class.java, emptySet(), "bingeRail")

  @Volatile
  private var constructor: Constructor<ClientSDK>? = null

  /**
   * Fixed label naming the target type, used when the adapter is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(${"Configurations.ClientSDK"})"

  /**
   * Reads one JSON object. A field sent as JSON null, or one whose nested adapter decodes to null,
   * throws through unexpectedNull instead of falling back to a default; only a field absent from
   * the JSON is left to the constructor's default.
   */
  override fun fromJson(reader: JsonReader): ClientSDK {
    // Starts with all 32 bits set, and each decoded field i clears bit 1 shl i, so any low-21 bit
    // still set marks a field missing from the JSON. A repeated name overwrites the earlier value
    // and clears the same bit again.
    var mask0 = -1
    var watchNext: ClientSDK.Node? = null
    var channels: ClientSDK.Node? = null
    var userOnboarding: ClientSDK.Node? = null
    var accessibility: ClientSDK.Node? = null
    var dataCapture: ClientSDK.Node? = null
    var clientLib: ClientSDK.ClientLib? = null
    var collectionsV2: ClientSDK.CollectionsV2? = null
    var autoSignout: ClientSDK.AutoSignout? = null
    var pdp: ClientSDK.Pdp? = null
    var personas: ClientSDK.Node? = null
    var personasV2: ClientSDK.Node? = null
    var account: ClientSDK.Account? = null
    var avatars: ClientSDK.Node? = null
    var googleSignIn: ClientSDK.GoogleSignIn? = null
    var publicProfile: ClientSDK.PublicProfile? = null
    var maturityRating: ClientSDK.MaturityRating? = null
    var emailVerification: ClientSDK.EmailVerification? = null
    var billingV2: ClientSDK.BillingV2? = null
    var myStuff: ClientSDK.MyStuff? = null
    var bingeUpNext: ClientSDK.BingeUpNext? = null
    var bingeRail: ClientSDK.BingeRail? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the table index of a known name, or -1 for any other name; in the -1 case the name
      // is left unconsumed, which is why that branch must skip it.
      when (reader.selectName(options)) {
        0 -> {
          watchNext = nodeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("watchNext",
              "watchNext", reader)
          // Bit 0 belongs to watchNext, and each later branch clears the bit that matches its own
          // index, up to 0x100000 for index 20.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          channels = nodeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("channels", 
              "channels", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          userOnboarding = nodeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userOnboarding", 
              "userOnboarding", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          accessibility = nodeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("accessibility", 
              "accessibility", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          dataCapture = nodeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("dataCapture", 
              "dataCapture", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          clientLib = clientLibAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("clientLib",
              "clientLib", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          collectionsV2 = collectionsV2Adapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("collectionsV2",
              "collectionsV2", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          autoSignout = autoSignoutAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("autoSignout", 
              "autoSignout", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          pdp = pdpAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("pdp", "pdp", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          personas = nodeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("personas", 
              "personas", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          personasV2 = nodeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("personasV2",
              "personasV2", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          account = accountAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("account", 
              "account", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          avatars = nodeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("avatars", "avatars",
              reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          googleSignIn = googleSignInAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("googleSignIn", 
              "googleSignIn", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          publicProfile = publicProfileAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("publicProfile", 
              "publicProfile", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          maturityRating = maturityRatingAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("maturityRating", 
              "maturityRating", reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          emailVerification = emailVerificationAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("emailVerification", 
              "emailVerification", reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          billingV2 = billingV2Adapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("billingV2", 
              "billingV2", reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          myStuff = myStuffAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("myStuff", "myStuff",
              reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          bingeUpNext = bingeUpNextAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bingeUpNext",
              "bingeUpNext", reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          bingeRail = bingeRailAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bingeRail", 
              "bingeRail", reader)
          mask0 = mask0 and 0x100000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including any nested object or array, so unknown keys of any
          // shape do not stop the read.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which leaves the reader just past this object for whatever read
    // called this adapter.
    reader.endObject()
    // 0.inv().shl(21) is -1 with its low 21 bits cleared, or 0xFFE00000. Equality means all 21
    // fields were read, so every local is non-null and none of the !! below can throw.
    return if (mask0 == 0.inv().shl(21)) {
      ClientSDK(
          watchNext = watchNext!!,
          channels = channels!!,
          userOnboarding = userOnboarding!!,
          accessibility = accessibility!!,
          dataCapture = dataCapture!!,
          clientLib = clientLib!!,
          collectionsV2 = collectionsV2!!,
          autoSignout = autoSignout!!,
          pdp = pdp!!,
          personas = personas!!,
          personasV2 = personasV2!!,
          account = account!!,
          avatars = avatars!!,
          googleSignIn = googleSignIn!!,
          publicProfile = publicProfile!!,
          maturityRating = maturityRating!!,
          emailVerification = emailVerification!!,
          billingV2 = billingV2!!,
          myStuff = myStuff!!,
          bingeUpNext = bingeUpNext!!,
          bingeRail = bingeRail!!
      )
    } else {
      // At least one field was absent; for example, missing only "pdp" leaves mask0 at 0xFFE00100.
      // The synthetic Kotlin constructor takes the 21 values, the mask int and a marker parameter,
      // and for each set bit it ignores the value passed (null here) and uses that property's
      // declared default.
      val localConstructor: Constructor<ClientSDK> = this.constructor ?:
          ClientSDK::class.java.getDeclaredConstructor(ClientSDK.Node::class.java,
          ClientSDK.Node::class.java, ClientSDK.Node::class.java, ClientSDK.Node::class.java,
          ClientSDK.Node::class.java, ClientSDK.ClientLib::class.java,
          ClientSDK.CollectionsV2::class.java, ClientSDK.AutoSignout::class.java,
          ClientSDK.Pdp::class.java, ClientSDK.Node::class.java, ClientSDK.Node::class.java,
          ClientSDK.Account::class.java, ClientSDK.Node::class.java,
          ClientSDK.GoogleSignIn::class.java, ClientSDK.PublicProfile::class.java,
          ClientSDK.MaturityRating::class.java, ClientSDK.EmailVerification::class.java,
          ClientSDK.BillingV2::class.java, ClientSDK.MyStuff::class.java,
          ClientSDK.BingeUpNext::class.java, ClientSDK.BingeRail::class.java, Integer.TYPE,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      // The arguments must follow the order of the parameter types listed above; the mask goes in
      // the int slot and the trailing null fills the marker parameter.
      localConstructor.newInstance(
          watchNext,
          channels,
          userOnboarding,
          accessibility,
          dataCapture,
          clientLib,
          collectionsV2,
          autoSignout,
          pdp,
          personas,
          personasV2,
          account,
          avatars,
          googleSignIn,
          publicProfile,
          maturityRating,
          emailVerification,
          billingV2,
          myStuff,
          bingeUpNext,
          bingeRail,
          mask0,
          null
      )
    }
  }

  /**
   * Null is rejected; a nullable ClientSDK has to be written through the nullSafe wrapper named in
   * the message.
   */
  override fun toJson(writer: JsonWriter, value_: ClientSDK?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 21 names are always written, including fields that hold default values, so reading this
    // output back finds every name.
    writer.beginObject()
    writer.name("watchNext")
    nodeAdapter.toJson(writer, value_.watchNext)
    writer.name("channels")
    nodeAdapter.toJson(writer, value_.channels)
    writer.name("userOnboarding")
    nodeAdapter.toJson(writer, value_.userOnboarding)
    writer.name("accessibility")
    nodeAdapter.toJson(writer, value_.accessibility)
    writer.name("dataCapture")
    nodeAdapter.toJson(writer, value_.dataCapture)
    writer.name("clientLib")
    clientLibAdapter.toJson(writer, value_.clientLib)
    writer.name("collectionsV2")
    collectionsV2Adapter.toJson(writer, value_.collectionsV2)
    writer.name("autoSignout")
    autoSignoutAdapter.toJson(writer, value_.autoSignout)
    writer.name("pdp")
    pdpAdapter.toJson(writer, value_.pdp)
    writer.name("personas")
    nodeAdapter.toJson(writer, value_.personas)
    writer.name("personasV2")
    nodeAdapter.toJson(writer, value_.personasV2)
    writer.name("account")
    accountAdapter.toJson(writer, value_.account)
    writer.name("avatars")
    nodeAdapter.toJson(writer, value_.avatars)
    writer.name("googleSignIn")
    googleSignInAdapter.toJson(writer, value_.googleSignIn)
    writer.name("publicProfile")
    publicProfileAdapter.toJson(writer, value_.publicProfile)
    writer.name("maturityRating")
    maturityRatingAdapter.toJson(writer, value_.maturityRating)
    writer.name("emailVerification")
    emailVerificationAdapter.toJson(writer, value_.emailVerification)
    writer.name("billingV2")
    billingV2Adapter.toJson(writer, value_.billingV2)
    writer.name("myStuff")
    myStuffAdapter.toJson(writer, value_.myStuff)
    writer.name("bingeUpNext")
    bingeUpNextAdapter.toJson(writer, value_.bingeUpNext)
    writer.name("bingeRail")
    bingeRailAdapter.toJson(writer, value_.bingeRail)
    writer.endObject()
  }
}
