// Stand-in for the Mobile Ads initialisation listener (obfuscated l3.l2_2): marks the settings
// manager initialised.
package l3;

public final class l2_2 {
    public final m2_2 manager;

    public l2_2(m2_2 manager) {
        this.manager = manager;
    }

    public void zzb() {
        synchronized (manager.a) {
            manager.b = false;
            manager.c = true;
        }
    }
}
