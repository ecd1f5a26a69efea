/*
 * Holds Lazy handles for several providers, each built by AdapterHelper.lazy from a
 * ProvidersFactory with its own index.
 */
package app.device;

import app.core.init.ProvidersFactory;
import app.helpers.AdapterHelper;

import kotlin.Lazy;

public final class LazyServiceLocator implements ExperienceType {
    /**
     * Field initializers run before the constructor body, so these three handles exist before the
     * ones assigned below.
     */
    public final Lazy sessionLazy = AdapterHelper.lazy(new ProvidersFactory(3));
    public final Lazy deviceLazy = AdapterHelper.lazy(new ProvidersFactory(4));
    public final Lazy displayLazy = AdapterHelper.lazy(new ProvidersFactory(5));
    public final Lazy drmLazy;
    public final Lazy sdkLazy;

    public LazyServiceLocator() {
        AdapterHelper.lazy(new ProvidersFactory(6));
        drmLazy = AdapterHelper.lazy(new ProvidersFactory(7));
        sdkLazy = AdapterHelper.lazy(new ProvidersFactory(8));
    }
}
