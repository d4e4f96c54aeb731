// Stand-in for Firebase Performance's util.Optional: a value that may be absent.
package util;

import java.util.NoSuchElementException;

public final class Optional {
    private final Object value;

    private Optional(Object value) {
        this.value = value;
    }

    public static Optional absent() {
        return new Optional(null);
    }

    /**
     * A null value gives an absent Optional in this stub, while Firebase Performance's Optional.of
     * throws NullPointerException.
     */
    public static Optional of(Object value) {
        return new Optional(value);
    }

    public boolean isAvailable() {
        return value != null;
    }

    public Object get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }
}
