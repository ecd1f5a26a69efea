/*
 * Coroutine body that, when run, calls remove on the manager's load job if one is set. It then
 * passes the cache directory to a file helper, but only when that path is an existing directory.
 * Every run of invoke goes through a new instance made by create.
 */
package prefetch;

import java.io.File;

public final class CacheCleanupCoroutine extends h6.i_2 implements p6.p_2 {
    public final DashPrefetchManager manager;

    public CacheCleanupCoroutine(DashPrefetchManager dashPrefetchManager, f6.d_2 continuation) {
        super(2, continuation);
        this.manager = dashPrefetchManager;
    }

    @Override
    public final f6.d_2 create(Object obj, f6.d_2 continuation) {
        // Each launch gets a new instance bound to the same manager.
        return new CacheCleanupCoroutine(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once with unit as its input and returns unit, not a suspension marker.
        CacheCleanupCoroutine coroutine = (CacheCleanupCoroutine) create((A6.D_2) obj, (f6.d_2) obj2);
        b6.y_2 unit = b6.y_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g6.a_2 suspended = g6.a_2.COROUTINE_SUSPENDED;
        Y1.f_2.P(obj);
        F0.A_2 segmentDownloader = this.manager.loadJob;
        if (segmentDownloader != null) {
            segmentDownloader.remove();
        }
        b6.g_2 cacheDirectory = this.manager.cacheDirectory;
        // isDirectory is false both for a missing path and for a plain file, so the helper is
        // skipped in those cases.
        if (((File) cacheDirectory.getValue()).isDirectory()) {
            m6.i_2.I((File) cacheDirectory.getValue());
        }
        return b6.y_2.a;
    }
}
