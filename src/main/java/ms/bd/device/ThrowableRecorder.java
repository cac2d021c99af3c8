package ms.bd.device;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ThrowableRecorder {
    private static final ThrowableRecorder INSTANCE = new ThrowableRecorder();

    public static ThrowableRecorder getInstance() {
        return INSTANCE;
    }

    // Records the current call stack: frame 0 is this method, frame 1 its caller.
    public Throwable getThrowable() {
        return new Throwable();
    }

    // The signatures of the methods of the class that carry the given name.
    public Collection<String> getMethodInfo(Class<?> cls, String methodName) {
        List<String> methods = new ArrayList<>();
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().equals(methodName)) {
                methods.add(method.toString());
            }
        }
        return methods;
    }
}
