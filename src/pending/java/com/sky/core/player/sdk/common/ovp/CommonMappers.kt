/*
 * Converts the SDK's playout-response and session-item models into the common addon types, using
 * pure extension functions that all share the name toCommon. PlayoutResponse.toCommon is the entry
 * point: it hands each nested part to its own mapper and then chooses some fields according to the
 * concrete response subtype. Most enum mappers translate constants one to one with no fallback.
 * DrmType is the exception: it falls back to None. Session items are dispatched by their concrete
 * subtype. No state is kept, and each call builds new objects.
 */
package com.sky.core.player.sdk.common.ovp

import com.sky.core.player.addon.common.playout.CommonDrmType
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.RawSessionItem
import com.sky.core.player.sdk.data.SessionItem

/**
 * The playbackType argument comes from the caller, not from the response, and it drives two
 * things: the common playback type and whether ad instructions are kept. Session and protection
 * are always mapped, while asset, heartbeat, third-party data, bookmark and Nielsen type stay null
 * when absent. mandatoryPinEvents and indexOffset are always null here. The subtype checks have no
 * else branch, so adding a response subtype requires a new case in each of them before this
 * compiles. Only LivePlayoutResponse supplies a schedule, through the safe cast.
 */
fun PlayoutResponse.toCommon(playbackType: PlaybackType): CommonPlayoutResponseData =
    CommonPlayoutResponseData(
        playbackType = playbackType.toCommon(),
        session = session.toCommon(),
        protection = protection.toCommon(),
        asset = asset?.toCommon(),
        heartbeat = heartbeat?.toCommon(),
        thirdParty = thirdPartyData?.toCommon(),
        bookmark = bookmark?.toCommon(),
        durationMs = when (this) {
            is SingleLiveEventPlayoutResponse -> durationMs
            is DownloadResponse,
            is FullEventReplayPlayoutResponse,
            is LivePlayoutResponse,
            is PreviewPlayoutResponse,
            is VodPlayoutResponse,
            -> null
        },
        rating = when (this) {
            is DownloadResponse,
            is LivePlayoutResponse,
            -> null
            is FullEventReplayPlayoutResponse -> rating
            is PreviewPlayoutResponse -> rating
            is SingleLiveEventPlayoutResponse -> rating
            is VodPlayoutResponse -> rating
        },
        contentId = contentId,
        serviceKey = serviceKey,
        mandatoryPinEvents = null,
        indexOffset = null,
        containsMandatoryPinEvents = containsMandatoryPinEvents,
        adInstructions = when (playbackType) {
            // Every playback type except Download keeps the response's ad instructions. A Download
            // request whose response does carry adInstructions still yields null here.
            PlaybackType.VOD,
            PlaybackType.Clip,
            PlaybackType.Preview,
            PlaybackType.Linear,
            PlaybackType.SingleLiveEvent,
            PlaybackType.FullEventReplay,
            -> adInstructions?.toCommon()
            PlaybackType.Download -> null
        },
        nielsenTrackingType = nielsenTrackingType?.toCommon(),
        dnvrWindowSupported = when (this) {
            is LivePlayoutResponse -> isDvrWindowSupported
            is SingleLiveEventPlayoutResponse -> isDvrWindowSupported
            is DownloadResponse,
            is FullEventReplayPlayoutResponse,
            is PreviewPlayoutResponse,
            is VodPlayoutResponse,
            -> null
        },
        streamVariables = streamVariables,
        variantResolution = variantResolution,
        schedule = (this as? LivePlayoutResponse)?.schedule,
    )

/**
 * Endpoints are mapped in their original order, so an empty endpoint list gives an empty list. The
 * format field becomes the common capabilities.
 */
fun OVP.Asset.toCommon(): CommonPlayoutResponseData.Asset =
    CommonPlayoutResponseData.Asset(
        endpoints = endpoints.map { it.toCommon() },
        capabilities = format.toCommon(),
    )

fun OVP.Capabilities.toCommon(): CommonPlayoutResponseData.Capabilities =
    CommonPlayoutResponseData.Capabilities(
        transport = transport,
        protection = protection,
        vCodec = vCodec.toCommon(),
        aCodec = aCodec.toCommon(),
        container = container,
        colorSpace = colorSpace.toCommon(),
    )

/**
 * This mapping is strictly one to one with no else branch. A constant added to OVP.VideoCodec must
 * also be added here, as must one added to the audio and colour-space enums below.
 */
fun OVP.VideoCodec.toCommon(): CommonPlayoutResponseData.VideoCodec =
    when (this) {
        OVP.VideoCodec.AVCI -> CommonPlayoutResponseData.VideoCodec.AVCI
        OVP.VideoCodec.DVCPRO100 -> CommonPlayoutResponseData.VideoCodec.DVCPRO100
        OVP.VideoCodec.IMX50 -> CommonPlayoutResponseData.VideoCodec.IMX50
        OVP.VideoCodec.H264 -> CommonPlayoutResponseData.VideoCodec.H264
        OVP.VideoCodec.H265 -> CommonPlayoutResponseData.VideoCodec.H265
        OVP.VideoCodec.WMV -> CommonPlayoutResponseData.VideoCodec.WMV
        OVP.VideoCodec.Unknown -> CommonPlayoutResponseData.VideoCodec.Unknown
    }

fun OVP.AudioCodec.toCommon(): CommonPlayoutResponseData.AudioCodec =
    when (this) {
        OVP.AudioCodec.PCM -> CommonPlayoutResponseData.AudioCodec.PCM
        OVP.AudioCodec.DolbyE -> CommonPlayoutResponseData.AudioCodec.DolbyE
        OVP.AudioCodec.WMA9 -> CommonPlayoutResponseData.AudioCodec.WMA9
        OVP.AudioCodec.AAC -> CommonPlayoutResponseData.AudioCodec.AAC
        OVP.AudioCodec.Atmos -> CommonPlayoutResponseData.AudioCodec.Atmos
        OVP.AudioCodec.AC3 -> CommonPlayoutResponseData.AudioCodec.AC3
        OVP.AudioCodec.EAC3 -> CommonPlayoutResponseData.AudioCodec.EAC3
        OVP.AudioCodec.Unknown -> CommonPlayoutResponseData.AudioCodec.Unknown
    }

fun OVP.ColorSpace.toCommon(): CommonPlayoutResponseData.ColorSpace =
    when (this) {
        OVP.ColorSpace.PQ -> CommonPlayoutResponseData.ColorSpace.PQ
        OVP.ColorSpace.DisplayHDR -> CommonPlayoutResponseData.ColorSpace.DisplayHDR
        OVP.ColorSpace.HDR10 -> CommonPlayoutResponseData.ColorSpace.HDR10
        OVP.ColorSpace.HDR10Plus -> CommonPlayoutResponseData.ColorSpace.HDR10Plus
        OVP.ColorSpace.DolbyVision -> CommonPlayoutResponseData.ColorSpace.DolbyVision
        OVP.ColorSpace.HLG -> CommonPlayoutResponseData.ColorSpace.HLG
        OVP.ColorSpace.SLHDR1 -> CommonPlayoutResponseData.ColorSpace.SLHDR1
        OVP.ColorSpace.SDR -> CommonPlayoutResponseData.ColorSpace.SDR
        OVP.ColorSpace.Unknown -> CommonPlayoutResponseData.ColorSpace.Unknown
    }

/**
 * Inside each branch the receiver is smart-cast, so the call resolves to the more specific
 * Original or SSAIModified overload below rather than recursing into this function.
 */
fun OVP.Session.toCommon(): CommonPlayoutResponseData.Session =
    when (this) {
        is OVP.Session.Original -> toCommon()
        is OVP.Session.SSAIModified -> toCommon()
    }

fun OVP.Session.Original.toCommon(): CommonPlayoutResponseData.Session.Original =
    CommonPlayoutResponseData.Session.Original(
        streamUrl = streamUrl,
        adsUrl = adsUrl,
    )

/**
 * originalSession goes back through the Session dispatcher above. If the nested session is itself
 * SSAIModified, it is mapped to the same depth.
 */
fun OVP.Session.SSAIModified.toCommon(): CommonPlayoutResponseData.Session.SSAIModified =
    CommonPlayoutResponseData.Session.SSAIModified(
        streamUrl = streamUrl,
        adsUrl = adsUrl,
        originalSession = originalSession.toCommon(),
        resultCode = resultCode,
    )

fun OVP.Bookmark.toCommon(): CommonPlayoutResponseData.Bookmark =
    CommonPlayoutResponseData.Bookmark(
        positionMS = positionMS,
    )

fun OVP.Heartbeat.toCommon(): CommonPlayoutResponseData.Heartbeat =
    CommonPlayoutResponseData.Heartbeat(
        url = url,
        frequency = frequency,
        allowedMissed = allowedMissed,
    )

/**
 * The source field names differ in spelling from the common ones, for example comscore becomes
 * comScore and freewheel becomes freeWheelData. Each absent provider stays null.
 */
fun OVP.ThirdParty.toCommon(): CommonPlayoutResponseData.ThirdParty =
    CommonPlayoutResponseData.ThirdParty(
        comScore = comscore?.toCommon(),
        conviva = conviva?.toCommon(),
        friendV4 = friendV4?.toCommon(),
        freeWheelData = freewheel?.toCommon(),
    )

/**
 * The arguments are positional, so their order must match the common Cdn constructor's parameter
 * order. Reordering fields of the same type would compile but swap values.
 */
fun OVP.Cdn.toCommon(): CommonPlayoutResponseData.Cdn =
    CommonPlayoutResponseData.Cdn(
        url,
        adsUrl,
        name,
        priority,
        original,
    )

/**
 * The source field is licenceToken and the target is licenseToken; the spelling changes only in
 * the name, not the value.
 */
fun OVP.Protection.toCommon(): CommonPlayoutResponseData.Protection =
    CommonPlayoutResponseData.Protection(
        type = type.toCommon(),
        assetId = assetId,
        licenseToken = licenceToken,
        userId = userId,
        licenceAcquisitionUrl = licenceAcquisitionUrl,
        deviceId = deviceId,
        contentReference = contentReference,
    )

fun OVP.ComscoreData.toCommon(): CommonPlayoutResponseData.ComscoreData =
    CommonPlayoutResponseData.ComscoreData(
        userId = userId,
        contentId = contentId,
    )

fun OVP.ConvivaData.toCommon(): CommonPlayoutResponseData.ConvivaData =
    CommonPlayoutResponseData.ConvivaData(
        userId = userId,
    )

fun OVP.FreewheelData.toCommon(): CommonPlayoutResponseData.FreewheelData =
    CommonPlayoutResponseData.FreewheelData(
        userId = userId,
        contentId = contentId,
        adCompatibilityEncodingProfile = adCompatibilityEncodingProfile,
        adCompatibilityLegacyVodSupport = adCompatibilityLegacyVodSupport,
    )

fun OVP.FriendV4Data.toCommon(): CommonPlayoutResponseData.FriendData =
    CommonPlayoutResponseData.FriendData(
        token = token,
    )

/**
 * Every SDK playback type has its own common counterpart. VOD maps to Vod.
 */
fun PlaybackType.toCommon(): CommonPlaybackType =
    when (this) {
        PlaybackType.VOD -> CommonPlaybackType.Vod
        PlaybackType.Clip -> CommonPlaybackType.Clip
        PlaybackType.Preview -> CommonPlaybackType.Preview
        PlaybackType.Linear -> CommonPlaybackType.Linear
        PlaybackType.SingleLiveEvent -> CommonPlaybackType.SingleLiveEvent
        PlaybackType.FullEventReplay -> CommonPlaybackType.FullEventReplay
        PlaybackType.Download -> CommonPlaybackType.Download
    }

/**
 * Unlike the other enum mappers, this one has an else branch. Any DRM type not listed, including
 * one added later, becomes CommonDrmType.None instead of failing to compile.
 */
fun DrmType.toCommon(): CommonDrmType =
    when (this) {
        DrmType.Widevine -> CommonDrmType.Widevine
        DrmType.VGC -> CommonDrmType.VGC
        DrmType.PlayReady -> CommonDrmType.PlayReady
        else -> CommonDrmType.None
    }

/**
 * As with OVP.Session, smart casts make each branch call the subtype-specific overload below, and
 * the absence of an else branch means every SessionItem subtype must be handled.
 */
fun SessionItem.toCommon(): CommonSessionItem =
    when (this) {
        is OvpSessionItem -> toCommon()
        is DownloadSessionItem -> toCommon()
        is RawSessionItem -> toCommon()
    }

/**
 * This is a one-to-one mapping, and None stays an explicit value rather than becoming null.
 */
fun OVP.NielsenTrackingType.toCommon(): CommonPlayoutResponseData.NielsenTrackingType =
    when (this) {
        OVP.NielsenTrackingType.DTVR -> CommonPlayoutResponseData.NielsenTrackingType.DTVR
        OVP.NielsenTrackingType.DCR -> CommonPlayoutResponseData.NielsenTrackingType.DCR
        OVP.NielsenTrackingType.None -> CommonPlayoutResponseData.NielsenTrackingType.None
    }

fun OVP.AdInstructions.toCommon(): CommonPlayoutResponseData.AdInstructions =
    CommonPlayoutResponseData.AdInstructions(
        daiPreRollEnabled = daiPreRollEnabled,
        daiMidRollEnabled = daiMidRollEnabled,
    )

/**
 * The item's contentId becomes the common assetId, and providerVariantId is carried over as
 * variantId.
 */
fun OvpSessionItem.toCommon(): CommonSessionItem =
    CommonSessionItem(
        assetId = contentId,
        playbackType = assetType.toCommon(),
        variantId = providerVariantId,
    )

/**
 * The playback type is always Download, whatever the item holds. No variantId is passed, so the
 * constructor's default applies.
 */
fun DownloadSessionItem.toCommon(): CommonSessionItem =
    CommonSessionItem(
        assetId = item.assetId,
        playbackType = PlaybackType.Download.toCommon(),
    )

/**
 * The first manifest URL serves as the asset id, so for ["a", "b"] the assetId is "a". first()
 * throws NoSuchElementException when manifestUrls is empty, which means callers must supply at
 * least one URL.
 */
fun com.sky.core.player.sdk.data.RawSessionItem.toCommon(): CommonSessionItem =
    CommonSessionItem(
        assetId = manifestUrls.first(),
        playbackType = assetType.toCommon(),
    )
