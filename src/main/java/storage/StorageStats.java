/*
 * Plain mutable holder; both counts stay 0 until a caller sets them.
 */
package storage;

/**
 * Sizes of one storage volume, in bytes.
 */
public class StorageStats {
    public long total;
    public long available;
}
