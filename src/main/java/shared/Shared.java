/*
 * Holds a single ValueHolder as an implicit public static final constant.
 */
package shared;

import common.ValueHolder;

public interface Shared {
    ValueHolder instance = new ValueHolder();
}
