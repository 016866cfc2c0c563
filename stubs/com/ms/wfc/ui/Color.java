/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.Color, on java.awt.Color.
 */
package com.ms.wfc.ui;

public class Color
{
    public static final Color WHITE = new Color(java.awt.Color.WHITE);

    final java.awt.Color awt;

    private Color(java.awt.Color awt)
    {
        this.awt = awt;
    }
}
