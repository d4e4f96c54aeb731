/*
 * BaseRandom whose Random is read from a ThreadLocalHolder on each call, passed through
 * FileUtil.requireNonNull and cast to Random.
 */
package app.random;

import com.google.android.gms.common.api.internal.ThreadLocalHolder;

import java.util.Random;

import util.FileUtil;

public final class StorageRandom extends BaseRandom {
    public final ThreadLocalHolder storage = new ThreadLocalHolder(3);

    @Override // app.random.BaseRandom
    public final Random getRandom() {
        Object stored = this.storage.get();
        FileUtil.requireNonNull(stored, "implStorage.get()");
        return (Random) stored;
    }
}
