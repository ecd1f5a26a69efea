/*
 * Converts between a JSON object and Configurations.Backend.Rango, which holds six Config values
 * and one IdentityClientId. fromJson matches keys against a seven-entry options table and sends
 * each value to either the shared Config adapter or the IdentityClientId adapter. It clears one
 * mask bit per key it reads. When all seven keys are present, it uses the plain constructor.
 * Otherwise it uses a cached reflective default-argument constructor so that the absent properties
 * get their defaults. toJson writes the same seven keys, including the JSON name that differs from
 * its property name.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Configurations_Backend_RangoJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Backend.Rango>() {
    @Volatile
    private var constructorCache: Constructor<Configurations.Backend.Rango>? = null

    /**
     * The index of each name is its branch in fromJson and its bit in mask0. Index 2 is
     * "getForgotPasswordForm", which fills the property named forgotPassword.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("getFlexForm", "getSignUpOptions", "getForgotPasswordForm", "identityClientId", "signIn", "signOut", "signUp")

    /**
     * Shared by the six Config-typed properties.
     */
    private val configAdapter: JsonAdapter<Configurations.Backend.Config> = moshi.adapter(Configurations.Backend.Config::class.java, emptySet(), "getFlexForm")

    /**
     * identityClientId has a different type, so it gets its own adapter.
     */
    private val identityClientIdAdapter: JsonAdapter<Configurations.Backend.IdentityClientId> = moshi.adapter(Configurations.Backend.IdentityClientId::class.java, emptySet(), "identityClientId")

    public override fun fromJson(reader: JsonReader): Configurations.Backend.Rango {
        reader.beginObject()
        var getFlexForm: Configurations.Backend.Config? = null
        var getSignUpOptions: Configurations.Backend.Config? = null
        var forgotPassword: Configurations.Backend.Config? = null
        var identityClientId: Configurations.Backend.IdentityClientId? = null
        var signIn: Configurations.Backend.Config? = null
        var signOut: Configurations.Backend.Config? = null
        var signUp: Configurations.Backend.Config? = null
        // Each set bit marks a property that was not read and takes its default
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    getFlexForm = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getFlexForm", "getFlexForm", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    getSignUpOptions = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("getSignUpOptions", "getSignUpOptions", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // The first argument is the Kotlin property name and the second is the JSON
                    // key, which differ only for this property.
                    forgotPassword = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forgotPassword", "getForgotPasswordForm", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // Index 3 uses identityClientIdAdapter instead of configAdapter and clears bit
                    // 3 (~0x8).
                    identityClientId = identityClientIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identityClientId", "identityClientId", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    signIn = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signIn", "signIn", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    signOut = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signOut", "signOut", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    signUp = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signUp", "signUp", reader)
                    // Bit 6 is the last one used, so bits 7 to 31 are never cleared.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with bits 0 to 6 cleared, which means all seven keys arrived. For
        // example, if signUp is missing, bit 6 stays set and the mask is 0xffffffc0, so control
        // falls through to the reflective path.
        if (mask0 == 0xffffff80.toInt()) {
            return Configurations.Backend.Rango(
                getFlexForm = getFlexForm as Configurations.Backend.Config,
                getSignUpOptions = getSignUpOptions as Configurations.Backend.Config,
                forgotPassword = forgotPassword as Configurations.Backend.Config,
                identityClientId = identityClientId as Configurations.Backend.IdentityClientId,
                signIn = signIn as Configurations.Backend.Config,
                signOut = signOut as Configurations.Backend.Config,
                signUp = signUp as Configurations.Backend.Config
            )
        }
        val cachedConstructor = constructorCache
        val localConstructor = if (cachedConstructor == null) {
            // The parameter types follow the property order, with IdentityClientId fourth, then
            // the mask int and the marker type. This lookup runs only on the first call that needs
            // it.
            Configurations.Backend.Rango::class.java.getDeclaredConstructor(Configurations.Backend.Config::class.java,
                    Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
                    Configurations.Backend.IdentityClientId::class.java, Configurations.Backend.Config::class.java,
                    Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorCache = it }
        } else {
            cachedConstructor
        }
        // Properties that were never read are passed as null, and their set bits make the
        // constructor use the defaults in their place.
        return localConstructor.newInstance(
            getFlexForm,
            getSignUpOptions,
            forgotPassword,
            identityClientId,
            signIn,
            signOut,
            signUp,
            mask0, 
            null
          )
    }

    public override fun toJson(writer: JsonWriter, `value`: Configurations.Backend.Rango?): Unit {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("getFlexForm")
        configAdapter.toJson(writer, `value`.getFlexForm)
        writer.name("getSignUpOptions")
        configAdapter.toJson(writer, `value`.getSignUpOptions)
        // Writes the JSON name rather than the property name, so output read back by fromJson
        // lands in forgotPassword again.
        writer.name("getForgotPasswordForm")
        configAdapter.toJson(writer, `value`.forgotPassword)
        writer.name("identityClientId")
        identityClientIdAdapter.toJson(writer, `value`.identityClientId)
        writer.name("signIn")
        configAdapter.toJson(writer, `value`.signIn)
        writer.name("signOut")
        configAdapter.toJson(writer, `value`.signOut)
        writer.name("signUp")
        configAdapter.toJson(writer, `value`.signUp)
        writer.endObject()
    }

    /**
     * 50 is only the builder's starting capacity.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("Configurations.Backend.Rango").append(')')
    }
}
