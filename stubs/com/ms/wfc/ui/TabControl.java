/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.TabControl on a Swing JTabbedPane whose pages are its
 * TabPages. A page chosen before the pages are there is selected when they come; filling the
 * control with its pages fires nothing. In size mode 2 (fixed) every tab is the item size.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

import java.awt.FontMetrics;
import java.awt.Insets;
import javax.swing.JTabbedPane;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public class TabControl extends Control
{
    private Point itemSize = new Point(0, 0);
    private int sizeMode;
    private int pending = -1;
    private boolean filling;

    public TabControl()
    {
        super(new JTabbedPane());
        tabs().setUI(new MetalTabbedPaneUI()
        {
            protected void installDefaults()
            {
                super.installDefaults();
                tabAreaInsets = new Insets(0, 0, 0, 0);
            }

            protected int calculateTabWidth(int placement, int tab, FontMetrics metrics)
            {
                return sizeMode == 2 ? itemSize.x : super.calculateTabWidth(placement, tab, metrics);
            }

            protected int calculateTabHeight(int placement, int tab, int fontHeight)
            {
                return sizeMode == 2 ? itemSize.y : super.calculateTabHeight(placement, tab, fontHeight);
            }
        });
    }

    private JTabbedPane tabs()
    {
        return (JTabbedPane) comp;
    }

    public void setItemSize(Point size)
    {
        itemSize = size;
    }

    public Point getItemSize()
    {
        return itemSize;
    }

    /** 0 normal, 1 fill the row, 2 fixed. */
    public void setSizeMode(int mode)
    {
        sizeMode = mode;
    }

    public int getSelectedIndex()
    {
        return tabs().getTabCount() == 0 ? pending : tabs().getSelectedIndex();
    }

    public void setSelectedIndex(int index)
    {
        if (tabs().getTabCount() == 0) pending = index;
        else tabs().setSelectedIndex(index);
    }

    public void setNewControls(Control[] pages)
    {
        filling = true;
        for (Control page : pages) tabs().addTab(page.getText(), page.comp);
        if (pending >= 0 && pending < pages.length) tabs().setSelectedIndex(pending);
        filling = false;
    }

    public void addOnSelectedIndexChanged(EventHandler handler)
    {
        tabs().addChangeListener(e -> { if (!filling) handler.invoke(this, new Event()); });
    }
}
