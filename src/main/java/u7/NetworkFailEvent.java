/*
 * Posted on the default EventBus when a speed-test download throws IOException.
 */
package u7;

public class NetworkFailEvent {
}
