/*
 * Units a Temperature can carry, each with its display symbol; Celsius is the only one.
 */
package thermal;

public enum TemperatureUnit {
    CELSIUS("°C");

    public final String symbol;

    TemperatureUnit(String symbol) {
        this.symbol = symbol;
    }
}
