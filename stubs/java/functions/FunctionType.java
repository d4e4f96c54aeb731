// Stand-in for Kotlin's Function: the marker interface of function types.
package functions;

public interface FunctionType {
}
