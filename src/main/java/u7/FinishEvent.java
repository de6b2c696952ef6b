/*
 * Event with no payload; receivers act on its type alone.
 */
package u7;

public class FinishEvent {
}
