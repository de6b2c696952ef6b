package r6;

/**
 * The one code read where an error is swallowed.
 */
public final class ErrorCodes {
    public static final int DEFAULT = 0;
}
