/*
 * Receives download progress callbacks, keeps a running byte total and logs a message only when
 * progress moves on by at least one whole percent or reaches 100.
 */
package prefetch;

public final class PrefetchProgressListener implements F0.s_2 {
    public long bytesDownloaded;
    public int lastPercent;
    public final DashPrefetchManager manager;
    public final String tag;
    public final String label;

    public PrefetchProgressListener(DashPrefetchManager manager, String tag, String label) {
        this.manager = manager;
        this.tag = tag;
        this.label = label;
    }

    @Override
    public final void a(long length, long bytes, float percentage) {
        // Truncates the fraction, so 42.9 counts as 42.
        int percent = (int) percentage;
        // The bytes argument is treated as a per-call amount and added to the running total.
        this.bytesDownloaded = bytes + this.bytesDownloaded;
        // For example, with a last value of 42, a callback at 42.7 is skipped, 43 is logged and
        // becomes the new baseline, and 100 or more is always logged.
        if (percent - this.lastPercent >= 1 || percent >= 100) {
            V4.c_2.a(this.tag, null, new PrefetchProgressMessage(this, percent, bytes), 2);
            this.lastPercent = percent;
        }
    }
}
