package callbacks;

import functions.FunctionType;

/**
 * Supplies a value with no input; the result is untyped Object.
 */
public interface Producer extends FunctionType
{
    Object get();
}
