/*
 * Abstract Binder base for the service's receiving side, naming transaction code 0 as the default.
 */
package binder;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteStub extends Binder implements RemoteService, IInterface {
    public static final int defaultTransaction = 0;
}
