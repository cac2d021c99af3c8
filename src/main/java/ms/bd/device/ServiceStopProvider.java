/*
 * Routes a native call to ServiceClient's stop, using the singleton for the shared context, and
 * returns null.
 */
package ms.bd.device;

final class ServiceStopProvider extends NativeCallRouter.CallHandler {
    @Override
    public Object handle(int callTag, long seed, String stringSeed, Object objectSeed) throws Throwable {
        ServiceClient.getInstance(AppContextHolder.getInstance().getContext()).stop();
        return null;
    }
}
