/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.TabPage: a page of a TabControl, its text the tab's title.
 */
package com.ms.wfc.ui;

import javax.swing.JPanel;

public class TabPage extends Control
{
    public TabPage()
    {
        super(new JPanel(null));
    }
}
