/*
 * Routes a native call to ServiceClient's second query, using the singleton for the shared context
 * and ignoring every argument.
 */
package ms.bd.device;

final class ServiceSecondQueryProvider extends NativeCallRouter.CallHandler {
    @Override
    public Object handle(int callTag, long seed, String stringSeed, Object objectSeed) throws Throwable {
        return ServiceClient.getInstance(AppContextHolder.getInstance().getContext()).querySecond();
    }
}
