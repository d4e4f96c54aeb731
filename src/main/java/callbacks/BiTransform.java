/*
 * Kotlin-compatible callback that combines two untyped inputs into one untyped result.
 */
package callbacks;

import kotlin.Function;

public interface BiTransform extends Function
{
    Object invoke(Object input1, Object input2);
}
