// Stand-in for firebase-encoders' FieldDescriptor with its @Protobuf tag: a field's name and its
// protobuf field number.
package encoding;

public final class FieldDescriptor {
    public final String name;
    public final int number;

    public FieldDescriptor(String name, int number) {
        this.name = name;
        this.number = number;
    }
}
