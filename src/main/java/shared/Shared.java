package shared;

import values.ValueHolder;

public interface Shared {
    /**
     * Interface fields are implicitly public static final, so every user shares this one holder.
     */
    ValueHolder instance = new ValueHolder();
}
