package unnamed;

import android.os.IBinder;

/**
 * Returns whatever binder was last assigned to the field, null until one is set.
 */
public final class BinderHolder implements BinderInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
