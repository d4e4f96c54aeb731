package callbacks;

import functions.FunctionType;

public interface BiTransform extends FunctionType
{
    /**
     * Maps two untyped inputs to one untyped result.
     */
    Object invoke(Object input1, Object input2);
}
