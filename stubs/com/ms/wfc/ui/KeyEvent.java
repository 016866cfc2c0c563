/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.KeyEvent; keyData is the key code (27 for Escape).
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

public class KeyEvent extends Event
{
    public final int keyData;

    KeyEvent(int keyData)
    {
        this.keyData = keyData;
    }
}
