/*
 * Kotlin-compatible callback mapping one untyped input to one untyped result.
 */
package callbacks;

import kotlin.Function;

public interface Transform extends Function
{
    Object invoke(Object input);
}
