/*
 * Carries the formatted speed text, such as 1.50MB/s, from SpeedTestManager.
 */
package u7;

public class SpeedUpdateEvent {
    public final String speed;

    public SpeedUpdateEvent(String speed) {
        this.speed = speed;
    }
}
