package callbacks;

import functions.FunctionType;

public interface Transform extends FunctionType
{
    /**
     * Maps one untyped input to one untyped result.
     */
    Object invoke(Object input);
}
