/*
 * Reads the MediaDrm deviceUniqueId property and returns it as a Base64 string, or an empty string
 * when the property is empty or cannot be read. A MediaDrm instance comes from drmFactory on each
 * call and is closed in the finally block on every path.
 */
package app.device;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.util.Base64;

import app.core.init.ProvidersFactory;
import app.errors.DrmException;
import app.helpers.AdapterHelper;
import app.support.IndexedProvider;

import kotlin.jvm.functions.Function0;

public final class DrmDeviceIdProvider implements DeviceIdSource {
    public static final IndexedProvider defaultProvider = new IndexedProvider(12);
    public static final byte[] emptyBytes = new byte[0];
    public final Function0 drmFactory;

    public DrmDeviceIdProvider() {
        this.drmFactory = new ProvidersFactory(12);
    }

    public final String getDeviceId() {
        String str;
        byte[] byteArray;
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = (MediaDrm) this.drmFactory.invoke();
            try {
                // A state or argument failure on this read is turned into empty bytes, which gives
                // an empty result instead of an exception.
                byteArray = mediaDrm.getPropertyByteArray("deviceUniqueId");
            } catch (MediaDrm.MediaDrmStateException | IllegalArgumentException unused) {
                byteArray = emptyBytes;
            }
            // Flag value 11 combines URL_SAFE, NO_WRAP and NO_PADDING, so the id contains no '+',
            // '/', '=' or line breaks.
            str = byteArray.length == 0 ? "" : Base64.encodeToString(byteArray, 11);
        } catch (Exception e) {
            // The factory can throw UnsupportedSchemeException without declaring it.
            if (e instanceof UnsupportedSchemeException) {
                throw sneakyThrow(new DrmException("DrmNotSupported", (Throwable) null, 6));
            }
            // Any other exception propagates unchanged after the finally block releases the
            // MediaDrm.
            throw e;
        } finally {
            if (mediaDrm != null) {
                AdapterHelper.closeMediaDrm(mediaDrm);
            }
        }
        return str;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
