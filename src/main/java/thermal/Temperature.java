/*
 * Mutable reading refreshed from TemperatureSource; its unit is Celsius unless reassigned.
 */
package thermal;

public class Temperature {
    public float value;
    public TemperatureUnit unit = TemperatureUnit.CELSIUS;

    public Temperature(float value) {
        this.value = value;
    }

    /**
     * Takes a new reading; a missing one keeps the last value.
     */
    public void update() {
        int reading = TemperatureSource.read();
        // TemperatureSource gives 0 when there is no broadcast, and any value of 0 or below is
        // skipped.
        if (reading > 0) {
            value = reading;
        }
    }
}
