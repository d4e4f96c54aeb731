package callbacks;

import functions.FunctionType;

/**
 * Declares no methods; it only marks the type as a FunctionType.
 */
public interface Callback extends FunctionType {
}
