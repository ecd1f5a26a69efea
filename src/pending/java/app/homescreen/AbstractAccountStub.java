/*
 * Abstract BinderStub that also implements BufferingTimerCallback; it passes 0 to its parent and
 * fixes defaultVersion at 0.
 */
package app.homescreen;

import app.binder.BinderStub;

public abstract class AbstractAccountStub extends BinderStub implements BufferingTimerCallback {
    public static final int defaultVersion;

    static {
        defaultVersion = 0;
    }

    protected AbstractAccountStub() {
        super(0);
    }
}
