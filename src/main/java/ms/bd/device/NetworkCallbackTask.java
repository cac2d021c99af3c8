/*
 * Keeps the seed as a native handle and registers an empty security-factor callback with
 * NetworkParams. When the object is finalized, it passes the handle back through NativeCallRouter.
 */
package ms.bd.device;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;

public final class NetworkCallbackTask extends AbstractLongTask {
    private long handle;

    private synchronized void registerCallback(NetworkParams.AddSecurityFactorProcessCallback callback) {
        NetworkParams.setAddSecurityFactorProcessCallback(callback);
    }

    @Override
    protected Object execute(long seed) {
        // If execute never ran, finalize passes the default value 0.
        handle = seed;
        registerCallback(new NetworkParams.AddSecurityFactorProcessCallback() {});
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        NativeCallRouter.callWithLong(50331650, handle);
        handle = -1L;
        super.finalize();
    }
}
