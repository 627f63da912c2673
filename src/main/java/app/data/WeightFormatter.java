/*
 * Formats a numeric string with four decimals and at least three integer digits, adding '+' when
 * the value is not negative: "5.2" gives "+005.2000".
 */
package app.data;

import java.text.DecimalFormat;

public class WeightFormatter {
    public static String formatSignedValue(String data) {
        Double value = Double.valueOf(data);
        String weight = new DecimalFormat("000.0000").format(value);
        if (value.doubleValue() >= 0.0D) {
            weight = "+" + weight;
        }
        return weight;
    }
}
