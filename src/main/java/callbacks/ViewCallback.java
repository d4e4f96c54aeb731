package callbacks;

/**
 * Marks a type that measures a parent's children along one axis (MultiModeCallback's decorated
 * start and end and total space). Declares no methods.
 */
public interface ViewCallback {
}
