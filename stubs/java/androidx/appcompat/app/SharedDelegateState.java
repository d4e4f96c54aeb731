// Stand-in for AppCompat's shared delegate state: the code only reads the
// field that holds it, so that the delegate class is loaded first; nothing in it is called.
package androidx.appcompat.app;

public class SharedDelegateState {
}
