/*
 * CallHandler that turns the throwable held by ThrowableRecorder into a list of method info for
 * the frames it recorded. It loads the class of stack frames 1 to 3 by name and appends what
 * ThrowableRecorder.getMethodInfo returns for each class and method name. With no throwable, or
 * with fewer than four frames, it returns null.
 */
package ms.bd.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

final class CallerMethodProvider extends NativeCallRouter.CallHandler {
    @Override
    protected Object handle(int resultTypeId, long value, String stringValue, Object extraValue) throws Throwable {
        List stacks = null;
        Throwable throwable = ThrowableRecorder.getInstance().getThrowable();
        if (null != throwable) {
            StackTraceElement[] stackTraceElements = throwable.getStackTrace();
            if (stackTraceElements.length >= 4) {
                stacks = new ArrayList<>();
                // Collects info for the three frames after the first one
                for (int i = 1; i < 4; i++) {
                    if (null != stackTraceElements[i] && !TextUtils.isEmpty(stackTraceElements[i].getClassName())) {
                        // Class.forName throws for a class it cannot load; the exception leaves
                        // handle, and NativeCallRouter.invokeHandler wraps it in a
                        // RuntimeException.
                        Class<?> cls = Class.forName(stackTraceElements[i].getClassName());
                        stacks.addAll(ThrowableRecorder.getInstance().getMethodInfo(cls, stackTraceElements[i].getMethodName()));
                    }
                }
            }
        }
        return stacks;
    }
}
