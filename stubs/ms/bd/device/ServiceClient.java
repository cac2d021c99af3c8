// Stand-in for the vendor's ms.bd.device.ServiceClient (client of a vendor device service, not rebuilt): no such service
// runs here, so each query answers null and stop() ends the client.
package ms.bd.device;

import android.content.Context;

public final class ServiceClient {

    private static volatile ServiceClient sInstance;

    private final Context mContext;
    private boolean mStopped;

    private ServiceClient(Context context) {
        mContext = context;
    }

    public static ServiceClient getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ServiceClient.class) {
                if (sInstance == null) {
                    sInstance = new ServiceClient(context);
                }
            }
        }
        return sInstance;
    }

    public Object queryFirst() {
        return null;
    }

    public Object querySecond() {
        return null;
    }

    public Object queryThird() {
        return null;
    }

    public synchronized void stop() {
        mStopped = true;
    }
}
