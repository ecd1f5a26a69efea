/*
 * Opens fixed declared fields of m_2 and q_2 once, when the object is first initialised, and
 * exposes extension getters that cast their values. copyPeriod builds a new c_2 from this
 * manifest's values, with any of them overridable. findEncoderTime walks the periods in order and
 * returns the first j_2 whose b equals "encoder". The representation lists are searched first,
 * then the adaptation set's own list, then the period's list.
 */
package dash.manifest

import android.support.v4.media.session.p_2

import androidx.media3.exoplayer.dash.manifest.SegmentBase

import g0.u_2

import dash.manifest.c_2
import dash.manifest.j_2
import dash.manifest.k_2
import dash.manifest.m_2
import dash.manifest.o_2
import dash.manifest.q_2

import java.lang.reflect.Field

/**
 * Utility methods for reading hidden fields of dash manifest classes through reflection,
 * and for copying a manifest with changed values.
 */
object DashManifestFields {

    /**
     * If any named field is missing, getDeclaredField throws while the object initialises, so no
     * member of DashManifestFields can be used.
     */
    private val segmentBaseField = m_2::class.java.getDeclaredField("y").apply {
        isAccessible = true
    }

    private val timeShiftField = q_2::class.java.getDeclaredField("g").apply {
        isAccessible = true
    }

    private val durationField = q_2::class.java.getDeclaredField("h").apply {
        isAccessible = true
    }

    private val offsetField = q_2::class.java.getDeclaredField("i").apply {
        isAccessible = true
    }

    private val indexField = q_2::class.java.getDeclaredField("f").apply {
        isAccessible = true
    }

    private val startNumberField: Field = q_2::class.java.getDeclaredField("d").apply {
        isAccessible = true
    }

    fun m_2.getSegmentBaseValue(): SegmentBase = segmentBaseField.get(this) as SegmentBase

    /**
     * The boxed value is cast to Long; a null field value throws instead of returning a default.
     */
    fun q_2.getTimeShiftValue(): Long = timeShiftField.get(this) as Long

    fun q_2.getDurationValue(): Long = durationField.get(this) as Long

    // Copies the manifest with the given values; the location is always taken from this manifest
    fun c_2.copyPeriod(
        startUs: Long = this.a,
        endUs: Long = this.b,
        timeScale: Long = this.c,
        dynamic: Boolean = this.d,
        timeShiftUs: Long = this.e,
        offsetUs: Long = this.f,
        durationUs: Long = this.g,
        indexUs: Long = this.h,
        tag: k_2 = this.l,
        session: p_2 = this.i,
        state: u_2 = this.j,
        list: List<*>
    ) = c_2(
        startUs,
        endUs,
        timeScale,
        dynamic,
        timeShiftUs,
        offsetUs,
        durationUs,
        indexUs,
        tag,
        session,
        state,
        this.k,
        list
    )

    // Returns the first "encoder" producer reference time found in the manifest's periods
    fun findEncoderTime(
        manifest: c_2
    ): j_2? {
        var encoderTime: j_2? = null
        // The search stops at the first match. For example, if period 0 has no "encoder" entry
        // anywhere and a representation in period 1 has one, that entry from period 1 is returned;
        // null means no period had one.
        for (periodIndex in 0 until manifest.m.size) {
            val period = manifest.b(periodIndex)
            for (adaptationSet in period.c) {
                val representations = mutableListOf<o_2>()
                // Representations are collected from every adaptation set in the period, not only
                // the one in the loop. So encoderTimes is the same on each pass, and only the
                // fallback list at adaptationSet.g changes.
                period.c.forEach { representations.addAll(it.c) }
                val referenceTimes = mutableListOf<j_2>()
                representations.forEach { referenceTimes.addAll(it.w) }
                val encoderTimes = referenceTimes.filter { it.b == "encoder" }
                encoderTime = if (encoderTimes.isEmpty()) {
                    adaptationSet.g.find { it.b == "encoder" }
                } else {
                    encoderTimes.first()
                }
                if (encoderTime != null) {
                    break
                }
            }
            if (encoderTime != null) {
                break
            } else {
                // The period-level list is checked only after every adaptation set in that period
                // has yielded nothing.
                encoderTime = period.e.find { it.b == "encoder" }
            }
            if (encoderTime != null) {
                break
            }
        }
        return encoderTime
    }

    fun getSegmentBase(source: m_2): q_2 = source.y
}
