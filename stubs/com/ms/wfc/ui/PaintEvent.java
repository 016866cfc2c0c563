/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.PaintEvent.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

public class PaintEvent extends Event
{
}
