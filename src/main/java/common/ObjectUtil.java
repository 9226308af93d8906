package common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Equality, hashing and toString helpers for value objects.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static int hash(Object... values) {
        // Hashing is by element and in order; hash() with no values gives 1.
        return Arrays.hashCode(values);
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls count as equal, and otherwise a.equals(b) decides.
        return Objects.equals(a, b);
    }

    public static ToStringBuilder toStringBuilder(Object instance) {
        return new ToStringBuilder(instance);
    }

    /**
     * Builds strings of the form {@code Name{a=1, b=2}}, Name being the instance's simple class
     * name.
     */
    public static final class ToStringBuilder {
        private final Object instance;
        private final List<String> fields = new ArrayList<>();

        ToStringBuilder(Object instance) {
            this.instance = instance;
        }

        public ToStringBuilder add(String name, Object value) {
            // Fields keep the order they were added in, and null prints as null; add("a",
            // 1).add("b", null) gives Name{a=1, b=null}.
            fields.add(name + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            // An anonymous class has an empty simple name, giving "{...}".
            return instance.getClass().getSimpleName() + "{" + String.join(", ", fields) + "}";
        }
    }
}
