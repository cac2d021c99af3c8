/*
 * Completes any call routed to it by returning null and ignores the seed.
 */
package ms.bd.device;

public final class NullLongTask extends AbstractLongTask {
    @Override
    protected Object execute(long seed) {
        return null;
    }
}
