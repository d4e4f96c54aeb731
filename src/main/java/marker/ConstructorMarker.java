package marker;

/**
 * Marks a constructor apart from the others of its class; it is always passed as null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
