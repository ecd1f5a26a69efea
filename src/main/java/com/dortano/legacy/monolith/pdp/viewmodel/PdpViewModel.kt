package com.dortano.legacy.monolith.pdp.viewmodel

import analyticsevents.AnalyticsEvent
import analyticsevents.AnalyticsEvent.TrailerPlayback.PlaybackEndType
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.startup.AppInitializer
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.analytics.api.Analytics
import com.dortano.backend.sections.dto.ContentItem
import com.dortano.backend.sections.dto.EpisodeDto
import com.dortano.backend.sections.dto.ImageDto
import com.dortano.backend.sections.dto.ProgrammeDto
import com.dortano.backend.sections.dto.SeasonDto
import com.dortano.backend.sections.dto.SeriesDto
import com.dortano.backend.sections.dto.ShortFormDto
import com.dortano.configs.Configs
import com.dortano.core.logging.Logger
import com.dortano.feature.account.datasource.UserDetailsDataSource
import com.dortano.feature.chromecast.CastContextInitializer
import com.dortano.feature.chromecast.entity.CastButtonState
import com.dortano.feature.downloads.model.DownloadItem
import com.dortano.feature.downloads.ui.actionsmenu.ActionsMenuAction
import com.dortano.feature.downloads.ui.screens.downloads.METADATA_DOWNLOAD_QUALITY
import com.dortano.feature.downloads.ui.screens.downloads.METADATA_TITLE
import com.dortano.feature.pdp.data.PdpDetailsRepository
import com.dortano.feature.pdp.ui.common.PdpItemDetails
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.legacy.monolith.pdp.delegation.downloads.DownloadsState
import com.dortano.legacy.monolith.pdp.delegation.watchlist.WatchlistEvent
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import com.selnelix.domain.common.ContentType
import com.selnelix.domain.pdp.PdpType
import com.selnelix.domain.pdp.entity.CollectionsTabType
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.selnelix.models.PaywallIntentParams
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.downloads.DownloadManager
import com.sky.core.player.sdk.downloads.DownloadOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import downloadsmenu.ActionsMenuUiModel
import java.io.IOException
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import pdparea.PdpArea
import pdpcollections.MovieAsset
import pdpmodel.CollectionsData
import pdpmodel.CtaButtonsData
import pdpmodel.HeroMetadata
import pdpmodel.UhdBadge

/**
 * The details page of the item its screen was opened with (extras "basicDetails" and "pdpType"):
 * reads the item's catalogue node by its endpoint (slug) and shows its hero, its buttons (watch now,
 * watchlist, download) and its collections (a series' seasons and episodes, more like this,
 * extras); says where watch now, an episode or a collection item leads: a video the user's
 * entitlements do not hold leads to the paywall. An item whose node cannot be read or has no page
 * here leaves the page ([PdpEvent.fallbackEvent]).
 */
@HiltViewModel
class PdpViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: PdpDetailsRepository,
    private val labels: Labels,
    private val configs: Configs,
    private val analytics: Analytics,
    @ApplicationContext private val context: Context,
    private val sdk: CoreSDK,
    private val userDetails: UserDetailsDataSource,
) : ViewModel() {

    private val basicDetails: ItemBasicDetails? = savedStateHandle["basicDetails"]
    private val pdpType: PdpType? = savedStateHandle["pdpType"]
    private val currentEpisode: MovieAsset? = savedStateHandle["currentEpisode"]
    private val transitionToCollectionsArea: Boolean = savedStateHandle["transitionToCollectionsArea"] ?: false
    private val autoplayTimeoutMs: Int = savedStateHandle["autoplayTimeout"] ?: 0

    private val mutableViewState = MutableLiveData(PdpViewState())
    val viewState: LiveData<PdpViewState> = mutableViewState

    private val mutableEvents = MutableLiveData<PdpEvent>()
    internal val events: LiveData<PdpEvent> = mutableEvents

    private val mutableSeriesUpdates = MutableLiveData<SeriesUpdate>()
    val seriesUpdates: LiveData<SeriesUpdate> = mutableSeriesUpdates

    /** The item as its node describes it, once read. */
    private var item: PdpItemDetails? = null

    /** A series' first episode (what its watch now offers), and the one the screen confirmed. */
    private var firstEpisode: CollectionAssetUiModel? = null
    private var seriesCta: CollectionAssetUiModel? = null

    private var isInWatchlist: Boolean? = null
    private var isDownloadable = false

    /** The quality picked for the next download (its name and highest video bitrate). */
    private var downloadQuality: Pair<String, Long>? = null
    private var isInBackground = false
    private var selectedTab: CollectionsTabType? = null

    private var loadJob: Job? = null
    private var seasonJob: Job? = null
    private var autoplayJob: Job? = null

    private val state: PdpViewState get() = mutableViewState.value ?: PdpViewState()

    private fun update(change: PdpViewState.() -> PdpViewState) {
        mutableViewState.value = state.change()
    }

    private fun emit(event: PdpEvent) {
        mutableEvents.value = event
    }

    /** Reads the item, unless it is read or being read (a recreated screen finds it loaded). */
    fun load() {
        if (item == null && loadJob?.isActive != true) fetch()
    }

    fun retry() = fetch()

    /** A live event's page reads its event again (its stage may have moved on). */
    fun onSleAction() = fetch()

    private fun fetch() {
        val slug = basicDetails?.itemEndpoint
        loadJob?.cancel()
        update { copy(loadingState = PdpViewState.PdpLoadingState.Loading) }
        loadJob = viewModelScope.launch {
            val node = slug?.let { read(it) }
            val details = node?.let { PdpItemDetails.from(it, slug) }
            if (node == null || details == null) {
                update { copy(loadingState = PdpViewState.PdpLoadingState.Failed) }
                emit(PdpEvent(fallbackEvent = Event(Unit)))
                return@launch
            }
            item = details
            update {
                copy(
                    loadingState = PdpViewState.PdpLoadingState.Loaded,
                    heroMetadata = hero(node, details),
                    uhdBadges = uhdBadges(node),
                    collectionsData = collections(node),
                    ctaButtonsData = cta(),
                    isShareVisible = configs.get().pdpSocialSharing?.release?.id?.isNotBlank() == true,
                    itemDetailsEvent = Event(details),
                )
            }
            state.collectionsData?.episodes?.seasons?.firstOrNull()?.let(::loadSeason)
            if (pdpType == PdpType.Series && transitionToCollectionsArea && currentEpisode != null) {
                mutableSeriesUpdates.value = SeriesUpdate(currentEpisode)
            }
            startAutoplay()
        }
    }

    private suspend fun read(slug: String): ContentItem? =
        try {
            repository.nodeBySlug(slug)
        } catch (e: IOException) {
            Logger.error(TAG, e) { "node $slug" }
            null
        }

    private fun hero(node: ContentItem, details: PdpItemDetails): HeroMetadata {
        val (year, certificate) = when (node) {
            is ProgrammeDto -> node.year to node.ottCertificate
            is SeriesDto -> null to node.ottCertificate
            else -> null to null
        }
        return HeroMetadata(
            title = details.title.orEmpty(),
            subtitle = listOfNotNull(year?.toString(), certificate).joinToString(" · ").ifEmpty { null },
            synopsis = details.synopsis,
            imageUrl = details.imageUrl,
            titleLogoUrl = null,
        )
    }

    /** UHD, with its colour spaces, when the node's badging lists it. */
    private fun uhdBadges(node: ContentItem): List<UhdBadge> {
        val badging = (node as? ProgrammeDto)?.badging ?: (node as? SeriesDto)?.badging
        val uhd = badging?.videoFormats?.firstOrNull { it.videoFormat == UHD } ?: return emptyList()
        return listOf(UhdBadge(UHD)) + uhd.colourSpaces.orEmpty().map(::UhdBadge)
    }

    private fun collections(node: ContentItem): CollectionsData {
        val recommendations = (node as? ProgrammeDto)?.recommendations ?: (node as? SeriesDto)?.recommendations
        val trailers = (node as? ProgrammeDto)?.trailers ?: (node as? SeriesDto)?.trailers
        val seasons = (node as? SeriesDto)?.seasons?.mapNotNull { season ->
            season.slug?.let { CollectionsData.Season(season.title ?: season.number?.toString().orEmpty(), it) }
        }
        return CollectionsData(
            episodes = seasons?.let { CollectionsData.Episodes(it, it.firstOrNull(), emptyList()) },
            moreLikeThis = recommendations?.mapNotNull { (it as? ContentItem)?.let(::asset) }
                ?.let { CollectionsData.Collection(labels[LabelKeys.pdpMoreLikeThisTabTitle], it) },
            extras = trailers?.map(::asset)?.let { CollectionsData.Collection(labels[LabelKeys.pdpExtrasTabTitle], it) },
        )
    }

    /** The season's episodes are read from its node; the first season's first episode is watch now's. */
    private fun loadSeason(season: CollectionsData.Season) {
        if (firstEpisode != null) seasonJob?.cancel()
        setEpisodes(season, emptyList(), loading = true)
        seasonJob = viewModelScope.launch {
            val episodes = (read(season.slug) as? SeasonDto)?.episodes.orEmpty().map(::asset)
            if (firstEpisode == null && season == state.collectionsData?.episodes?.seasons?.firstOrNull()) {
                firstEpisode = episodes.firstOrNull()
            }
            if (season == state.collectionsData?.episodes?.selectedSeason) setEpisodes(season, episodes, loading = false) else update { copy(ctaButtonsData = cta()) }
        }
    }

    private fun setEpisodes(season: CollectionsData.Season, items: List<CollectionAssetUiModel>, loading: Boolean) {
        update {
            val episodes = collectionsData?.episodes ?: return@update this
            copy(
                collectionsData = collectionsData.copy(episodes = episodes.copy(selectedSeason = season, items = items)),
                showSeasonLoading = loading,
                ctaButtonsData = cta(),
            )
        }
    }

    /** Another season was picked in the episodes tab. */
    fun onSeasonSelected(season: CollectionsData.Season) {
        if (season != state.collectionsData?.episodes?.selectedSeason) loadSeason(season)
    }

    private fun asset(node: ContentItem): CollectionAssetUiModel = when (node) {
        is ProgrammeDto -> CollectionAssetUiModel(
            id = node.id, uuid = node.id, type = node.type, title = node.title, slug = node.slug, synopsis = node.synopsis,
            classification = node.classification, providerVariantId = node.providerVariantId,
            tileImageUrl = node.images.url(), assetContentSegments = node.contentSegments,
        )
        is SeriesDto -> CollectionAssetUiModel(
            id = node.id, uuid = node.id, type = node.type, title = node.title, slug = node.slug, synopsis = node.synopsis,
            classification = node.classification, providerSeriesId = node.providerSeriesId,
            tileImageUrl = node.images.url(), assetContentSegments = node.contentSegments,
        )
        is EpisodeDto -> CollectionAssetUiModel(
            id = node.id, uuid = node.id, type = node.type, title = node.title, slug = node.slug, synopsis = node.synopsis,
            classification = node.classification, providerVariantId = node.providerVariantId,
            providerSeriesId = node.providerSeriesId, seriesName = node.seriesName, episodeNumber = node.number,
            seasonNumber = node.seasonNumber, tileImageUrl = node.images.url(), assetContentSegments = node.contentSegments,
        )
        is ShortFormDto -> CollectionAssetUiModel(
            id = node.id, uuid = node.id, type = node.type, title = node.title, slug = node.slug,
            providerVariantId = node.providerVariantId, tileImageUrl = node.images.url(),
        )
        else -> CollectionAssetUiModel(id = node.id, uuid = node.id, type = node.type, slug = node.slug)
    }

    private fun List<ImageDto>.url(): String? = firstNotNullOfOrNull { it.url?.takeIf(String::isNotBlank) }

    private fun cta(): CtaButtonsData {
        val details = item ?: return CtaButtonsData.NONE
        val playable = if (pdpType == PdpType.Series) firstEpisode != null else details.videoMetaData() != null
        return CtaButtonsData(
            watchNowLabel = labels[LabelKeys.pdpWatchNow].takeIf { playable },
            watchlistLabel = isInWatchlist?.let { labels[if (it) LabelKeys.pdpRemoveFromWatchlist else LabelKeys.pdpAddToWatchlist] },
            downloadLabel = labels[LabelKeys.pdpDownload].takeIf { isDownloadable },
            seriesCta = firstEpisode,
        )
    }

    /** The episode a series' watch now plays, as its buttons show it. */
    fun updateSeriesCta(seriesCta: CollectionAssetUiModel?) {
        this.seriesCta = seriesCta
    }

    /** Watch now: a programme plays itself, a series its first episode. */
    fun onWatchNowClicked() {
        autoplayJob?.cancel()
        val video = if (pdpType == PdpType.Series) seriesCta?.let(::video) else item?.videoMetaData()
        video?.let(::play)
    }

    /** An episode or extra plays; a more-like-this item opens its own page. */
    fun onCollectionAssetClicked(type: CollectionsTabType, asset: CollectionAssetUiModel, positionIndex: Int, itemsPerLine: Int) {
        val perLine = itemsPerLine.coerceAtLeast(1)
        analytics.track(AnalyticsEvent.CollectionAssetClicked(type.name, asset.id, positionIndex / perLine, positionIndex % perLine))
        when (type) {
            CollectionsTabType.MORE_LIKE_THIS -> emit(PdpEvent(collectionAssetEvent = Event(asset)))
            CollectionsTabType.EPISODES, CollectionsTabType.EXTRAS -> video(asset)?.let(::play)
        }
    }

    /** Plays [video], or opens the paywall when the user's entitlements hold none of the content segments it needs. */
    private fun play(video: VideoMetaData) {
        val segments = video.assetContentSegments.orEmpty()
        val held = userDetails.get()?.entitlements.orEmpty().map { it.name }
        emit(
            if (segments.isEmpty() || segments.any(held::contains)) PdpEvent(videoEvent = Event(video))
            else PdpEvent(paywallEvent = Event(PaywallIntentParams(segments))),
        )
    }

    private fun video(asset: CollectionAssetUiModel): VideoMetaData? =
        asset.providerVariantId?.takeIf { it.isNotBlank() }?.let {
            VideoMetaData(
                classification = asset.classification.orEmpty(), contentId = asset.id.orEmpty(), providerVariantId = it,
                streamType = StreamType.VOD, title = asset.title, longDescription = asset.synopsis, imageUrl = asset.tileImageUrl,
                endpoint = asset.slug, pdpEndpoint = item?.endpoint, seriesName = asset.seriesName,
                providerSeriesId = asset.providerSeriesId.orEmpty(), assetContentSegments = asset.assetContentSegments,
                isTrailer = asset.type?.isShortform() == true,
            )
        }

    fun onWatchlistEvent(event: WatchlistEvent) {
        isInWatchlist = event.isInWatchlist
        if (item != null) update { copy(ctaButtonsData = cta()) }
    }

    fun onDownloadsState(downloadsState: DownloadsState) {
        isDownloadable = downloadsState.isDownloadable
        if (item != null) update { copy(ctaButtonsData = cta()) }
    }

    fun onDownloadsMenuDismissed() = update { copy(actionsMenuEvent = Event(ActionsMenuAction.ActionsMenuHide)) }

    /** An action picked in a download's actions menu, carried out by the player SDK's downloads. */
    fun onDownloadsMenuAction(contentId: DownloadItem.ContentId, type: ActionsMenuUiModel.ActionsMenuUiAction) {
        onDownloadsMenuDismissed()
        val downloads: DownloadManager = sdk.di.direct.instance()
        when (type) {
            ActionsMenuUiModel.ActionsMenuUiAction.CancelDownload -> downloads.cancelDownload(contentId.value)
            ActionsMenuUiModel.ActionsMenuUiAction.DeleteDownload -> downloads.deleteDownload(contentId.value)
        }
    }

    fun onDownloadQualitySelected(item: ItemBasicDetails, quality: String, bitrate: Long, fileSize: Long?) {
        Logger.debug(TAG) { "quality $quality ($bitrate bps, ${fileSize ?: "unknown"} bytes) for ${item.itemContentId}" }
        downloadQuality = quality to bitrate
        startDownload(item)
    }

    fun onDownloadQualityDismissed(item: ItemBasicDetails) {
        Logger.debug(TAG) { "no quality picked for ${item.itemContentId}" }
    }

    /**
     * A download of [item] (by its download id) starts through the player SDK's downloads, in the
     * quality picked for it (none above its bitrate), kept with its title and that quality.
     */
    fun startDownload(item: ItemBasicDetails) {
        val contentId = item.itemDownloadId ?: return
        val quality = downloadQuality.also { downloadQuality = null }
        val metadata = listOfNotNull(item.itemTitle?.let { METADATA_TITLE to it }, quality?.let { METADATA_DOWNLOAD_QUALITY to it.first }).toMap()
        sdk.di.direct.instance<DownloadManager>().download(contentId, DownloadOptions(maxVideoBitrate = quality?.second ?: 0, metadata = metadata))
    }

    fun isSameItem(details: ItemBasicDetails, other: ItemBasicDetails?): Boolean =
        other != null && details.itemEndpoint == other.itemEndpoint

    /** The page goes to [area] when it is not there yet. */
    fun onFlingToArea(area: PdpArea, isTablet: Boolean) {
        if (area != state.area) update { copy(areaTransitionEvent = Event(area)) }
    }

    fun onAreaChanged(area: PdpArea, collectionPage: CollectionsTabType? = null) {
        collectionPage?.let { selectedTab = it }
        if (area != state.area) update { copy(area = area) }
    }

    fun onCollectionTabSelected(type: CollectionsTabType) {
        selectedTab = type
    }

    fun trackCollectionTabSelected(type: CollectionsTabType) {
        analytics.track(AnalyticsEvent.CollectionTabSelected(type.name))
    }

    /** Runs [block] when casting is possible here (there is a cast context), and shows the cast buttons. */
    fun runWhenCastReady(block: () -> Unit) {
        val castContext = runCatching {
            AppInitializer.getInstance(context).initializeComponent(CastContextInitializer::class.java)
        }.getOrNull() ?: return
        val connected = castContext.sessionManager.currentCastSession?.isConnected == true
        update { copy(toolbarState = PdpViewState.ToolbarState(if (connected) CastButtonState.Connected else CastButtonState.Disconnected)) }
        block()
    }

    fun onShareButtonClicked() = share {}

    /** Shares the item's title; [onActionFinished] runs once the share is handed on. */
    fun share(onActionFinished: () -> Unit) {
        item?.title?.let { emit(PdpEvent(stringEvent = Event(it))) }
        onActionFinished()
    }

    fun onMuteClicked() = update { copy(trailerState = trailerState.copy(isMuted = !trailerState.isMuted)) }

    fun onTrailerResumed() = setTrailerPlaying(true)

    fun onTrailerPaused() = setTrailerPlaying(false)

    fun resumeTrailer() = setTrailerPlaying(true)

    fun restartTrailer() = setTrailerPlaying(true)

    private fun setTrailerPlaying(playing: Boolean) {
        val trailer = state.trailerState
        if (trailer.url != null && trailer.isPlaying != playing) update { copy(trailerState = trailer.copy(isPlaying = playing)) }
    }

    fun trackTrailerPlayback(endType: PlaybackEndType, duration: Duration? = null) {
        analytics.track(AnalyticsEvent.TrailerPlayback(endType, duration))
    }

    fun setInBackground(inBackground: Boolean) {
        isInBackground = inBackground
    }

    fun onResume() = startAutoplay()

    fun onPause() {
        autoplayJob?.cancel()
        setTrailerPlaying(false)
    }

    /** The user did something: the autoplay countdown starts again. */
    fun onUserActivity() {
        if (autoplayJob?.isActive == true) startAutoplay()
    }

    fun onExitPdp() {
        autoplayJob?.cancel()
        setTrailerPlaying(false)
    }

    /** With an autoplay timeout, watch now plays on its own once the user has done nothing for that long. */
    private fun startAutoplay() {
        autoplayJob?.cancel()
        if (autoplayTimeoutMs <= 0 || item == null) return
        autoplayJob = viewModelScope.launch {
            delay(autoplayTimeoutMs.toLong())
            if (!isInBackground) onWatchNowClicked()
        }
    }

    private companion object {
        const val TAG = "PdpViewModel"
        const val UHD = "UHD"
    }
}
