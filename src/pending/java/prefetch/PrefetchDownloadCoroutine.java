/*
 * Coroutine body that passes a new progress listener to the manager's load job through its a()
 * method, then reports the outcome to the request's event handler. Any throwable from that step is
 * caught and kept as the result instead of propagating. When an error is extracted from the
 * result, the handler receives a failed event. When the result is not a b6.j_2 instance, it
 * receives a completed event carrying the item. The callback's b() is called before each event is
 * sent.
 */
package prefetch;

public final class PrefetchDownloadCoroutine extends h6.i_2 implements p6.p_2 {
    public final DashPrefetchManager manager;
    public Object data;
    public final PrefetchedItemImpl item;
    public final PrefetchRequest request;
    public final F0.j_2 segmentDownloaderCallback;

    public PrefetchDownloadCoroutine(DashPrefetchManager manager, PrefetchRequest prefetchRequest, F0.j_2 segmentDownloaderCallback, PrefetchedItemImpl item, f6.d_2 continuation) {
        super(2, continuation);
        this.manager = manager;
        this.request = prefetchRequest;
        this.segmentDownloaderCallback = segmentDownloaderCallback;
        this.item = item;
    }

    @Override
    public final f6.d_2 create(Object obj, f6.d_2 continuation) {
        PrefetchDownloadCoroutine coroutine = new PrefetchDownloadCoroutine(this.manager, this.request, this.segmentDownloaderCallback, this.item, continuation);
        // Keeps the first argument, the coroutine scope that invoke passes in, for invokeSuspend
        // to read back.
        coroutine.data = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PrefetchDownloadCoroutine coroutine = (PrefetchDownloadCoroutine) create((A6.D_2) obj, (f6.d_2) obj2);
        b6.y_2 unit = b6.y_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        b6.y_2 unit = b6.y_2.a;
        PrefetchRequest prefetchRequest = this.request;
        g6.a_2 suspended = g6.a_2.COROUTINE_SUSPENDED;
        Y1.f_2.P(obj);
        A6.D_2 coroutineScope = (A6.D_2) this.data;
        DashPrefetchManager manager = this.manager;
        try {
            F0.A_2 segmentDownloader = manager.loadJob;
            if (segmentDownloader == null) {
                // A missing load job is reported through the catch below as a failure event, not
                // thrown to the caller.
                throw new IllegalArgumentException("SegmentDownloader cannot be null");
            }
            segmentDownloader.a(new PrefetchProgressListener(manager, manager.logTag, prefetchRequest.label));
            // Reaching here means the start call returned normally, so the result is plain unit.
            result = unit;
        } catch (Throwable e) {
            result = Y1.f_2.j(e);
        }
        Throwable error = b6.k_2.a(result);
        boolean isFailure = result instanceof b6.j_2;
        F0.j_2 segmentDownloaderCallback = this.segmentDownloaderCallback;
        // Failure branch: the callback is told first, then the handler gets the error wrapped in a
        // failed event.
        if (error != null) {
            segmentDownloaderCallback.b();
            prefetchRequest.eventHandler.invoke(new PrefetchFailedEvent(error));
        }
        // Success branch, taken when the result is not a b6.j_2 instance, for example plain unit.
        if (!isFailure) {
            segmentDownloaderCallback.b();
            prefetchRequest.eventHandler.invoke(new PrefetchCompletedEvent(this.item));
        }
        return unit;
    }
}
