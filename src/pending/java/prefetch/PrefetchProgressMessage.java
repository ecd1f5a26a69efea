/*
 * Deferred log text for one progress step, combining the step's percent and byte count with the
 * listener's label and running total.
 */
package prefetch;

public final class PrefetchProgressMessage implements kotlin.jvm.functions.Function0 {
    public final PrefetchProgressListener source;
    public final int percent;
    public final long bytesDownloaded;

    public PrefetchProgressMessage(PrefetchProgressListener source, int percent, long bytesDownloaded) {
        this.source = source;
        this.percent = percent;
        this.bytesDownloaded = bytesDownloaded;
    }

    @Override
    public final Object invoke() {
        String label = this.source.label;
        String prefix;
        // A null label, or a null result from the helper, leaves the prefix empty.
        if (label == null || (prefix = B.b_2.k("[", label, "] ")) == null) {
            prefix = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("prefetching ");
        sb.append(prefix);
        sb.append("progress: ");
        sb.append(this.percent);
        sb.append("% total: ");
        // The total is read from the listener when invoke runs, so it can include bytes from
        // callbacks after this step.
        sb.append(this.source.bytesDownloaded);
        sb.append(" bytesDownloaded: ");
        sb.append(this.bytesDownloaded);
        return sb.toString();
    }
}
