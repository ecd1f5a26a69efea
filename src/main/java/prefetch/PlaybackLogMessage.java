package prefetch;

public final class PlaybackLogMessage implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final int kind;

    public PlaybackLogMessage(int id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // What id means depends on kind: 0 is a cache-ignored reason, 1 a subtitle id, 2 an audio
        // id. Any other value is an audio id restored after a retry.
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("onCacheIgnored. reason:");
                sb.append(this.id);
                return sb.toString();
            case 1:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("selectSubtitle subtitleId:");
                sb2.append(this.id);
                return sb2.toString();
            case 2:
                StringBuilder sb3 = new StringBuilder();
                sb3.append("selectAudio audioId:");
                sb3.append(this.id);
                return sb3.toString();
            default:
                StringBuilder sb4 = new StringBuilder();
                sb4.append("Restore audio track after retry. Id: ");
                sb4.append(this.id);
                return sb4.toString();
        }
    }
}
