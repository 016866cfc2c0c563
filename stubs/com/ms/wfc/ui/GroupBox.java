/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.GroupBox: a panel in a titled frame.
 */
package com.ms.wfc.ui;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class GroupBox extends Control
{
    public GroupBox()
    {
        super(new JPanel(null));
    }

    public void setText(String text)
    {
        super.setText(text);
        comp.setBorder(BorderFactory.createTitledBorder(text));
    }
}
