/*
 * Drives a watch-now button whose label can carry season and episode numbers and whose look
 * switches between the Primary, Premium and SecondaryDark designs. Label setters fetch strings
 * from Labels by resource id or by key and fill in placeholders through applyLabels. The results
 * go into the inherited text and contentDescription, while the style setters write Compose state.
 * Render reads all of this state, so any setter call redraws the button. Labels must be assigned
 * before any label setter runs.
 */
package com.dortano.ui.core.compose.elements

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.painterResource
import com.dortano.ui.core.compose.WatchNowLabelState
import com.dortano.ui.design.components.button.PremiumButton
import com.dortano.ui.design.components.button.PrimaryButton
import com.dortano.ui.design.components.button.SecondaryDarkButton
import com.dortano.ui.labels.Labels
import icons.WatchListIcons

class WatchNowButtonComposeView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WatchNowBaseComposeView(context, attributes, defStyleAttr) {

    companion object

    /**
     * Held as Compose state, so a style set after the view is shown makes Render recompose.
     */
    private var style = mutableStateOf(ButtonStyle.DEFAULT)

    internal lateinit var labels: Labels

    /**
     * Replaces every "{SEASON}" and "{EPISODE}" with the numbers. For example, "Season {SEASON}
     * Episode {EPISODE}" with 2 and 5 becomes "Season 2 Episode 5". A null label stays null.
     */
    private fun formatSeasonEpisode(label: String?, season: Int, episode: Int): String? {
        return label
            ?.replace("{SEASON}", season.toString())
            ?.replace("{EPISODE}", episode.toString())
    }

    /**
     * Does the same substitution for the percent-prefixed form. For example,
     * "S%{SEASON}E%{EPISODE}" with 2 and 5 becomes "S2E5".
     */
    private fun formatEscapedSeasonEpisode(label: String?, season: Int, episode: Int): String? {
        return label
            ?.replace("%{SEASON}", season.toString())
            ?.replace("%{EPISODE}", episode.toString())
    }

    // Label version 1 uses "{SEASON}"/"{EPISODE}" placeholders, other versions use "%{SEASON}"/"%{EPISODE}".
    @Suppress("LongParameterList")
    private fun applyLabels(label: String?, accessibilityLabel: String?, season: Int, episode: Int, labelVersion: Int = 1) {
        // Only version 1 picks the plain formatter; 0, 2 or any other number uses the percent
        // form. Under version 1, "%{SEASON}" with season 2 would become "%2", because the leading
        // percent is left in place.
        val seasonEpisode = if (labelVersion == 1) {
            ::formatSeasonEpisode
        } else {
            ::formatEscapedSeasonEpisode
        }
        // A null label skips setText, so the button keeps the text it already shows; a null
        // accessibility label likewise leaves contentDescription unchanged.
        seasonEpisode(label, season, episode)?.let {
            setText(it)
        }
        seasonEpisode(accessibilityLabel, season, episode)?.let {
            contentDescription.value = it
        }
    }

    /**
     * Updates the button label strings.
     */
    fun setLabelString(labelKey: WatchNowLabelState.Key) {
        // Text keys carry their string directly, while ResId keys go through Labels. Either way,
        // the same string becomes both the visible text and the description, with no placeholder
        // substitution.
        val label = when (labelKey) {
            is WatchNowLabelState.Key.ResId -> labels.getString(labelKey.resId)
            is WatchNowLabelState.Key.Text -> labelKey.text
        }
        setText(label)
        contentDescription.value = label
    }

    /**
     * Updates the button label strings.
     */
    @Suppress("LongParameterList")
    fun setLabelResources(
        @StringRes stringResId: Int,
        @StringRes accessibilityStringResId: Int,
        season: Int,
        episode: Int,
        labelVersion: Int = 1,
    ) {
        applyLabels(
            label = labels.getString(stringResId),
            accessibilityLabel = labels.getString(accessibilityStringResId),
            season = season,
            episode = episode,
            labelVersion = labelVersion,
        )
    }

    /**
     * Updates the button label strings.
     */
    fun setLabelKeys(labelKey: String, accessibilityLabelKey: String, season: Int, episode: Int) {
        // No labelVersion is passed, so key-based labels always use the plain {SEASON}/{EPISODE}
        // placeholders.
        applyLabels(
            label = labels.getStringByKey(labelKey),
            accessibilityLabel = labels.getStringByKey(accessibilityLabelKey),
            season = season,
            episode = episode,
        )
    }

    /**
     * Updates the button style to Primary.
     */
    fun setPrimary() {
        style.value = ButtonStyle.PRIMARY
    }

    /**
     * Updates the button style to Premium Playback.
     */
    fun setPremium() {
        style.value = ButtonStyle.PREMIUM
    }

    /**
     * Updates the button style to Secondary Dark.
     */
    fun setSecondaryDark() {
        style.value = ButtonStyle.SECONDARY_DARK
    }

    @Composable
    override fun Render() {
        // PRIMARY and the fallback branch draw the fixed watch-now icon and ignore any iconPainter
        // state, while PREMIUM draws no icon. Any style other than PRIMARY or PREMIUM renders
        // SecondaryDarkButton.
        when (style.value) {
            ButtonStyle.PRIMARY ->
                PrimaryButton(
                    onClick = onClick.value,
                    text = _text.value,
                    contentDescription = contentDescription.value,
                    modifier = modifier,
                    enabled = enabled.value,
                    iconPainter = painterResource(id = WatchListIcons.watchNowIcon),
                )

            ButtonStyle.PREMIUM ->
                PremiumButton(
                    onClick = onClick.value,
                    text = _text.value,
                    contentDescription = contentDescription.value,
                    modifier = modifier,
                    enabled = enabled.value,
                )

            else ->
                SecondaryDarkButton(
                    onClick = onClick.value,
                    text = _text.value,
                    contentDescription = contentDescription.value,
                    modifier = modifier,
                    enabled = enabled.value,
                    iconPainter = painterResource(id = WatchListIcons.watchNowIcon),
                )
        }
    }
}
