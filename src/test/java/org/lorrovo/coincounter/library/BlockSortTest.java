/*
 * Fills one reused BlockData with random blocks of 5, 600 and 37 bytes, sorts each with the same
 * BlockSorter and checks its pointer array against indexes sorted by a direct rotation compare.
 */
package org.lorrovo.coincounter.library;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

import app.bzip2.BlockData;
import app.bzip2.BlockSorter;

/** BlockSorter orders a block's rotations as a naive sort does. */
public class BlockSortTest {

    /**
     * Compares the rotations starting at a and b byte by byte as unsigned values, wrapping with
     * modulo; it returns the first difference, or 0 after a full cycle when the rotations are
     * equal.
     */
    static int compareRotations(byte[] block, int a, int b) {
        for (int k = 0; k < block.length; k++) {
            int d = (block[(a + k) % block.length] & 0xff) - (block[(b + k) % block.length] & 0xff);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    @Test
    public void rotationsAreSortedAsNaiveSortOrdersThem() {
        Random random = new Random(7);
        BlockData data = new BlockData(600);
        BlockSorter sorter = new BlockSorter(data);
        // Few distinct bytes (one above 127) give long shared prefixes; the sorter is reused.
        byte[] alphabet = {'a', 'b', (byte) 200};
        for (int n : new int[] {5, 600, 37}) {
            byte[] block = new byte[n];
            for (int i = 0; i < n; i++) {
                // Past index 3, when i mod 50 is below 40, nextInt(1) is always 0, so the byte is
                // 'a'; i = 45, for example, picks from all three.
                block[i] = alphabet[random.nextInt(i % 50 < 40 && i > 3 ? 1 : 3)];
            }
            // The sorter reads the block from position 1 on.
            System.arraycopy(block, 0, data.bytes, 1, n);
            sorter.blockSort(data, n - 1);
            Integer[] expected = new Integer[n];
            for (int i = 0; i < n; i++) {
                expected[i] = i;
            }
            // Arrays.sort on objects is stable, so equal rotations stay in index order.
            Arrays.sort(expected, (a, b) -> compareRotations(block, a, b));
            // Only the first n pointers are compared; the rest of the 600-slot array may still
            // hold values from an earlier block.
            assertArrayEquals(Arrays.stream(expected).mapToInt(Integer::intValue).toArray(),
                    Arrays.copyOf(data.ptr, n));
        }
    }
}
