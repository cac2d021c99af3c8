/*
 * Adapts the router's four-argument handle call to a subclass execute that sees only the long
 * seed.
 */
package ms.bd.device;

public abstract class AbstractLongTask extends NativeCallRouter.CallHandler {
    @Override
    public Object handle(int callTag, long seed, String stringSeed, Object objectSeed) throws Throwable {
        return this.execute(seed);
    }

    abstract protected Object execute(long seed);
}
