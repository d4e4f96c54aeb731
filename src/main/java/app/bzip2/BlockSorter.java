package app.bzip2;

import java.util.BitSet;

/**
 * Prefix-doubling sort over the rotations of pipeline.bytes. Sorted rotation positions end up in
 * pipeline.ptr.
 */
public final class BlockSorter {

    /*
	 * Sorts the rotations of a block. Rotations are first grouped by their first
	 * character; the start of every group is tracked as a set bit in a bitset.
	 *
	 * Each pass doubles the compared prefix length: every rotation is keyed by the
	 * group of the rotation that starts "score" positions later, then every group
	 * with more than one member is sorted on that key and split where the key
	 * changes. This is repeated until no group needs sorting any more or the
	 * prefix covers the whole block.
	 *
	 * To actually sort, 3-way quicksort is used since the large number of duplicate
	 * values is poorly handled by two-way quicksort.
	 */

    public static final int[] inc = {1, 4, 13, 40, 121, 364, 1093, 3280, 9841, 29524, 88573, 265720, 797161, 2391484};

    /* Capacity of the slice stack */
    private static final int STACK_SIZE = 1000;

    /* Start and end of the next slice to sort */
    public final int stackLo[] = new int[STACK_SIZE], stackHi[] = new int[STACK_SIZE];
    public final int stackDepth[] = new int[STACK_SIZE];

    public final char[] block;

    public final int mtfLeft[] = new int[256], mtfRight[] = new int[256];
    public final boolean inUse[] = new boolean[256];

    public final int ftab[] = new int[65537];

    public boolean blockRandomised;

    public int origPtr, nblock;

    public int[] quadrant;

    public BlockSorter(BlockData pipeline) {
        block = pipeline.chars;
    }

    /**
     * Sorts the last+1 rotations in positions 0..last. bytes[last+1] must exist. last+1 must also
     * fit in half the length of the char block, because quadrant is sized from it. quadrant is
     * kept and reused by later calls.
     */
    public final void blockSort(BlockData pipeline, int last) {
        byte[] block = pipeline.bytes;
        // Position 0 takes a copy of the byte at last+1, so the sorted range reads as the block
        // shifted right by one. The closing decrement undoes the shift.
        block[0] = block[last + 1];
        /* Count each byte value, then turn the counts into bucket ends */
        int[] quarterHelper = new int[257];
        int[] quadrant = this.quadrant;
        if (quadrant == null) {
            quadrant = new int[this.block.length / 2];
            this.quadrant = quadrant;
        }
        for (int i = 0; i < last + 1; i++) {
            quadrant[i] = 0;
        }
        for (int i = 0; i < last + 1; i++) quarterHelper[block[i] & 0xff]++;
        // Running sums: entry v now holds the number of bytes less than or equal to v, which is
        // one past the end of bucket v.
        for (int i = 1; i < 257; i++) quarterHelper[i] += quarterHelper[i - 1];

        /* Find the initial slice breakdown based on the first character of each rotation */
        int[] ptr = pipeline.ptr;
        for (int i = 0; i < last + 1; i++) {
            // Buckets are filled from their end downwards, which leaves quarterHelper[v] as the
            // start of bucket v. Example: bytes {2,1,2} give ptr {1,0,2}, with bucket 1 starting
            // at 0 and bucket 2 at 1.
            ptr[--quarterHelper[block[i] & 0xff]] = i;
        }
        BitSet bits = new BitSet(last + 1 + 64);
        // An empty bucket shares its start with the next bucket, so setting the same bit twice is
        // harmless. Values above the largest byte mark last+1.
        for (int i = 0; i < 256; ++i) bits.set(quarterHelper[i]);
        // Sentinel bits past the block: set at last+1, clear at last+2, and so on for 64 bits.
        // This makes both bit searches below return an index past the block and end the scan.
        for (int i = 0; i < 32; i++) {
            bits.set(i * 2 + last + 1);
            bits.clear(i * 2 + last + 1 + 1);
        }
        /* Score refers to the prefix length of each slice. All initial slices are 1 character. */
        int score = 1;
        int slices;
        do {
            /* Key every rotation by the slice of the rotation that starts score positions later */
            int cursor = 0, last_cursor = 0;
            for (int i = 0; i < last + 1; i++) {
                // A set bit marks the first position of a slice, and a slice is identified by that
                // start position.
                if (bits.get(i)) last_cursor = i;
                int x = ptr[i] - score;
                if (x < 0) x += last + 1;
                cursor = x;
                // quadrant[r] becomes the slice of rotation r+score, taken modulo last+1. Example:
                // with 8 rotations, score 4 and ptr[i]=2, x is 6, so quadrant[6] holds the slice
                // of rotation 2. All keys are written before any split, so splits made later in
                // this pass leave them unchanged.
                quadrant[cursor] = last_cursor;
            }
            slices = 0;
            int range_low = -1;
            while (true) {
                // range_high is the first position of a slice with two or more members. range_low,
                // found next, is that slice's last position: the names hold the low and high ends
                // the other way round.
                int range_high = bits.nextClearBit(range_low + 1) - 1;
                if (range_high >= last + 1) break;
                range_low = bits.nextSetBit(range_high + 2) - 1;
                if (range_low >= last + 1) break;
                if (range_low > range_high) {
                    // This counts rotations in unresolved slices, not slices. Zero ends the outer
                    // loop.
                    slices += (range_low - range_high + 1);
                    stackLo[0] = range_high;
                    stackHi[0] = range_low;
                    int sp = 1;
                    long rand_state = 0;
                    while (sp > 0) {
                        // Java evaluates the initializer left to right, so both reads use the
                        // already decremented sp.
                        int[] entry = {stackLo[--sp], stackHi[sp]};
                        int lo = entry[0], hi = entry[1];
                        int size = hi - lo;
                        // size is one less than the element count, so quicksort only handles
                        // slices of 11 or more.
                        if (size >= 10) {
                            // Linear congruential step kept within 0..32767. It restarts for every
                            // slice, so equal input repeats the same pivot choices.
                            rand_state = (rand_state * 7621 + 1) % 32768;
                            long rand_result = rand_state % 3;
                            /* Pick the pivot pseudo-randomly from the low, middle or high element */
                            long pivot;
                            if (rand_result == 0) pivot = quadrant[ptr[lo]];
                            else if (rand_result == 1) pivot = quadrant[ptr[(lo + hi) >>> 1]];
                            else pivot = quadrant[ptr[hi]];
                            // Layout during partitioning: [lo,geLo) equal, [geLo,gtLo) less,
                            // (gtHi,geHi] greater, (geHi,hi] equal. gtLo..gtHi are still
                            // unexamined.
                            int gtHi = hi, geHi = hi, gtLo = lo, geLo = lo;
                            /* Three-way partition: elements equal to the pivot are gathered at
							 * both ends first and swapped into the middle afterwards. */
                            for (; ; ) {
                                /* Skip elements less than the pivot at the bottom, swapping equal ones to the beginning */
                                if (gtLo <= gtHi) {
                                    int x = ptr[gtLo];
                                    int y = quadrant[x] - (int) pivot;
                                    if (y == 0) {
                                        ptr[gtLo] = ptr[geLo];
                                        ptr[geLo++] = x;
                                        ++gtLo;
                                        continue;
                                    }
                                    if (y < 0) {
                                        ++gtLo;
                                        continue;
                                    }
                                }
                                /* Skip elements greater than the pivot at the top, swapping equal ones to the end */
                                for (; gtLo <= gtHi; --gtHi) {
                                    int x = ptr[gtHi];
                                    int y = quadrant[x] - (int) pivot;
                                    if (y == 0) {
                                        ptr[gtHi] = ptr[geHi];
                                        ptr[geHi--] = x;
                                    } else if (y < 0) {
                                        break;
                                    }
                                }
                                if (gtLo > gtHi) break;
                                /* Top and bottom elements swapped into position for partition, continue */
                                int temp = ptr[gtLo];
                                ptr[gtLo] = ptr[gtHi];
                                ptr[gtHi] = temp;
                                ++gtLo;
                                --gtHi;
                            }
                            // geHi falls below geLo only when every element equals the pivot. In
                            // that case the slice stays whole and nothing is pushed.
                            if (geHi < geLo) continue;
                            /* Swap equivalents from the bottom into the middle */
                            int i = geLo - lo, j = gtLo - geLo;
                            i = Math.min(i, j);
                            // Swapping only the shorter run's length, from opposite ends, moves
                            // the equal run past the less run without shifting every element.
                            for (int k = lo, l = gtLo - i; i > 0; k++, l++, i--) {
                                int temp = ptr[k];
                                ptr[k] = ptr[l];
                                ptr[l] = temp;
                            }
                            /* Swap equivalents from the top into the middle */
                            i = geHi - gtHi; j = hi - geHi;
                            i = Math.min(i, j);
                            for (int k = gtHi + 1, l = hi - i + 1; i > 0; k++, l++, i--) {
                                int temp = ptr[k];
                                ptr[k] = ptr[l];
                                ptr[l] = temp;
                            }

                            // leol is the last index of the less part and divhi the first index of
                            // the greater part. Either part may be empty. An empty part is pushed
                            // with hi below lo and does nothing when popped.
                            int leol = gtLo + lo - geLo - 1;
                            int divhi = hi - (geHi - gtHi) + 1;
                            /* Push both unsorted parts onto the stack, the larger one first */
                            if ((leol - lo) > (hi - divhi)) {
                                stackLo[sp] = lo;
                                stackHi[sp++] = leol;
                                stackLo[sp] = divhi;
                                stackHi[sp++] = hi;
                            } else {
                                stackLo[sp] = divhi;
                                stackHi[sp++] = hi;
                                stackLo[sp] = lo;
                                stackHi[sp++] = leol;
                            }
                        } else if (lo != hi) {
                            /* Small slices: a pass with step 4 when longer than 3, then insertion sort */
                            if ((size) > 3) {
                                // The gap-4 pass moves far-off elements in few steps, and the
                                // gap-1 pass below completes the ascending order by key.
                                for (int i = hi - 4; i >= lo; i--) {
                                    int tmp = ptr[i];
                                    int qval = quadrant[tmp];
                                    int j = i + 4;
                                    for (; j <= hi && qval > quadrant[ptr[j]]; j += 4) ptr[j - 4] = ptr[j];
                                    ptr[j - 4] = tmp;
                                }
                            }
                            for (int i = hi - 1; i >= lo; i--) {
                                int tmp = ptr[i];
                                int qval = quadrant[tmp];
                                int j = i + 1;
                                for (; j <= hi && qval > quadrant[ptr[j]]; j++) ptr[j - 1] = ptr[j];
                                ptr[j - 1] = tmp;
                            }
                        }
                    }
                    /* New slices have been sorted, find all the positions where new slices should be split in the next score */
                    int lastFill = -1;
                    // A set bit goes wherever the key changes, splitting the slice into runs that
                    // share a prefix of 2*score characters. lastFill starts at -1, which no key
                    // equals, so the first position is always marked.
                    for (int i = range_high; i <= range_low; i++) {
                        int j = quadrant[ptr[i]];
                        if (lastFill != j) {
                            bits.set(i);
                            lastFill = j;
                        }
                    }
                }
            }
            // Example with 8 rotations: passes run with score 1, 2, 4 and 8, after which the
            // prefix covers whole rotations.
            score *= 2;
        } while (score <= last + 1 && slices != 0);

        /* Decrement all buffer offsets by 1 */
        for (int i = 0; i < last + 1; i++) {
            ptr[i]--;
        }
        /* The entry that became -1 wraps around to the last position */
        for (int i = 0; i < last + 1; i++) {
            if (ptr[i] == -1) {
                ptr[i] = last;
                // ptr is a permutation, so exactly one entry was 0 and is now -1.
                break;
            }
        }
    }
}
