package storage;

/**
 * Storage of the working sheet and the named saves, and the parcel field readers that the record
 * creators use.
 */
public final class MoneyCounterStorage {

    // --- sheet and saves ---

    // --- account ---

    // --- parcel fields ---
}
