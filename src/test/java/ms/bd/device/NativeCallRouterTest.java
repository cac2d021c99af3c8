package ms.bd.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

// Robolectric: the router keeps its handlers in an android.util.SparseArray.
@RunWith(RobolectricTestRunner.class)
public class NativeCallRouterTest {

    @Test
    public void registeredHandlerAnswersItsRequestType() {
        AppContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
        NativeCallRouter.register(1001, new PackageNameProvider());

        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                NativeCallRouter.invokeHandler(1001, 0, 0L, null, null));
    }

    @Test
    public void callerHandlerListsTheMethodsOnTheCallPath() {
        NativeCallRouter.register(1002, new CallerMethodProvider());

        List<?> callers = (List<?>) NativeCallRouter.invokeHandler(1002, 0, 0L, null, null);
        assertTrue(callers.toString(), callers.toString().contains("CallerMethodProvider.handle("));
        assertTrue(callers.toString(), callers.toString().contains("NativeCallRouter.invokeHandler("));
    }

    @Test
    public void unknownTypeSecondRegistrationAndFailingHandlerThrow() {
        try {
            NativeCallRouter.invokeHandler(1003, 0, 0L, null, null);
            fail("no handler for 1003");
        } catch (RuntimeException expected) {
        }

        NativeCallRouter.register(1004, new UuidProvider());
        try {
            NativeCallRouter.register(1004, new UuidProvider());
            fail("1004 is taken");
        } catch (RuntimeException expected) {
        }

        final IllegalStateException cause = new IllegalStateException("handler failed");
        NativeCallRouter.register(1005, new NativeCallRouter.CallHandler() {
            @Override
            protected Object handle(int requestTypeId, long value, String stringValue, Object extraValue) {
                throw cause;
            }
        });
        try {
            NativeCallRouter.invokeHandler(1005, 0, 0L, null, null);
            fail("the handler throws");
        } catch (RuntimeException expected) {
            assertEquals(cause, expected.getCause());
        }
    }
}
