/*
 * Indicator styles: Dot while pitch and roll stay within ±45°, Line otherwise.
 */
package app.sensor;

public enum IndicatorStyle {
    Line,
    Dot;
}
