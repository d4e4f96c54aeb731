/*
 * Both methods fetch the calling thread's generator on every call, so an instance holds no state
 * of its own.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.BaseRandom;

// 使用每个线程独立的随机数生成器
public final class ThreadRandom extends BaseRandom {

    @Override
    public final int nextInt(int min, int max) {
        // min is inclusive and max exclusive. min must be less than max, or
        // IllegalArgumentException is thrown.
        return ThreadLocalRandom.current().nextInt(min, max);
    }

    @Override
    public final Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
