/*
 * Pairs a value with a hasValue flag. getValue casts unchecked, so a wrong type fails where the
 * caller uses the value.
 */
package app.games;

public class Result<T> {
    private final Object value;
    private final boolean hasValue;


    public Result(Object value, boolean hasValue) {
        this.value = value;
        this.hasValue = hasValue;
    }


    public T getValue() {
        return (T) value;
    }
}
