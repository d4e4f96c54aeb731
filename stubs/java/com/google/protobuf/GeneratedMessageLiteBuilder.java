// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: copyOnWrite() moves to a copy once
// the message was built, so a built message never changes; build() returns the message.
package com.google.protobuf;

import java.util.function.UnaryOperator;

public class GeneratedMessageLiteBuilder {
    public Object instance;
    private final UnaryOperator<Object> copier;
    private boolean built;

    public GeneratedMessageLiteBuilder(Object message, UnaryOperator<Object> copier) {
        this.instance = message;
        this.copier = copier;
    }

    public final void copyOnWrite() {
        if (built) {
            instance = copier.apply(instance);
            built = false;
        }
    }

    public final Object build() {
        built = true;
        return instance;
    }
}
