/*
 * Process-wide holder of the application Context read by the CallHandler providers in this
 * package. setContext keeps the application context of the argument rather than the argument
 * itself.
 */
package ms.bd.device;

import android.content.Context;

public final class AppContextHolder {
    private Context context;

    private static AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public Context getContext() {
        return context;

    }
}
