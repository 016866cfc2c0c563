/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.ComboBox on a Swing JComboBox. It starts with nothing
 * selected (-1); adding items selects nothing, and an index outside the list selects nothing.
 * selectedIndexChanged fires whenever the index changes, by code as well as by the user.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class ComboBox extends Control
{
    private final List<EventHandler> onSelectedIndexChanged = new ArrayList<>();
    private final DefaultComboBoxModel<Object> items = new DefaultComboBoxModel<Object>()
    {
        public void addElement(Object item)
        {
            insertElementAt(item, getSize());
        }
    };
    private int index = -1;

    public ComboBox()
    {
        super(new JComboBox<Object>());
        combo().setModel(items);
        combo().addActionListener(e -> changed());
    }

    @SuppressWarnings("unchecked")
    private JComboBox<Object> combo()
    {
        return (JComboBox<Object>) comp;
    }

    private void changed()
    {
        int now = combo().getSelectedIndex();
        if (now == index) return;
        index = now;
        fire(onSelectedIndexChanged);
    }

    /** 2 is a drop-down list; the other styles let the user type. */
    public void setStyle(int style)
    {
        combo().setEditable(style != 2);
    }

    public void setItems(Object[] values)
    {
        removeAll();
        for (Object v : values) items.addElement(v);
    }

    public void addItem(Object value)
    {
        items.addElement(value);
    }

    /** Removes the items. */
    public void removeAll()
    {
        items.removeAllElements();
        changed();
    }

    /** The list is redrawn as each item changes, so there is nothing to hold back. */
    public void beginUpdate()
    {
    }

    /** See beginUpdate. */
    public void endUpdate()
    {
    }

    public int getSelectedIndex()
    {
        return combo().getSelectedIndex();
    }

    public void setSelectedIndex(int index)
    {
        combo().setSelectedIndex(index >= 0 && index < items.getSize() ? index : -1);
        changed();
    }

    /** The rows keep the height of the list's font. */
    public void setItemHeight(int height)
    {
    }

    public void addOnSelectedIndexChanged(EventHandler handler)
    {
        onSelectedIndexChanged.add(handler);
    }
}
