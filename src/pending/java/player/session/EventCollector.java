/*
 * Flow collector whose caseIndex chooses how a value emitted for the session controller is
 * handled. Case 0 handles CDN results. On success it logs, registers each live-event cue when live
 * actions are enabled, and applies a bitrate cap when CDN capping is enabled. On error it logs and
 * reports a metalist PlaybackError to the addon callbacks. Any other index treats the value as a
 * precursor response and handles it on the main dispatcher through withContext.
 */
package player.session;

import com.sky.core.player.addon.common.AddonCallbacks;
import com.sky.core.player.sdk.cvcue.CvCue;

import java.util.ArrayList;
import java.util.Map;

import app.cdn.CdnMetalistError;
import app.cdn.CdnResult;
import app.cdn.ErrorResult;
import app.cdn.SuccessResult;
import app.listener.BitrateCap;
import app.listener.CapSource;
import app.logging.Logger2;
import player.error.PlaybackError;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import prefetch.PrecursorResponse;

public final class EventCollector implements FlowCollector {
    public final SessionControllerImpl sessionController;

    public final int caseIndex;

    public EventCollector(SessionControllerImpl controller, int caseIndex) {
        this.caseIndex = caseIndex;
        this.sessionController = controller;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int caseIndex = this.caseIndex;
        SessionControllerImpl controller = this.sessionController;
        switch (caseIndex) {
            case 0:
                CdnResult cdnResult = (CdnResult) obj;
                KProperty[] properties = SessionControllerImpl.delegateProperties;
                controller.getClass();
                String sessionTag = controller.sessionTag;
                if (cdnResult instanceof SuccessResult) {
                    Logger2.debug(sessionTag, null, new CdnErrorMessage(cdnResult, 0), 2);
                    // Cues are registered only when live actions are enabled in the session
                    // options, otherwise the success result's live events are ignored.
                    if (controller.sessionOptions.getEnableLiveActions()) {
                        for (CvCue registerCue : (ArrayList<CvCue>) ((SuccessResult) cdnResult).liveEvents) {
                            controller.registerCue(registerCue);
                        }
                    }
                    if (controller.sessionOptions.getEnableCdnBitrateCap()) {
                        BitrateCap cap = null;
                        Map capInstructions = ((SuccessResult) cdnResult).capInstructions;
                        if (capInstructions != null) {
                            // The cap is looked up by playbackStatus.bitrateKey. A missing map or
                            // missing key leaves cap null, and that null is still passed to
                            // applyVideoQualityCap.
                            Number bitrate = (Long) capInstructions.get(controller.playbackStatus.bitrateKey);
                            if (bitrate != null) {
                                // The long bitrate is narrowed to int for BitrateCap; for example,
                                // 5000000 stays 5000000.
                                cap = new BitrateCap((int) bitrate.longValue());
                            }
                        }
                        controller.applyVideoQualityCap(cap, CapSource.CoordinatedCdn);
                    }
                    return Unit.INSTANCE;
                } else if (cdnResult instanceof ErrorResult) {
                    Logger2.error(sessionTag, new CdnErrorMessage(cdnResult, 1));
                    AddonCallbacks callbacks = controller.sessionPrecursor.getAddonCallbacks();
                    CdnMetalistError error = ((ErrorResult) cdnResult).error;
                    // The text is built from cdnName, code and message; for example, cdnName A,
                    // code 503 and message Down give "METALIST - A - 503:Down". When the CDNs are
                    // exhausted, the last-attempt wording is used instead.
                    callbacks.nativePlayerDidError(error.exhausted ? new PlaybackError("METALIST CDNS EXHAUSTED - LAST ATTEMPT: " + error.cdnName + " - " + error.code + ":" + error.message, null, false, null, null, 58) : new PlaybackError("METALIST - " + error.cdnName + " - " + error.code + ":" + error.message, null, false, null, null, 58));
                    return Unit.INSTANCE;
                } else {
                    // Reached only for a CdnResult that is neither a SuccessResult nor an
                    // ErrorResult.
                    throw new A6.v_2();
                }
            default:
                PrecursorResponse precursorResponse = (PrecursorResponse) obj;
                Object withContext = BuildersKt.withContext(controller.threadScope.getMainCoroutineDispatcher$sdk_media3PlayerRelease(), new PrefetchStateCollector(controller, precursorResponse, null), continuation);
                // If withContext suspends, the suspension marker is returned so the caller
                // suspends as well; otherwise the emission completes with Unit.
                if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return withContext;
                }
                return Unit.INSTANCE;
        }
    }
}
