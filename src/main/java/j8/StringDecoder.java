/*
 * Maps an id to "#" followed by its decimal digits, so -5 gives "#-5".
 */
package j8;

/**
 * Hidden strings: each id stands for a text that is not shipped. Returns a stable placeholder
 * made from the id alone, so two ids never give equal strings.
 */
public final class StringDecoder {
    public static String decode(long id) {
        return "#" + id;
    }
}
