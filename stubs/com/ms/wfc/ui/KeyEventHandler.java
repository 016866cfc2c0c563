/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.KeyEventHandler: calls (Object sender, KeyEvent e).
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

public class KeyEventHandler extends EventHandler
{
    public KeyEventHandler(Object target, String method)
    {
        super(target, method, KeyEvent.class);
    }
}
