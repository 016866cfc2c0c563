/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.Control on Swing: the base of all controls, wrapping one
 * Swing component. Positions and sizes are absolute, a child's inside its parent; setters keep
 * their value in the Swing component, so they may run before the control has a parent or is shown.
 * The form fires enter and leave (see Form); radio buttons with the same parent are one group.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.List;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

public class Control
{
    private static int lastHandle = 0;

    /** The Swing component; its client property Control.class leads back to this control. */
    protected final JComponent comp;
    private final int handle = ++lastHandle;
    private String text = "";
    private ButtonGroup radios;
    final List<EventHandler> onEnter = new ArrayList<>();
    final List<EventHandler> onLeave = new ArrayList<>();

    protected Control(JComponent comp)
    {
        this.comp = comp;
        comp.putClientProperty(Control.class, this);
    }

    void fire(List<EventHandler> handlers)
    {
        for (EventHandler h : handlers) h.invoke(this, new Event());
    }

    public void setLocation(Point p)
    {
        comp.setLocation(p.x, p.y);
    }

    public Point getLocation()
    {
        return new Point(comp.getX(), comp.getY());
    }

    public void setSize(Point size)
    {
        comp.setSize(size.x, size.y);
    }

    public Point getSize()
    {
        return new Point(comp.getWidth(), comp.getHeight());
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public void setEnabled(boolean enabled)
    {
        comp.setEnabled(enabled);
    }

    /** The Tab key follows Swing's order, by position on the form. */
    public void setTabIndex(int index)
    {
    }

    /** See setTabIndex. */
    public void setTabStop(boolean tabStop)
    {
    }

    public void setFont(Font font)
    {
        comp.setFont(font.awt);
    }

    public void setBackColor(Color color)
    {
        comp.setBackground(color.awt);
        comp.setOpaque(true);
    }

    public void hide()
    {
        comp.setVisible(false);
    }

    public void show()
    {
        comp.setVisible(true);
    }

    public int getHandle()
    {
        return handle;
    }

    /** Makes the controls its children, the first one on top. */
    public void setNewControls(Control[] controls)
    {
        for (Control c : controls)
        {
            comp.add(c.comp);
            if (c.comp instanceof JRadioButton)
            {
                if (radios == null) radios = new ButtonGroup();
                radios.add((JRadioButton) c.comp);
            }
        }
        comp.revalidate();
        comp.repaint();
    }

    public void dispose()
    {
    }

    public void addOnClick(EventHandler handler)
    {
        comp.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent e)
            {
                handler.invoke(Control.this, new Event());
            }
        });
    }

    public void addOnEnter(EventHandler handler)
    {
        onEnter.add(handler);
    }

    public void addOnLeave(EventHandler handler)
    {
        onLeave.add(handler);
    }

    /**
     * As in WFC, where every control is its own window: mouseEnter comes when the pointer comes
     * onto the control's own surface, from outside or from one of its child controls, and not while
     * it is over a child control. A disabled control has no mouse, so it is left while disabled.
     */
    public void addOnMouseEnter(EventHandler handler)
    {
        boolean[] over = {false};
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            java.awt.event.MouseEvent me = (java.awt.event.MouseEvent) e;
            // leaving one Swing component for another says nothing; leaving the window does
            if (me.getID() == java.awt.event.MouseEvent.MOUSE_EXITED && !(me.getComponent() instanceof Window)) return;
            boolean now = onOwnSurface(me);
            if (now && !over[0]) handler.invoke(this, new Event());
            // a handler that disables the control has taken its mouse away
            over[0] = now && comp.isEnabled();
        }, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    private boolean onOwnSurface(java.awt.event.MouseEvent e)
    {
        if (!comp.isShowing() || !comp.isEnabled() || e.getID() == java.awt.event.MouseEvent.MOUSE_EXITED
                || SwingUtilities.getRoot(e.getComponent()) != SwingUtilities.getRoot(comp)) return false;
        java.awt.Point p = e.getLocationOnScreen();
        SwingUtilities.convertPointFromScreen(p, comp);
        return comp.contains(p) && of(SwingUtilities.getDeepestComponentAt(comp, p.x, p.y)) == this;
    }

    /** The control a Swing component belongs to: the nearest one up its parents, or null. */
    static Control of(Component c)
    {
        for (; c != null; c = c.getParent())
        {
            Object control = c instanceof JComponent ? ((JComponent) c).getClientProperty(Control.class) : null;
            if (control != null) return (Control) control;
        }
        return null;
    }

    public void addOnKeyDown(KeyEventHandler handler)
    {
        comp.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent e)
            {
                handler.invoke(Control.this, new KeyEvent(e.getKeyCode()));
            }
        });
    }
}
