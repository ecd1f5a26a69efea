/*
 * Lazily builds one CDN log line: invoke() assembles the text only when called, picking the
 * wording by kind.
 */
package app.cdn;

import kotlin.jvm.functions.Function0;

public final class CdnMessage implements Function0 {
    public final CdnInfo manifest;
    public final int kind;

    public CdnMessage(CdnInfo cdnInfo, int i) {
        this.kind = i;
        this.manifest = cdnInfo;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("createRequest CDN host: ");
                sb.append(this.manifest.host);
                return sb.toString();
            // Any kind other than 0 prints the whole CdnInfo through string conversion, so a null
            // manifest prints as null here but throws in case 0.
            default:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("first orderedCdn ");
                sb2.append(this.manifest);
                return sb2.toString();
        }
    }
}
