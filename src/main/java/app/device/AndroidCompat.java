/*
 * Gathers static wrappers that forward their arguments to single Android framework calls for text
 * precomputation parameters, job scheduling builders and media session user info. createTextParams
 * hands back a fresh builder that a caller configures and later passes to buildTextParams.
 */
package app.device;

import android.app.job.JobInfo;
import android.media.session.MediaSessionManager;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class AndroidCompat {
    public static PrecomputedText.Params.Builder createTextParams(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    /**
     * Sets the flag in place on the given builder, so the caller keeps using that same builder
     * afterwards.
     */
    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void requireNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void buildTextParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void newRemoteUserInfo(String packageName, int pid, int uid) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
