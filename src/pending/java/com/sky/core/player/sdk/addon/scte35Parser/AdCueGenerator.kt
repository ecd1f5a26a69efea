/*
 * Builds an AdCue from an SCTE signal for the given segmentation type ids. It returns null when
 * the message, splice info or descriptor list is absent, when no placement opportunity start
 * descriptor matches, or when no primary break descriptor with a first signal id is found.
 * Duration, type id and segment number come from the placement opportunity descriptor. Elapsed
 * time, key data and splice timing come from the signal and its message, while the signal id and
 * advert data come from the primary break's first upid.
 */
package com.sky.core.player.sdk.addon.scte35Parser

import com.sky.core.player.addon.common.scte35Parser.data.AdCue
import com.sky.core.player.sdk.scte35.ScteSignal
import com.sky.core.player.sdk.scte35.SegmentationTypeId
import com.sky.core.player.sdk.scte35.getFirstSignalId
import com.sky.core.player.sdk.scte35.getSpliceTimeAndAdjustment
import com.sky.core.player.sdk.scte35.isValidSignal
import com.sky.core.player.sdk.scte35.placementOpportunityStartDescriptor
import com.sky.core.player.sdk.scte35.primaryBreakDescriptor

class AdCueGenerator {

    fun generateAdCue(
        signalWrapper: ScteSignal,
        segmentationTypeIds: List<SegmentationTypeId>
    ): AdCue? {
        // adcue is generated from a placement opportunity /start/ descriptor in the message
        val message = signalWrapper.message ?: return null
        val spliceInfo = message.spliceInfo ?: return null
        val spliceDescriptors = spliceInfo.spliceDescriptors ?: return null
        val po = placementOpportunityStartDescriptor(spliceDescriptors, segmentationTypeIds)
            ?: return null

        // find the signal id from the primary break descriptor to use in the adcue
        val pb = primaryBreakDescriptor(spliceDescriptors, segmentationTypeIds)
        val firstSignalId = pb?.segmentationUpids?.getFirstSignalId() ?: return null

        // The cue is always marked valid here, while the end-valid flag is worked out separately
        // from the raw signal data, the descriptor's type id and the allowed type ids.
        return AdCue(
            scteSignalElapsedTime = signalWrapper.elapsedPresentationTimeMs,
            scteSignalDuration = po.segmentationDurationInMillis,
            valid = true,
            messageHashcode = signalWrapper.hashCode(),
            scteSignalKeyData = signalWrapper.data,
            segmentationTypeId = po.segmentationTypeId,
            signalId = firstSignalId.signalId,
            segmentNum = po.segmentNum.toInt(),
            isEndValidFlagSet = isValidSignal(signalWrapper.data, po.segmentationTypeId, segmentationTypeIds),
            spliceCommandType = message.type,
            playoutSpliceTime = getSpliceTimeAndAdjustment(message),
            sdkData = firstSignalId.scte35AdvertData
        )
    }

}
