/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.RadioButton on a Swing JRadioButton; its parent makes it
 * one group with its other radio buttons.
 */
package com.ms.wfc.ui;

import javax.swing.JRadioButton;

public class RadioButton extends Control
{
    public RadioButton()
    {
        super(new JRadioButton());
    }

    public void setText(String text)
    {
        super.setText(text);
        ((JRadioButton) comp).setText(text);
    }

    public boolean getChecked()
    {
        return ((JRadioButton) comp).isSelected();
    }

    public void setChecked(boolean checked)
    {
        ((JRadioButton) comp).setSelected(checked);
    }
}
