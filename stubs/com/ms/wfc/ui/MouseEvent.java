/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.MouseEvent; x and y are in the form's client area.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

public class MouseEvent extends Event
{
    public final int x;
    public final int y;

    MouseEvent(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
