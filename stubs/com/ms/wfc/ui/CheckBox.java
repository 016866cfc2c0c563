/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.CheckBox on a Swing JCheckBox; checkedChanged fires on
 * every change, by code as well as by the user.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

import javax.swing.JCheckBox;

public class CheckBox extends Control
{
    public CheckBox()
    {
        super(new JCheckBox());
    }

    public void setText(String text)
    {
        super.setText(text);
        ((JCheckBox) comp).setText(text);
    }

    public boolean getChecked()
    {
        return ((JCheckBox) comp).isSelected();
    }

    public void setChecked(boolean checked)
    {
        ((JCheckBox) comp).setSelected(checked);
    }

    /** 0 unchecked, 1 checked, 2 undetermined (shown checked). */
    public void setCheckState(int state)
    {
        setChecked(state != 0);
    }

    public void addOnCheckedChanged(EventHandler handler)
    {
        ((JCheckBox) comp).addItemListener(e -> handler.invoke(this, new Event()));
    }
}
