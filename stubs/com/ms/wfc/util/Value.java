/*
 * Replaces Microsoft WFC's com.ms.wfc.util.Value.
 */
package com.ms.wfc.util;

public class Value
{
    /** The number in the text; bad or empty text throws NumberFormatException. */
    public static double toDouble(String text)
    {
        return Double.parseDouble(text);
    }
}
