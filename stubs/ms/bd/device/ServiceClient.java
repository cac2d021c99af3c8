// Stand-in for the vendor's ms.bd.device.ServiceClient (client of a vendor device service, not rebuilt): no such service
// runs here, so each query answers null and stop() has nothing to close.
package ms.bd.device;

import android.content.Context;

public final class ServiceClient {

    private static volatile ServiceClient sInstance;

    private ServiceClient() {
    }

    public static ServiceClient getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ServiceClient.class) {
                if (sInstance == null) {
                    sInstance = new ServiceClient();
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

    // no connection is ever opened, so there is nothing to close
    public void stop() {
    }
}
