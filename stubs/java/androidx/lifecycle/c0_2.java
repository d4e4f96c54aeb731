// Stand-in for AndroidX lifecycle's Observer (obfuscated androidx.lifecycle.c0_2): a(value) is
// onChanged.
package androidx.lifecycle;

public interface c0_2 {
    void a(Object value);
}
