/*
 * Converts between JSON objects and ImmersiveWidgetDto with Moshi. JSON names such as "analytics",
 * "appLogo", "list" and "imagesCarousel" map to the differently named properties
 * pageLoadAnalytics, appLogoUrl, topics and images. The constructor fetches one delegate adapter
 * per value type from Moshi, and properties of the same type share a delegate; for example, all
 * ten text elements go through textElementAdapter. fromJson reads fields in any order into locals
 * while a bit mask records whether topics and images were seen. It then builds the DTO through the
 * primary constructor, or through Kotlin's defaults constructor, found by reflection and cached,
 * when either is absent. toJson writes every property back under the same JSON names in a fixed
 * order.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.ImmersiveWidgetDto.CarouselImageDto
import com.dortano.backend.widget.dto.ImmersiveWidgetDto.CtaDto
import com.dortano.backend.widget.dto.ImmersiveWidgetDto.ImageDto
import com.dortano.backend.widget.dto.ImmersiveWidgetDto.ImmersiveVideoDto
import com.dortano.backend.widget.dto.ImmersiveWidgetDto.PageLoadAnalyticsDto
import com.dortano.backend.widget.dto.ImmersiveWidgetDto.TextElementDto
import com.dortano.backend.widget.dto.ImmersiveWidgetDto.TopicDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class ImmersiveWidgetDtoJsonAdapter : JsonAdapter<ImmersiveWidgetDto> {
  public constructor(moshi: Moshi) : super() {
    // The order of these names fixes the indexes that selectName returns in fromJson, so inserting
    // or reordering a name means renumbering every branch there. toJson spells out the names
    // separately and must be kept in step by hand.
    val options: JsonReader.Options = JsonReader.Options.of("analytics",
        "tabletLandscapeWidthWeight", "appLogo", "topRightAction", "topLeftAction", "titleLogo",
        "eyebrow", "title", "largeSalesOffer", "subtitle", "legalText", "list", "imagesCarousel",
        "ctas", "additionalInfoBelowCTA", "backgroundImages", "immersiveVideoUrl",
        "additionalInfoTitle", "additionalInfoSubtitle", "voucherTitle", "voucherSubtitle")
    this.options = options
    this.pageLoadAnalyticsAdapter =
        moshi.adapter(ImmersiveWidgetDto.PageLoadAnalyticsDto::class.java, emptySet(),
        "pageLoadAnalytics")
    // Uses the boxed Float type, so the value can be null.
    this.tabletLandscapeWidthWeightAdapter = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "tabletLandscapeWidthWeight")
    // Shared by appLogo and titleLogo, which are both nullable strings.
    this.appLogoAdapter = moshi.adapter(String::class.java, emptySet(), "appLogoUrl")
    // One CtaDto adapter serves both topRightAction and topLeftAction.
    this.ctaAdapter = moshi.adapter(ImmersiveWidgetDto.CtaDto::class.java, emptySet(),
        "topRightAction")
    // Serves all ten TextElementDto properties, in both directions.
    this.textElementAdapter = moshi.adapter(ImmersiveWidgetDto.TextElementDto::class.java,
        emptySet(), "eyebrow")
    // Types.newParameterizedType gives Moshi the element type of each list. The adapters for
    // topics, images and backgroundImages are typed non-null, while the one for ctas is typed
    // nullable.
    this.topicsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        ImmersiveWidgetDto.TopicDto::class.java), emptySet(), "topics")
    this.imagesAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        ImmersiveWidgetDto.CarouselImageDto::class.java), emptySet(), "images")
    this.ctasAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        ImmersiveWidgetDto.CtaDto::class.java), emptySet(), "ctas")
    this.backgroundImagesAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        ImmersiveWidgetDto.ImageDto::class.java), emptySet(), "backgroundImages")
    this.immersiveVideoAdapter =
        moshi.adapter(ImmersiveWidgetDto.ImmersiveVideoDto::class.java, emptySet(),
        "immersiveVideoUrl")
  }

  private val options: JsonReader.Options

  /**
   * Reads and writes the JSON key analytics, which fills the pageLoadAnalytics property.
   */
  private val pageLoadAnalyticsAdapter: JsonAdapter<ImmersiveWidgetDto.PageLoadAnalyticsDto>

  private val tabletLandscapeWidthWeightAdapter: JsonAdapter<Float?>

  private val appLogoAdapter: JsonAdapter<String?>

  private val ctaAdapter: JsonAdapter<ImmersiveWidgetDto.CtaDto?>

  private val textElementAdapter: JsonAdapter<ImmersiveWidgetDto.TextElementDto?>

  private val topicsAdapter: JsonAdapter<List<ImmersiveWidgetDto.TopicDto>>

  private val imagesAdapter: JsonAdapter<List<ImmersiveWidgetDto.CarouselImageDto>>

  private val ctasAdapter: JsonAdapter<List<ImmersiveWidgetDto.CtaDto>?>

  private val backgroundImagesAdapter: JsonAdapter<List<ImmersiveWidgetDto.ImageDto>>

  private val immersiveVideoAdapter: JsonAdapter<ImmersiveWidgetDto.ImmersiveVideoDto?>

  @Volatile
  private var cachedConstructor: Constructor<ImmersiveWidgetDto>? = null

  /**
   * Keys may come in any order, unknown keys are skipped, and a repeated key overwrites the
   * earlier value. Required fields are checked only after endObject, so a missing backgroundImages
   * is reported once the whole object has been consumed.
   */
  public override fun fromJson(reader: JsonReader): ImmersiveWidgetDto {
    var localdtoanalytics: PageLoadAnalyticsDto? = null
    var localwtabletLandscapeWidthWeight: Float? = null
    var localwappLogoUrl: String? = null
    var localwtopRightAction: CtaDto? = null
    var localwtopLeftAction: CtaDto? = null
    var localwtitleLogoUrl: String? = null
    var localweyebrow: TextElementDto? = null
    var localwtitle: TextElementDto? = null
    var localwlargeSalesOffer: TextElementDto? = null
    var localwsubtitle: TextElementDto? = null
    var localwlegalText: TextElementDto? = null
    var localwtopics: List<TopicDto>? = null
    var localwimages: List<CarouselImageDto>? = null
    var localwctas: List<CtaDto>? = null
    var localwadditionalInfoBelowCta: TextElementDto? = null
    var localwbackgroundImages: List<ImageDto>? = null
    var localwimmersiveVideoUrl: ImmersiveVideoDto? = null
    var localwadditionalInfoTitle: TextElementDto? = null
    var localwadditionalInfoSubtitle: TextElementDto? = null
    var localwvoucherTitle: TextElementDto? = null
    var localwvoucherSubtitle: TextElementDto? = null
    // Starts with every bit set. Bit 11 (topics) and bit 12 (images) match those parameters'
    // positions in the constructor and are cleared once the field is read; a set bit tells the
    // defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, or -1 for a name that is not
      // in it.
      when (reader.selectName(this.options)) {
        0 -> {
          // analytics
          localdtoanalytics = this.pageLoadAnalyticsAdapter.fromJson(reader)
        }

        1 -> {
          // tabletLandscapeWidthWeight
          localwtabletLandscapeWidthWeight = this.tabletLandscapeWidthWeightAdapter.fromJson(reader)
        }

        2 -> {
          // appLogo
          localwappLogoUrl = this.appLogoAdapter.fromJson(reader)
        }

        3 -> {
          // topRightAction
          localwtopRightAction = this.ctaAdapter.fromJson(reader)
        }

        4 -> {
          // topLeftAction
          localwtopLeftAction = this.ctaAdapter.fromJson(reader)
        }

        5 -> {
          // titleLogo
          localwtitleLogoUrl = this.appLogoAdapter.fromJson(reader)
        }

        6 -> {
          // eyebrow
          localweyebrow = this.textElementAdapter.fromJson(reader)
        }

        7 -> {
          // title
          localwtitle = this.textElementAdapter.fromJson(reader)
        }

        8 -> {
          // largeSalesOffer
          localwlargeSalesOffer = this.textElementAdapter.fromJson(reader)
        }

        9 -> {
          // subtitle
          localwsubtitle = this.textElementAdapter.fromJson(reader)
        }

        10 -> {
          // legalText
          localwlegalText = this.textElementAdapter.fromJson(reader)
        }

        // A JSON null for list is rejected with unexpectedNull rather than falling back to a
        // default; only an absent key leaves bit 11 set.
        11 -> {
          // list
          localwtopics = this.topicsAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("topics", "list", reader)
          // -2049 is ~0x800, so this clears bit 11 only; for example, -1 becomes -2049.
          mask0 = mask0 and -2049
        }

        12 -> {
          // imagesCarousel
          localwimages = this.imagesAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("images", "imagesCarousel", reader)
          // -4097 is ~0x1000, clearing bit 12. After both list and imagesCarousel are read, mask0
          // is -1 and -2049 and -4097, which is -6145.
          mask0 = mask0 and -4097
        }

        // ctas stays null both when the key is absent and when its value is JSON null, and it is
        // passed to the constructor as it is.
        13 -> {
          // ctas
          localwctas = this.ctasAdapter.fromJson(reader)
        }

        14 -> {
          // additionalInfoBelowCTA
          localwadditionalInfoBelowCta = this.textElementAdapter.fromJson(reader)
        }

        // backgroundImages has no mask bit. A JSON null throws here, and an absent key throws
        // missingProperty after the loop in either constructor path.
        15 -> {
          // backgroundImages
          localwbackgroundImages = this.backgroundImagesAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("backgroundImages", "backgroundImages", reader)
        }

        16 -> {
          // immersiveVideoUrl
          localwimmersiveVideoUrl = this.immersiveVideoAdapter.fromJson(reader)
        }

        17 -> {
          // additionalInfoTitle
          localwadditionalInfoTitle = this.textElementAdapter.fromJson(reader)
        }

        18 -> {
          // additionalInfoSubtitle
          localwadditionalInfoSubtitle = this.textElementAdapter.fromJson(reader)
        }

        19 -> {
          // voucherTitle
          localwvoucherTitle = this.textElementAdapter.fromJson(reader)
        }

        20 -> {
          // voucherSubtitle
          localwvoucherSubtitle = this.textElementAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be skipped to leave the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -6145 means both topics and images were read, so every argument is known and the primary
    // constructor is called without reflection. For example, a payload lacking imagesCarousel
    // leaves mask0 at -2049 and takes the else branch.
    if (mask0 == -6145) {
      val analytics = localdtoanalytics
      val tabletLandscapeWidthWeight = localwtabletLandscapeWidthWeight
      val appLogoUrl = localwappLogoUrl
      val topRightAction = localwtopRightAction
      val topLeftAction = localwtopLeftAction
      val titleLogoUrl = localwtitleLogoUrl
      val eyebrow = localweyebrow
      val title = localwtitle
      val largeSalesOffer = localwlargeSalesOffer
      val subtitle = localwsubtitle
      val legalText = localwlegalText
      // Reaching this branch means both values were assigned non-null in the read loop, so neither
      // cast meets a null.
      val topics: kotlin.collections.List<ImmersiveWidgetDto.TopicDto> = localwtopics as kotlin.collections.List<ImmersiveWidgetDto.TopicDto>
      val images: kotlin.collections.List<ImmersiveWidgetDto.CarouselImageDto> = localwimages as kotlin.collections.List<ImmersiveWidgetDto.CarouselImageDto>
      val ctas = localwctas
      val additionalInfoBelowCta = localwadditionalInfoBelowCta
      val backgroundImages: kotlin.collections.List<ImmersiveWidgetDto.ImageDto> =
          localwbackgroundImages ?: throw MoshiUtil.missingProperty("backgroundImages", "backgroundImages", reader)
      val immersiveVideoUrl = localwimmersiveVideoUrl
      val additionalInfoTitle = localwadditionalInfoTitle
      val additionalInfoSubtitle = localwadditionalInfoSubtitle
      val voucherTitle = localwvoucherTitle
      val voucherSubtitle = localwvoucherSubtitle
      @Suppress("UNCHECKED_CAST")
      return ImmersiveWidgetDto(
        pageLoadAnalytics = analytics,
        tabletLandscapeWidthWeight = tabletLandscapeWidthWeight,
        appLogoUrl = appLogoUrl,
        topRightAction = topRightAction,
        topLeftAction = topLeftAction,
        titleLogoUrl = titleLogoUrl,
        eyebrow = eyebrow,
        title = title,
        largeSalesOffer = largeSalesOffer,
        subtitle = subtitle,
        legalText = legalText,
        topics = topics,
        images = images,
        ctas = ctas,
        additionalInfoBelowCta = additionalInfoBelowCta,
        backgroundImages = backgroundImages,
        immersiveVideoUrl = immersiveVideoUrl,
        additionalInfoTitle = additionalInfoTitle,
        additionalInfoSubtitle = additionalInfoSubtitle,
        voucherTitle = voucherTitle,
        voucherSubtitle = voucherSubtitle
      )
    } else {
      // The cached field is read once into a local, so the null check and the later call see the
      // same value.
      @Suppress("UNCHECKED_CAST") var localConstructor: Constructor<ImmersiveWidgetDto>? =
          this.cachedConstructor
      if (localConstructor == null) {
        // Lists the primary constructor's twenty-one parameter types, then the Int mask and the
        // marker type that Kotlin appends to its defaults constructor. Any change to
        // ImmersiveWidgetDto's parameters must be mirrored here.
        localConstructor = ImmersiveWidgetDto::class.java.getDeclaredConstructor(
            PageLoadAnalyticsDto::class.java,
            Float::class.javaObjectType,
            String::class.java,
            CtaDto::class.java,
            CtaDto::class.java,
            String::class.java,
            TextElementDto::class.java,
            TextElementDto::class.java,
            TextElementDto::class.java,
            TextElementDto::class.java,
            TextElementDto::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            TextElementDto::class.java,
            List::class.java,
            ImmersiveVideoDto::class.java,
            TextElementDto::class.java,
            TextElementDto::class.java,
            TextElementDto::class.java,
            TextElementDto::class.java,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
          )
        this.cachedConstructor = localConstructor
      }
      // This check runs after the lookup, so a payload missing backgroundImages still performs the
      // first-time constructor lookup before failing.
      val backgroundImages = localwbackgroundImages ?: throw MoshiUtil.missingProperty("backgroundImages",
          "backgroundImages", reader)
      // A null topics or images value is only a placeholder: its set bit in mask0 makes the
      // constructor use the default instead. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
        localdtoanalytics,
        localwtabletLandscapeWidthWeight,
        localwappLogoUrl,
        localwtopRightAction,
        localwtopLeftAction,
        localwtitleLogoUrl,
        localweyebrow,
        localwtitle,
        localwlargeSalesOffer,
        localwsubtitle,
        localwlegalText,
        localwtopics,
        localwimages,
        localwctas,
        localwadditionalInfoBelowCta,
        backgroundImages,
        localwimmersiveVideoUrl,
        localwadditionalInfoTitle,
        localwadditionalInfoSubtitle,
        localwvoucherTitle,
        localwvoucherSubtitle,
        mask0,
        null
      )
    }
  }

  /**
   * Writes all twenty-one properties in a fixed order under their JSON names. Null-valued
   * properties still go through their delegate adapters, and JsonWriter drops such name and value
   * pairs unless serializeNulls is enabled.
   */
  public override fun toJson(writer: JsonWriter, value_: ImmersiveWidgetDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("analytics")
    this.pageLoadAnalyticsAdapter.toJson(writer, value_.pageLoadAnalytics)
    writer.name("tabletLandscapeWidthWeight")
    this.tabletLandscapeWidthWeightAdapter.toJson(writer, value_.tabletLandscapeWidthWeight)
    writer.name("appLogo")
    this.appLogoAdapter.toJson(writer, value_.appLogoUrl)
    writer.name("topRightAction")
    this.ctaAdapter.toJson(writer, value_.topRightAction)
    writer.name("topLeftAction")
    this.ctaAdapter.toJson(writer, value_.topLeftAction)
    writer.name("titleLogo")
    this.appLogoAdapter.toJson(writer, value_.titleLogoUrl)
    writer.name("eyebrow")
    this.textElementAdapter.toJson(writer, value_.eyebrow)
    writer.name("title")
    this.textElementAdapter.toJson(writer, value_.title)
    writer.name("largeSalesOffer")
    this.textElementAdapter.toJson(writer, value_.largeSalesOffer)
    writer.name("subtitle")
    this.textElementAdapter.toJson(writer, value_.subtitle)
    writer.name("legalText")
    this.textElementAdapter.toJson(writer, value_.legalText)
    writer.name("list")
    this.topicsAdapter.toJson(writer, value_.topics)
    writer.name("imagesCarousel")
    this.imagesAdapter.toJson(writer, value_.images)
    writer.name("ctas")
    this.ctasAdapter.toJson(writer, value_.ctas)
    writer.name("additionalInfoBelowCTA")
    this.textElementAdapter.toJson(writer, value_.additionalInfoBelowCta)
    writer.name("backgroundImages")
    this.backgroundImagesAdapter.toJson(writer, value_.backgroundImages)
    writer.name("immersiveVideoUrl")
    this.immersiveVideoAdapter.toJson(writer, value_.immersiveVideoUrl)
    writer.name("additionalInfoTitle")
    this.textElementAdapter.toJson(writer, value_.additionalInfoTitle)
    writer.name("additionalInfoSubtitle")
    this.textElementAdapter.toJson(writer, value_.additionalInfoSubtitle)
    writer.name("voucherTitle")
    this.textElementAdapter.toJson(writer, value_.voucherTitle)
    writer.name("voucherSubtitle")
    this.textElementAdapter.toJson(writer, value_.voucherSubtitle)
    writer.endObject()
  }

  /**
   * A capacity of 40 equals the output length: 21 characters for "GeneratedJsonAdapter(", 18 for
   * the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ImmersiveWidgetDto").append(')') }
}
