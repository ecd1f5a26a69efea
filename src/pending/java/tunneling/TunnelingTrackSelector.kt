package tunneling

import android.content.Context
import android.util.Pair
import H0.l0_2
import L0.m_2
import L0.n_2
import L0.u_2
import L0.v_2
import L0.w_2
import L0.y_2
import g0.G_2
import g0.U_2
import g0.Y_2
import q0.e_2

private const val INDEX_UNSET = -1

/**
 * Track selector that selects a group with the primary audio mime type for every audio renderer
 * and marks the selection of one renderer as primary.
 */
class TunnelingTrackSelector(context: Context, parameters: n_2, validator: w_2) :
    u_2(context, parameters, validator) {
    /**
     * Renderer indices, with INDEX_UNSET meaning none. Both start at 0, so renderer 0 counts as
     * chosen until reassigned.
     */
    var preferredTrack: Int = 0
    var selectedTrack: Int = 0

    /**
     * Returns the first audio renderer that has a track group with the same mime type as the given
     * audio group.
     */
    override fun b(
        rendererCapabilities: Array<e_2>,
        group: U_2,
        formatSupport: IntArray,
        rendererTrackGroups: Array<Array<U_2>>,
        formatSupports: Array<Array<IntArray>>,
    ): Int {
        // group.a is checked before d[0] is read, so empty groups fall through to super.b.
        if (group.a != 0 && G_2.k(group.d[0].p)) {
            // find the correct index - prefer the first audio renderer
            val specificMimeType = group.d[0].p
            for ((index, rc) in rendererCapabilities.withIndex()) {
                if (rc.q == 1) {
                    // Null and empty groups are dropped so candidate.d[0] is only read on a
                    // non-empty group.
                    val groups = rendererTrackGroups[index].asSequence().filterNotNull().filter { it.a != 0 }
                    // Returns the first matching type 1 renderer in array order; without a match
                    // super.b decides.
                    if (groups.any { candidate -> candidate.d[0].p == specificMimeType })
                        return index
                }
            }
        }
        return super.b(
            rendererCapabilities,
            group,
            formatSupport,
            rendererTrackGroups,
            formatSupports
        )
    }

    /**
     * Applies the parameters once for every audio renderer, each time without the selection
     * overrides of that renderer.
     */
    override fun f(
        mappedTrackInfo: y_2,
        params: n_2,
        override: Array<out v_2?>,
    ) {
        for (rendererIndex in 0 until mappedTrackInfo.a) {
            // super.f runs once per type 1 renderer, and never when there is none.
            if (mappedTrackInfo.c[rendererIndex] != 1) continue
            // If there is a parameter override in the selection parameters for the given
            // renderer, then remove it while applying the parameters.
            val parametersBuilder = m_2(params)
            val selectionOverrides = parametersBuilder.C
            val selectionOverride = selectionOverrides[rendererIndex]
            if (selectionOverride != null && selectionOverride.size > 0) {
                selectionOverrides.remove(rendererIndex)
            }
            val selectorParameters = n_2(parametersBuilder)
            super.f(mappedTrackInfo, selectorParameters, override)
        }
    }

    /**
     * Updates the parameters with renderer type 1 passed to the builder's `b`.
     */
    override fun g(
        mappedTrackInfo: y_2,
        params: Y_2,
        override: Array<out v_2?>,
    ) {
        val initialParams = params as n_2
        val parametersBuilder = m_2(initialParams)
        parametersBuilder.b(1)
        super.g(mappedTrackInfo, parametersBuilder.a(), override)
    }

    /**
     * Selects, for every audio renderer, a group with the mime type of the primary audio selection,
     * or the renderer's first group if none matches, and marks the selection of the primary renderer.
     * Returns null if there is no primary audio selection.
     */
    override fun t(
        mappedTrackInfo: y_2,
        formatSupport: Array<Array<IntArray>>,
        mixedMimeTypeAdaptationSupport: IntArray,
        params: n_2,
    ): List<Pair<v_2, Int>>? {
        val primaryInfo = s(
            mappedTrackInfo,
            formatSupport,
            mixedMimeTypeAdaptationSupport,
            params
        ) ?: return null

        // An explicit track override of an audio group replaces the primary format and renderer
        var primaryFormat = primaryInfo.first.a.d[0]
        var primaryRendererIndex = primaryInfo.second
        val rendererTypes: IntArray = mappedTrackInfo.c
        val rendererTrackGroups: Array<l0_2> = mappedTrackInfo.d
        val rendererCount = mappedTrackInfo.a
        for (i in 0 until rendererCount) {
            if (rendererTypes[i] != 1)
                continue
            val groups = rendererTrackGroups[i]
            for (groupIndex in 0 until groups.a) {
                val group = groups.a(groupIndex)
                val overrideSelection = params.t[group]
                // Every overridden group reassigns these, so the last one across renderers and
                // groups wins; only its first format index is used.
                if (overrideSelection != null && overrideSelection.b.isNotEmpty()) {
                    val formatIndex = overrideSelection.b[0]
                    primaryFormat = overrideSelection.a.d[formatIndex]
                    primaryRendererIndex = i
                    selectedTrack = i
                }

                // Fails when a selection override is set for this renderer's groups
                val rendererOverrides = params.C[i]
                if (rendererOverrides != null && rendererOverrides.containsKey(groups)) {
                    if (params.C[i]?.get(groups) != null) {
                        throw ClassCastException()
                    }
                }
            }
        }
        val result: MutableList<Pair<v_2, Int>> = ArrayList()
        for (rendererIndex in 0 until rendererCount) {
            if (rendererTypes[rendererIndex] != 1)
                continue

            val groups = rendererTrackGroups[rendererIndex]
            var selectedTrack: Pair<v_2, Int>? = null
            for (groupIndex in 0 until groups.a) {
                // Only each group's first format mime type is compared; the first matching group
                // wins and its track 0 is selected.
                if (groups.a(groupIndex).d[0].p != primaryFormat.p) continue

                val trackGroup = groups.a(groupIndex)
                // this.selectedTrack decides the primary flag unless it equals INDEX_UNSET; only
                // then does primaryRendererIndex apply.
                val isPrimary = if (this.selectedTrack != INDEX_UNSET) {
                    this.selectedTrack == rendererIndex
                } else primaryRendererIndex == rendererIndex
                selectedTrack = Pair.create(
                    v_2(trackGroup, intArrayOf(0), 0, isPrimary),
                    rendererIndex
                )
                break
            }

            // if we didn't get a match, fall back to the first group of the renderer
            if (selectedTrack == null && groups.a != 0) {
                val isPrimary = if (this.selectedTrack != INDEX_UNSET) {
                    this.selectedTrack == rendererIndex
                } else primaryRendererIndex == rendererIndex
                selectedTrack =
                    Pair.create(
                        v_2(groups.a(0), intArrayOf(0), 0, isPrimary),
                        rendererIndex
                    )
            }
            if (null != selectedTrack) {
                result.add(selectedTrack)
            }
        }

        // As a hint for follow-up track selections, remember the renderer of the primary selection
        val selectedPrimary = result.firstOrNull { it.first.d }?.second ?: INDEX_UNSET
        // Example: selections on renderers 1 and 2 with preferredTrack 3 report the primary entry
        // as renderer 3 and keep 3; with preferredTrack 1, preferredTrack becomes the primary's
        // renderer.
        if (INDEX_UNSET != preferredTrack) {
            var needApply = false
            for (track in result) {
                if (track.second?.let { it == this.preferredTrack } == true) {
                    // a selection on the preferred renderer exists
                    needApply = true
                    break
                }
            }

            if (!needApply) {
                // tag the primary selection with the preferred renderer and keep the preference
                val audioTrackIndex = result.indexOfFirst { it.first.d }
                if (audioTrackIndex != -1) {
                    result[audioTrackIndex] =
                        Pair.create(result.get(audioTrackIndex).first, preferredTrack)
                }
                return result
            }
        }
        preferredTrack = selectedPrimary
        return result
    }
}
