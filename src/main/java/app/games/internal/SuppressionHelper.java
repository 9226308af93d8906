package app.games.internal;

import java.lang.reflect.Method;

public final class SuppressionHelper {

    public static void addSuppressed(Throwable t1, Throwable t2) {
        // Found through reflection, so a missing method is skipped without failing.
        try {
            Method method = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
            method.invoke(t1, t2);
        } catch (Exception e) {
            // Silently ignore if the method is not available
        }
    }


}
