package com.sky.core.player.sdk.scte35

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ScteSignalTest {

    @Test
    fun timeSignalWithPlacementOpportunityStartIsParsed() {
        // SCTE-35 sample: time_signal with a provider placement opportunity start descriptor.
        val message = ScteSignal(1_000, "/DA0AAAAAAAA///wBQb+cr0AUAAeAhxDVUVJSAAAjn/PAAGlmbAICAAAAAAsoKGKNAIAmsnRfg==").message

        message as TimeSignalMessage
        assertEquals(1924989008L, message.spliceTime!!.ptsTime!!.time)
        val descriptor = message.spliceInfo!!.spliceDescriptors.single() as SegmentationDescriptor
        assertEquals(0x34.toByte(), descriptor.segmentationTypeId)
        assertEquals(27630000L, descriptor.segmentationDuration)
        assertEquals("748724618", descriptor.segmentationUpids.single().signalId)
        assertEquals(2.toByte(), descriptor.segmentNum)
    }

    @Test
    fun spliceInsertWithAvailDescriptorIsParsed() {
        // SCTE-35 sample: splice_insert out of network with a break duration.
        val message = ScteSignal(1_000, "/DAvAAAAAAAA///wFAVIAACPf+/+c2nALv4AUsz1AAAAAAAKAAhDVUVJAAABNWLbowo=").message

        message as SpliceInsertMessage
        val insert = message.spliceInsert!!
        assertEquals(0x4800008FL, insert.spliceEventID)
        assertTrue(insert.outOfNetworkIndicator)
        assertEquals(1936310318L, insert.spliceTime.ptsTime!!.time)
        assertEquals(5426421L, insert.breakDuration.duration!!.time)
        assertEquals(309, (message.spliceInfo!!.spliceDescriptors.single() as AvailDescriptor).providerAvailId)
    }

    @Test
    fun malformedSignalsGiveNoMessage() {
        assertNull(ScteSignal(0, "AAAA").message)
        assertNull(ScteSignal(0, "").message)
    }
}
