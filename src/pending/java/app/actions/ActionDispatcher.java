/*
 * Packs an action code and three untyped operands into one Factory, so one class can stand for
 * many small deferred operations. invoke() chooses the operation from the action code and casts
 * receiver, firstArgument and secondArgument to the types that case needs. Depending on the case
 * it builds a task executor or a session state machine, formats log text, stores a bookmark, logs
 * a failover, or forwards to ad and network-stats handlers. Work happens only when invoke() runs
 * and is repeated on each call, so the building cases return a new object every time.
 */
package app.actions;

import app.core.VoidValue;
import app.download.DownloadCache;
import app.download.ovp.FailoverLogMessage;
import app.drm.OfflineDrmSessionBuilder;
import app.function.DependencyProvider;
import app.function.Factory;
import app.listener.CapEvaluator;
import app.listener.CapType;
import app.logging.Logger2;
import app.media.dash.ErrorRetryPolicy;
import app.playback.state.SessionStateMachine;
import app.player.settings.ComponentFactoryProvider;
import app.stats.StatsProvider;
import com.sky.core.player.addon.common.SolvaRiaData.WindowDuration;
import app.task.TaskExecutor;
import app.task.handle.TaskHandle;
import app.task.source.TaskSource;
import player.session.PlayerListener;
import player.session.SessionActionInvoker;
import player.session.SessionControllerImpl;
import playlistmodel.SessionMode;

import com.sky.core.player.addon.common.LegacySolvaRiaData;
import com.sky.core.player.addon.common.ads.AdBreakData;
import com.sky.core.player.addon.common.ads.AdData;
import com.sky.core.player.sdk.addon.AddonManager;
import com.sky.core.player.sdk.addon.AddonManagerImpl;
import com.sky.core.player.sdk.common.downloads.Bookmark;
import com.sky.core.player.sdk.cvcue.CvCue;
import com.sky.core.player.sdk.log.VideoStartupTimer;
import com.sky.core.player.sdk.networkStats.NetworkStats;
import com.sky.core.player.sdk.networkStats.NetworkStatsEventListener;
import com.sky.core.player.sdk.sessionController.BufferingTimer;
import com.sky.core.player.sdk.util.ThreadScope;

import java.util.HashMap;

public final class ActionDispatcher implements Factory {
    /**
     * Chooses the branch in invoke(); any value outside 0 to 9, negatives included, falls through
     * to the cap-message branch.
     */
    public final int action;
    /**
     * What each operand means depends on action; an operand of the wrong type fails with
     * ClassCastException only when invoke() casts it.
     */
    public final Object receiver;
    public final Object firstArgument;
    public final Object secondArgument;

    /**
     * The action code comes last, after the operands. For example, new ActionDispatcher(cache,
     * key, bookmark, 2) later stores bookmark under key.
     */
    public ActionDispatcher(Object obj, Object obj2, Object obj3, int i) {
        this.action = i;
        this.receiver = obj;
        this.firstArgument = obj2;
        this.secondArgument = obj3;
    }

    @Override // app.function.Factory
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                // Wraps the source in a TaskExecutor with a new handle. A null builder leaves the
                // executor's own drmSessionBuilder unchanged, but the retry policy is replaced on
                // every call, even when the provider is null.
                TaskHandle taskHandle = new TaskHandle();
                TaskSource taskSource = (TaskSource) this.receiver;
                TaskExecutor taskExecutor = new TaskExecutor(taskSource, taskHandle);
                OfflineDrmSessionBuilder drmSessionBuilder = (OfflineDrmSessionBuilder) this.firstArgument;
                if (drmSessionBuilder != null) {
                    taskExecutor.drmSessionBuilder = drmSessionBuilder;
                }
                ComponentFactoryProvider componentFactoryProvider = (ComponentFactoryProvider) this.secondArgument;
                taskExecutor.retryPolicy = new ErrorRetryPolicy(componentFactoryProvider);
                return taskExecutor;
            }
            case 1:
                // Java string concatenation prints a null start or end time as "null" and does not
                // throw.
                return "eventId: " + ((CvCue) this.receiver).getId() + " metalist startTime: " + (String) this.firstArgument
                        + " metalist endTime: " + (String) this.secondArgument;
            case 2: {
                // Writes directly into the cache's bookmarks map, so a bookmark already stored
                // under the same key is replaced; VoidValue.INSTANCE serves as the no-value
                // result.
                HashMap bookmarks = ((DownloadCache) this.receiver).bookmarks;
                Bookmark bookmark = (Bookmark) this.secondArgument;
                bookmarks.put((String) this.firstArgument, bookmark);
                return VoidValue.INSTANCE;
            }
            case 3:
                return AddonManagerImpl.onReportAdBreakStartedLambda((AddonManagerImpl) this.receiver, (AdData) this.firstArgument, (AdBreakData) this.secondArgument);
            case 4:
                return AddonManagerImpl.sendAdBeaconTaskLambda((AddonManagerImpl) this.receiver, (DependencyProvider) this.firstArgument, (Factory) this.secondArgument);
            case 5:
                return NetworkStatsEventListener.onCumulativeThroughputLambda((StatsProvider) this.receiver, (NetworkStatsEventListener) this.firstArgument, (NetworkStats.BandwidthSample) this.secondArgument);
            case 6:
                ((SessionControllerImpl) this.receiver).components.getAddonManager().onReportAdStarted((AdData) this.firstArgument, (AdBreakData) this.secondArgument);
                return VoidValue.INSTANCE;
            case 7: {
                Object companion = SessionStateMachine.Companion;
                // Builds the state machine from the controller's listener, thread scope, tag and
                // addon manager, plus timers read through getValue() on the controller's
                // delegates.
                SessionControllerImpl controller = (SessionControllerImpl) this.receiver;
                PlayerListener playerListener = controller.playerListener;
                BufferingTimer bufferingTimer = (BufferingTimer) controller.bufferingTimerDelegate.getValue();
                SessionActionInvoker setMidStreamBookmark = new SessionActionInvoker(0, controller, SessionControllerImpl.class, "setMidStreamBookmark", "setMidStreamBookmark()V", 0, 2);
                AddonManager addonManager = controller.components.getAddonManager();
                VideoStartupTimer videoStartupTimer = (VideoStartupTimer) controller.videoStartupTimerDelegate.getValue();
                SessionActionInvoker setEndOfStreamBookmark = new SessionActionInvoker(0, controller, SessionControllerImpl.class, "setEndOfStreamBookmark", "setEndOfStreamBookmark()V", 0, 3);
                SessionActionInvoker timelineCurrentPosition = new SessionActionInvoker(0, controller, SessionControllerImpl.class, "timelineCurrentPosition", "timelineCurrentPosition()I", 0, 4);
                SessionActionInvoker bufferingAfterRetry = new SessionActionInvoker(0, controller, SessionControllerImpl.class, "bufferingAfterRetry", "bufferingAfterRetry()V", 0, 5);
                SessionActionInvoker attemptLivePrerollRecovery = new SessionActionInvoker(0, controller, SessionControllerImpl.class, "attemptLivePrerollRecovery", "attemptLivePrerollRecovery()V", 0, 6);
                // firstArgument supplies the callback Factory and secondArgument the session mode;
                // the machine receives both unchanged.
                Factory callback = (Factory) this.firstArgument;
                SessionMode sessionMode = (SessionMode) this.secondArgument;
                ThreadScope scope = controller.threadScope;
                String tag = controller.tag;
                return new SessionStateMachine(playerListener, scope, bufferingTimer, controller, setMidStreamBookmark, addonManager, videoStartupTimer, callback, setEndOfStreamBookmark, timelineCurrentPosition, bufferingAfterRetry, attemptLivePrerollRecovery, sessionMode, tag);
            }
            case 8: {
                SessionControllerImpl controller = (SessionControllerImpl) this.receiver;
                String from = (String) this.firstArgument;
                String to = (String) this.secondArgument;
                // Logs the from and to values under the controller's tag and returns the no-value
                // result.
                FailoverLogMessage message = new FailoverLogMessage(from, to, 4);
                Logger2.log(controller.tag, null, message, 2);
                return VoidValue.INSTANCE;
            }
            case 9:
                return "Unable to resolve " + (WindowDuration) this.receiver + " extended DVR window for this  "
                        + ((LegacySolvaRiaData) this.firstArgument).toStreamingProvider() + " stream: " + (String) this.secondArgument;
            default: {
                // Picks one of five messages from the null state and equality of the two caps. For
                // example, new A with old null gives "Add <type> cap: A"; two equal caps give the
                // ignore message; both null give "not found".
                CapEvaluator newCap = (CapEvaluator) this.receiver;
                CapEvaluator oldCap = (CapEvaluator) this.firstArgument;
                CapType capType = (CapType) this.secondArgument;
                return newCap != null && oldCap != null && !newCap.equals(oldCap)
                        ? "Replace " + capType + " cap with " + newCap + " (was " + oldCap + ")"
                        : newCap != null && oldCap != null && newCap.equals(oldCap)
                        ? "Replace " + capType + " cap with " + newCap + ": cap is the same, ignore request"
                        : newCap != null && oldCap == null ? "Add " + capType + " cap: " + newCap
                        : newCap == null && oldCap != null ? "Remove " + capType + " cap: successfully removed " + oldCap
                        : "Remove " + capType + " cap: not found, ignore request";
            }
        }
    }
}
