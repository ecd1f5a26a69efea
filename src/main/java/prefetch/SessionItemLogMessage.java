package prefetch;

public final class SessionItemLogMessage implements kotlin.jvm.functions.Function0 {
    public final com.sky.core.player.sdk.data.SessionItem item;
    public final int kind;

    public SessionItemLogMessage(com.sky.core.player.sdk.data.SessionItem sessionItem, int i) {
        this.kind = i;
        this.item = sessionItem;
    }

    @Override
    public final Object invoke() {
        // kind 0 logs activation, 1 logs a duplicate item that was not added, and any other value
        // logs release.
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("onActivate ");
                sb.append(this.item);
                return sb.toString();
            case 1:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("item already exists, not added: ");
                sb2.append(this.item);
                return sb2.toString();
            default:
                StringBuilder sb3 = new StringBuilder();
                sb3.append("onRelease ");
                sb3.append(this.item);
                return sb3.toString();
        }
    }
}
