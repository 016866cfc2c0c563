/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.PaintEventHandler: calls (Object sender, PaintEvent e).
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

public class PaintEventHandler extends EventHandler
{
    public PaintEventHandler(Object target, String method)
    {
        super(target, method, PaintEvent.class);
    }
}
