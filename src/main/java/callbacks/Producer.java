/*
 * Kotlin-compatible callback supplying an untyped value without taking any input.
 */
package callbacks;

import kotlin.Function;

public interface Producer extends Function
{
    Object get();
}
