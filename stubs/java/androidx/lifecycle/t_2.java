// Stand-in for AndroidX lifecycle's LifecycleOwner (obfuscated androidx.lifecycle.t_2).
package androidx.lifecycle;

public interface t_2 {
}
