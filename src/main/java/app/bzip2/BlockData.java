package app.bzip2;

/**
 * The buffers of one block for BlockSorter: the block's bytes at 1..n (position 0 is a spare the
 * sort fills), the sorted rotation starts in ptr, and a char buffer whose first half the sorter
 * takes for its keys.
 */
public final class BlockData {
    public final byte[] bytes;
    public final char[] chars;
    public final int[] ptr;

    /** Buffers for blocks of up to blockSize bytes. */
    public BlockData(int blockSize) {
        bytes = new byte[blockSize + 1];
        chars = new char[2 * blockSize];
        ptr = new int[blockSize];
    }
}
