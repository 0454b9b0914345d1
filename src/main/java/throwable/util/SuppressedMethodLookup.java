/*
 * Finds Throwable's public addSuppressed(Throwable) method by reflection once, during class
 * initialization, and keeps it in a static field for reflective calls. The field is null where the
 * runtime's Throwable lacks that method.
 */
package throwable.util;

import app.collections.Checks;

import java.lang.reflect.Method;

public abstract class SuppressedMethodLookup {
    public static final Method addSuppressedMethod;

    static {
        Method method;
        // getMethods lists only public methods, inherited ones included.
        Method[] throwableMethods = Throwable.class.getMethods();
        Checks.checkExpressionNotNull(throwableMethods, "throwableMethods");
        int length = throwableMethods.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                // Running past the last method without a match leaves the field null.
                method = null;
                break;
            }
            method = throwableMethods[i];
            if (Checks.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                Checks.checkExpressionNotNull(parameterTypes, "it.parameterTypes");
                // Only a single Throwable parameter matches; other overload shapes compare null or
                // another class, and the scan moves on.
                if (Checks.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        // getSuppressed is searched for, but the result is not kept
        Method[] methodArr = throwableMethods;
        int length2 = methodArr.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length2) {
                break;
            }
            if (Checks.areEqual(methodArr[i2].getName(), "getSuppressed")) {
                break;
            } else {
                i2++;
            }
        }
    }
}
