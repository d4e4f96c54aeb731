// Stand-in for protobuf-lite's GeneratedMessageLite.Builder (obfuscated com.google.protobuf.r_2):
// b is the message being built; i() (copyOnWrite) moves to a copy once the message was built, so
// a built message never changes; g() (build) returns the message.
package com.google.protobuf;

import java.util.function.UnaryOperator;

public class r_2 {
    public Object b;
    private final UnaryOperator<Object> copier;
    private boolean built;

    public r_2(Object message, UnaryOperator<Object> copier) {
        this.b = message;
        this.copier = copier;
    }

    public final void i() {
        if (built) {
            b = copier.apply(b);
            built = false;
        }
    }

    public final Object g() {
        built = true;
        return b;
    }
}
