package com.dortano.core.network

import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto
import com.dortano.backend.channelguide.dto.ChannelDto
import com.dortano.backend.channelguide.dto.adapters.ChannelTypeDtoJsonAdapter
import com.dortano.backend.bootstrap.dto.adapters.MenuTypeJsonAdapter
import com.dortano.backend.localisation.dto.adapters.TerritoryAvailabilityStatusAdapter
import com.dortano.backend.sections.dto.ContentItem
import com.dortano.backend.sections.dto.EpisodeDto
import com.dortano.backend.sections.dto.GroupDto
import com.dortano.backend.sections.dto.GroupLinkDto
import com.dortano.backend.sections.dto.LinearAssetDto
import com.dortano.backend.sections.dto.LinearChannelDto
import com.dortano.backend.sections.dto.LinearSlotDto
import com.dortano.backend.sections.dto.LinkDto
import com.dortano.backend.sections.dto.LiveEpgDto
import com.dortano.backend.sections.dto.ProgrammeDto
import com.dortano.backend.sections.dto.RailDto
import com.dortano.backend.sections.dto.RecommendationDto
import com.dortano.backend.sections.dto.SeasonDto
import com.dortano.backend.sections.dto.Section
import com.dortano.backend.sections.dto.SeriesDto
import com.dortano.backend.sections.dto.ShortFormDto
import com.dortano.client.feature.authentication.models.CaptchaError
import com.dortano.client.feature.authentication.models.CaptchaErrorJsonAdapter
import com.dortano.client.feature.authentication.models.SignInResponse
import com.dortano.client.feature.authentication.models.SignUpResponse
import com.dortano.client.feature.collections.models.adapters.SectionContentTypeJsonAdapter
import com.dortano.core.moshi.adapters.DurationJsonAdapter
import com.dortano.core.moshi.adapters.InstantEpochMillisJsonAdapter
import com.dortano.feature.upsell.adapter.UpsellWidgetJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import na.AuthType

/**
 * The Moshi that reads the backend's documents: the generated adapters where they are built,
 * else Kotlin reflection (added last). Menu items, and the catalogue items, sections and
 * search results, the channel guide's channels and the sign-in/sign-up results (a captcha to
 * solve, or success) are told apart by their "type".
 */
object BackendMoshi {
    fun create(): Moshi = Moshi.Builder()
        .add(TerritoryAvailabilityStatusAdapter)
        .add(MenuTypeJsonAdapter)
        .add(
            PolymorphicJsonAdapterFactory.of(MenuItemDto::class.java, "type")
                .withSubtype(MenuItemDto.GroupDto::class.java, MenuItemDto.MenuItemType.Group.value)
                .withSubtype(MenuItemDto.ItemDto::class.java, MenuItemDto.MenuItemType.Item.value)
                .withSubtype(MenuItemDto.LinkDto::class.java, MenuItemDto.MenuItemType.Link.value)
                .withSubtype(MenuItemDto.SubMenuDto::class.java, MenuItemDto.MenuItemType.SubMenu.value)
                .withSubtype(MenuItemDto.SeparatorDto::class.java, MenuItemDto.MenuItemType.Separator.value)
                .withSubtype(MenuItemDto.WidgetDto::class.java, MenuItemDto.MenuItemType.Widget.value),
        )
        .add(SectionContentTypeJsonAdapter)
        .add(InstantEpochMillisJsonAdapter)
        .add(UpsellWidgetJsonAdapter)
        .add(DurationJsonAdapter)
        .add(
            PolymorphicJsonAdapterFactory.of(ContentItem::class.java, "type")
                .withSubtype(ProgrammeDto::class.java, "ASSET/PROGRAMME")
                .withSubtype(SeriesDto::class.java, "CATALOGUE/SERIES")
                .withSubtype(EpisodeDto::class.java, "ASSET/EPISODE")
                .withSubtype(ShortFormDto::class.java, "ASSET/SHORTFORM")
                .withSubtype(SeasonDto::class.java, "CATALOGUE/SEASON")
                .withSubtype(LinkDto::class.java, "CATALOGUE/LINK")
                .withSubtype(LinearSlotDto::class.java, "ASSET/LINEAR_SLOT")
                .withSubtype(LiveEpgDto::class.java, "ASSET/LINEAR/EPG")
                .withSubtype(LinearChannelDto::class.java, "ASSET/LINEAR"),
        )
        .add(
            PolymorphicJsonAdapterFactory.of(Section::class.java, "type")
                .withSubtype(GroupDto::class.java, "CATALOGUE/GROUP")
                .withSubtype(RailDto::class.java, "CATALOGUE/COLLECTION")
                .withSubtype(GroupLinkDto::class.java, "CATALOGUE/LINK"),
        )
        .add(
            PolymorphicJsonAdapterFactory.of(RecommendationDto::class.java, "type")
                .withSubtype(ProgrammeDto::class.java, "ASSET/PROGRAMME")
                .withSubtype(SeriesDto::class.java, "CATALOGUE/SERIES")
                .withSubtype(EpisodeDto::class.java, "ASSET/EPISODE")
                .withSubtype(ShortFormDto::class.java, "ASSET/SHORTFORM")
                .withSubtype(LinearAssetDto::class.java, "ASSET/LINEAR"),
        )
        .add(ChannelTypeDtoJsonAdapter)
        .add(
            PolymorphicJsonAdapterFactory.of(ChannelDto::class.java, "type")
                .withSubtype(ChannelDto.Linear::class.java, "LINEAR")
                .withSubtype(ChannelDto.Vod::class.java, "VOD"),
        )
        .add(
            PolymorphicJsonAdapterFactory.of(SignInResponse::class.java, "type")
                .withSubtype(SignInResponse.Captcha::class.java, AuthType.Captcha.name)
                .withSubtype(SignInResponse.Success::class.java, AuthType.Success.name),
        )
        .add(
            PolymorphicJsonAdapterFactory.of(SignUpResponse::class.java, "type")
                .withSubtype(SignUpResponse.Captcha::class.java, AuthType.Captcha.name)
                .withSubtype(SignUpResponse.Success::class.java, AuthType.Success.name),
        )
        .add(CaptchaError::class.java, CaptchaErrorJsonAdapter.nullSafe())
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
