/*
 * Stand-in for MPAndroidChart's value formatter (com.github.mikephil.charting.formatter.ValueFormatter):
 * getFormattedValue(value) gives the label of an axis value; the app's DateValueFormatter overrides it.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /**
     * Abstract here; MPAndroidChart returns String.valueOf(value).
     */
    public abstract String getFormattedValue(float value);
}
