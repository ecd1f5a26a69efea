/*
 * Converts the Backend configuration object to and from JSON with Moshi, handing each of its
 * eighteen sections to its own child adapter fetched from the Moshi instance at construction.
 * Reading walks the JSON object once and matches keys against a fixed name table by index. It
 * stores each section in a local and clears one bit per section in a mask, and that mask then
 * decides between calling the primary constructor directly and a reflective constructor that fills
 * in defaults. Writing emits every section under its fixed key in the same order as the name
 * table. The only state kept between calls is the reflectively found constructor.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.Backend
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds one child adapter per section, so each nested type is resolved once when the adapter is
 * built rather than on every read or write.
 */
class Configurations_BackendJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.Backend>() {
    /**
     * Key table for selectName: a name's position is both the index matched by the when branches
     * in fromJson and the bit it clears, so reordering or inserting a name here means shifting
     * those branches and mask bits alike; for example, "bootstrap" is index 17 and clears bit
     * 0x20000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("abservice",
	    "account", "atom", "auth", "bookmarkingServices", "browse", "channelGuide",
	    "labels", "localisation", "oauth", "personas", "products", "rango",
	    "sas", "sections", "onboarding", "watchNext", "bootstrap")

    /**
     * Each adapter field pairs with one key; the empty annotation set means the lookup applies no
     * qualifier, and the string argument is the property name passed with the lookup.
     */
    private val abServiceAdapter: JsonAdapter<Backend.AbService> =
        moshi.adapter(Backend.AbService::class.java, emptySet(), "abservice")

    private val accountAdapter: JsonAdapter<Backend.Account> =
        moshi.adapter(Backend.Account::class.java, emptySet(), "account")

    private val atomAdapter: JsonAdapter<Backend.Atom> =
        moshi.adapter(Backend.Atom::class.java, emptySet(), "atom")

    private val authAdapter: JsonAdapter<Backend.Auth> =
        moshi.adapter(Backend.Auth::class.java, emptySet(), "auth")

    private val bookmarkingServicesAdapter: JsonAdapter<Backend.BookmarkingServices> =
        moshi.adapter(Backend.BookmarkingServices::class.java, emptySet(), "bookmarkingServices")

    private val browseAdapter: JsonAdapter<Backend.Browse> =
        moshi.adapter(Backend.Browse::class.java, emptySet(), "browse")

    private val channelGuideAdapter: JsonAdapter<Backend.ChannelGuide> =
        moshi.adapter(Backend.ChannelGuide::class.java, emptySet(), "channelGuide")

    private val labelsAdapter: JsonAdapter<Backend.Labels> =
        moshi.adapter(Backend.Labels::class.java, emptySet(), "labels")

    private val localisationAdapter: JsonAdapter<Backend.Localisation> =
        moshi.adapter(Backend.Localisation::class.java, emptySet(), "localisation")

    private val oauthAdapter: JsonAdapter<Backend.OAuth> =
        moshi.adapter(Backend.OAuth::class.java, emptySet(), "oauth")

    private val personasAdapter: JsonAdapter<Backend.Personas> =
        moshi.adapter(Backend.Personas::class.java, emptySet(), "personas")

    private val productsAdapter: JsonAdapter<Backend.Products> =
        moshi.adapter(Backend.Products::class.java, emptySet(), "products")

    private val rangoAdapter: JsonAdapter<Backend.Rango> =
        moshi.adapter(Backend.Rango::class.java, emptySet(), "rango")

    private val sasAdapter: JsonAdapter<Backend.Sas> =
        moshi.adapter(Backend.Sas::class.java, emptySet(), "sas")

    private val sectionsAdapter: JsonAdapter<Backend.Sections> =
        moshi.adapter(Backend.Sections::class.java, emptySet(), "sections")

    private val onboardingAdapter: JsonAdapter<Backend.Onboarding> =
        moshi.adapter(Backend.Onboarding::class.java, emptySet(), "onboarding")

    private val watchNextAdapter: JsonAdapter<Backend.WatchNext> =
        moshi.adapter(Backend.WatchNext::class.java, emptySet(), "watchNext")

    private val bootstrapAdapter: JsonAdapter<Backend.Bootstrap> =
        moshi.adapter(Backend.Bootstrap::class.java, emptySet(), "bootstrap")

    /**
     * Set by the first read that lacks a key and reused by later such reads; marked volatile so a
     * value stored by one thread is visible to others.
     */
    @Volatile
    private var cachedConstructor: Constructor<Backend>? = null

    /**
     * Reads one JSON object into a Backend: a section whose adapter returns null throws at once,
     * an unknown key is skipped with its value, and a key seen twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Backend? {
        var abservice: Backend.AbService? = null
        var account: Backend.Account? = null
        var atom: Backend.Atom? = null
        var auth: Backend.Auth? = null
        var bookmarkingServices: Backend.BookmarkingServices? = null
        var browse: Backend.Browse? = null
        var channelGuide: Backend.ChannelGuide? = null
        var labels: Backend.Labels? = null
        var localisation: Backend.Localisation? = null
        var oauth: Backend.OAuth? = null
        var personas: Backend.Personas? = null
        var products: Backend.Products? = null
        var rango: Backend.Rango? = null
        var sas: Backend.Sas? = null
        var sections: Backend.Sections? = null
        var onboarding: Backend.Onboarding? = null
        var watchNext: Backend.WatchNext? = null
        var bootstrap: Backend.Bootstrap? = null
        // Starts with all 32 bits set; reading the section at index n clears bit 1 shl n, so any
        // set bit among the low 18 marks a section absent from the JSON.
        var mask0 = -0x1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    abservice = abServiceAdapter.fromJson(reader)
                    if (abservice == null) {
                        // The error names both the property and the JSON key so it points at the
                        // explicit null in the input; the bit is not cleared, since the throw
                        // comes first.
                        throw Util.unexpectedNull("abservice", "abservice", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    account = accountAdapter.fromJson(reader)
                    if (account == null) {
                        throw Util.unexpectedNull("account", "account", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    atom = atomAdapter.fromJson(reader)
                    if (atom == null) {
                        throw Util.unexpectedNull("atom", "atom", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    auth = authAdapter.fromJson(reader)
                    if (auth == null) {
                        throw Util.unexpectedNull("auth", "auth", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    bookmarkingServices = bookmarkingServicesAdapter.fromJson(reader)
                    if (bookmarkingServices == null) {
                        throw Util.unexpectedNull("bookmarkingServices",
	                        "bookmarkingServices", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    browse = browseAdapter.fromJson(reader)
                    if (browse == null) {
                        throw Util.unexpectedNull("browse", "browse", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    channelGuide = channelGuideAdapter.fromJson(reader)
                    if (channelGuide == null) {
                        throw Util.unexpectedNull("channelGuide", "channelGuide", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    labels = labelsAdapter.fromJson(reader)
                    if (labels == null) {
                        throw Util.unexpectedNull("labels", "labels", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    localisation = localisationAdapter.fromJson(reader)
                    if (localisation == null) {
                        throw Util.unexpectedNull("localisation", "localisation", reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    oauth = oauthAdapter.fromJson(reader)
                    if (oauth == null) {
                        throw Util.unexpectedNull("oauth", "oauth", reader)
                    }
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    personas = personasAdapter.fromJson(reader)
                    if (personas == null) {
                        throw Util.unexpectedNull("personas", "personas", reader)
                    }
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    products = productsAdapter.fromJson(reader)
                    if (products == null) {
                        throw Util.unexpectedNull("products", "products", reader)
                    }
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    rango = rangoAdapter.fromJson(reader)
                    if (rango == null) {
                        throw Util.unexpectedNull("rango", "rango", reader)
                    }
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    sas = sasAdapter.fromJson(reader)
                    if (sas == null) {
                        throw Util.unexpectedNull("sas", "sas", reader)
                    }
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    sections = sectionsAdapter.fromJson(reader)
                    if (sections == null) {
                        throw Util.unexpectedNull("sections", "sections", reader)
                    }
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    onboarding = onboardingAdapter.fromJson(reader)
                    if (onboarding == null) {
                        throw Util.unexpectedNull("onboarding", "onboarding", reader)
                    }
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    watchNext = watchNextAdapter.fromJson(reader)
                    if (watchNext == null) {
                        throw Util.unexpectedNull("watchNext", "watchNext", reader)
                    }
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    bootstrap = bootstrapAdapter.fromJson(reader)
                    if (bootstrap == null) {
                        throw Util.unexpectedNull("bootstrap", "bootstrap", reader)
                    }
                    mask0 = mask0 and 0x20000.inv()
                }
                -1 -> {
                    // Dropping both the unknown name and its whole value, nested structures
                    // included, keeps the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; Moshi's endObject fails if the reader is not at the end of
        // this object.
        reader.endObject()
        // All 18 low bits clear means every section arrived: 0xfffc0000 is the starting -1 with
        // bits 0 to 17 removed, and the upper 14 bits stay set because no key touches them.
        if (mask0 == 0xfffc0000.toInt()) {
            // Each local is non-null here because its bit is cleared only after its null check, so
            // none of these assertions can fail.
            return Backend(
                abservice = abservice!!,
                account = account!!,
                atom = atom!!,
                auth = auth!!,
                bookmarkingServices = bookmarkingServices!!,
                browse = browse!!,
                channelGuide = channelGuide!!,
                labels = labels!!,
                localisation = localisation!!,
                oauth = oauth!!,
                personas = personas!!,
                products = products!!,
                rango = rango!!,
                sas = sas!!,
                sections = sections!!,
                onboarding = onboarding!!,
                watchNext = watchNext!!,
                bootstrap = bootstrap!!
            )
        } else {
            // At least one section was missing: the lookup asks for a constructor taking the 18
            // section types, an Int mask and the marker type, and caches it. For example, if only
            // bootstrap is absent, mask0 is 0xfffe0000, bit 0x20000 is set, and bootstrap is
            // passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Backend> = this.cachedConstructor ?:
	            Backend::class.java.getDeclaredConstructor(
                    Backend.AbService::class.java,
                    Backend.Account::class.java,
                    Backend.Atom::class.java,
                    Backend.Auth::class.java,
                    Backend.BookmarkingServices::class.java,
                    Backend.Browse::class.java,
                    Backend.ChannelGuide::class.java,
                    Backend.Labels::class.java,
                    Backend.Localisation::class.java,
                    Backend.OAuth::class.java,
                    Backend.Personas::class.java,
                    Backend.Products::class.java,
                    Backend.Rango::class.java,
                    Backend.Sas::class.java,
                    Backend.Sections::class.java,
                    Backend.Onboarding::class.java,
                    Backend.WatchNext::class.java,
                    Backend.Bootstrap::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }
            // The mask tells this constructor which parameters to replace with defaults, and the
            // absent sections arrive as their still-null locals; the trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                abservice,
                account,
                atom,
                auth,
                bookmarkingServices,
                browse,
                channelGuide,
                labels,
                localisation,
                oauth,
                personas,
                products,
                rango,
                sas,
                sections,
                onboarding,
                watchNext,
                bootstrap,
                mask0,
                null
            )
        }
    }

    /**
     * Writes a Backend as one JSON object with every section present; a null Backend is rejected
     * rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Backend?) {
        // Nullable values are meant to be handled by wrapping this adapter with nullSafe(), which
        // intercepts null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, each name immediately followed
        // by its value through the matching child adapter.
        writer.beginObject()
        writer.name("abservice")
        abServiceAdapter.toJson(writer, value_.abservice)
        writer.name("account")
        accountAdapter.toJson(writer, value_.account)
        writer.name("atom")
        atomAdapter.toJson(writer, value_.atom)
        writer.name("auth")
        authAdapter.toJson(writer, value_.auth)
        writer.name("bookmarkingServices")
        bookmarkingServicesAdapter.toJson(writer, value_.bookmarkingServices)
        writer.name("browse")
        browseAdapter.toJson(writer, value_.browse)
        writer.name("channelGuide")
        channelGuideAdapter.toJson(writer, value_.channelGuide)
        writer.name("labels")
        labelsAdapter.toJson(writer, value_.labels)
        writer.name("localisation")
        localisationAdapter.toJson(writer, value_.localisation)
        writer.name("oauth")
        oauthAdapter.toJson(writer, value_.oauth)
        writer.name("personas")
        personasAdapter.toJson(writer, value_.personas)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.name("rango")
        rangoAdapter.toJson(writer, value_.rango)
        writer.name("sas")
        sasAdapter.toJson(writer, value_.sas)
        writer.name("sections")
        sectionsAdapter.toJson(writer, value_.sections)
        writer.name("onboarding")
        onboardingAdapter.toJson(writer, value_.onboarding)
        writer.name("watchNext")
        watchNextAdapter.toJson(writer, value_.watchNext)
        writer.name("bootstrap")
        bootstrapAdapter.toJson(writer, value_.bootstrap)
        writer.endObject()
    }

    /**
     * The capacity of 44 equals the length of the built text: a 21-character prefix, the
     * 22-character type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Configurations.Backend").append(')')
    }
}
