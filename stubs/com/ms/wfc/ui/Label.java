/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.Label on a Swing JLabel.
 */
package com.ms.wfc.ui;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Label extends Control
{
    private boolean autoSize;

    public Label()
    {
        super(new JLabel());
    }

    public void setText(String text)
    {
        super.setText(text);
        ((JLabel) comp).setText(text);
        if (autoSize) comp.setSize(comp.getPreferredSize());
    }

    /** With auto size the label takes the size of its text. */
    public void setAutoSize(boolean autoSize)
    {
        this.autoSize = autoSize;
        if (autoSize) comp.setSize(comp.getPreferredSize());
    }

    /** 0 left, 1 right, 2 centre. */
    public void setTextAlign(int align)
    {
        ((JLabel) comp).setHorizontalAlignment(align == 1 ? SwingConstants.RIGHT : align == 2 ? SwingConstants.CENTER : SwingConstants.LEFT);
    }
}
