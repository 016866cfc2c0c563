/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.Form on a Swing JFrame whose content pane is the client
 * area. The form keeps its active control: when the focus moves on to another of its controls,
 * the old one's leave and the new one's enter fire (a message box taking the focus is no move).
 * onMouseDown and onMouseMove get presses and moves, in client coordinates, over the form's own
 * area and over disabled children. Closing runs onClosing, then dispose unless it was cancelled.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class Form extends Control
{
    private final JFrame frame = new JFrame();
    private final List<EventHandler> onClosed = new ArrayList<>();
    private final AWTEventListener mouse = e -> mouse((java.awt.event.MouseEvent) e);
    private final PropertyChangeListener focus = e -> focus((Component) e.getNewValue());
    private int startPosition;
    private Control active;
    private boolean closed;

    public Form()
    {
        super(new JPanel(null));
        frame.setContentPane(comp);
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowActivated(WindowEvent e)
            {
                onActivate(new Event());
            }

            public void windowClosing(WindowEvent e)
            {
                close();
            }
        });
        Toolkit.getDefaultToolkit().addAWTEventListener(mouse, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", focus);
    }

    public void setText(String text)
    {
        super.setText(text);
        frame.setTitle(text);
    }

    public void setClientSize(Point size)
    {
        comp.setPreferredSize(new Dimension(size.x, size.y));
    }

    /** The layout is kept as given, not scaled to the font. */
    public void setAutoScaleBaseSize(Point size)
    {
    }

    /** Only the sizable styles (4 and 6) let the user resize the window. */
    public void setBorderStyle(int style)
    {
        frame.setResizable(style == 4 || style == 6);
    }

    public void setIcon(Icon icon)
    {
        frame.setIconImage(icon.image);
    }

    /** A Swing frame shows the title bar's buttons of its kind; a fixed one has no maximize. */
    public void setMaximizeBox(boolean shown)
    {
    }

    /** See setMaximizeBox. */
    public void setMinimizeBox(boolean shown)
    {
    }

    /** 1 centres the window on the screen when it is first shown. */
    public void setStartPosition(int position)
    {
        startPosition = position;
    }

    public void setActiveControl(Control control)
    {
        control.comp.requestFocusInWindow();
        activate(control);
    }

    public Control getActiveControl()
    {
        return active;
    }

    public void show()
    {
        if (!frame.isDisplayable())
        {
            // placed before pack makes the window: one moved after it is made can be put back
            // at 0, 0 by a late notice from an X server without a window manager
            frame.setSize(frame.getPreferredSize());
            if (startPosition == 1) frame.setLocationRelativeTo(null);
            frame.pack();
        }
        frame.setVisible(true);
    }

    public void hide()
    {
        frame.setVisible(false);
    }

    public void close()
    {
        CancelEvent ce = new CancelEvent();
        onClosing(ce);
        if (!ce.cancel) dispose();
    }

    public void addOnClosed(EventHandler handler)
    {
        onClosed.add(handler);
    }

    public void dispose()
    {
        if (closed) return;
        closed = true;
        Toolkit.getDefaultToolkit().removeAWTEventListener(mouse);
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("permanentFocusOwner", focus);
        frame.dispose();
        fire(onClosed);
    }

    protected void onActivate(Event e)
    {
    }

    protected void onClosing(CancelEvent e)
    {
    }

    protected void onMouseDown(MouseEvent e)
    {
    }

    protected void onMouseMove(MouseEvent e)
    {
    }

    private void activate(Control control)
    {
        Control old = active;
        if (control == old) return;
        active = control;
        if (old != null) old.fire(old.onLeave);
        // a leave handler may have moved the focus on again
        if (active == control) control.fire(control.onEnter);
    }

    private void focus(Component owner)
    {
        if (owner == null || SwingUtilities.getWindowAncestor(owner) != frame) return;
        Control control = of(owner);
        if (control != null && control != this) activate(control);
    }

    private void mouse(java.awt.event.MouseEvent e)
    {
        int id = e.getID();
        boolean down = id == java.awt.event.MouseEvent.MOUSE_PRESSED;
        if (!down && id != java.awt.event.MouseEvent.MOUSE_MOVED && id != java.awt.event.MouseEvent.MOUSE_DRAGGED) return;
        Component source = e.getComponent();
        if (source != frame && SwingUtilities.getWindowAncestor(source) != frame) return;
        java.awt.Point p = SwingUtilities.convertPoint(source, e.getPoint(), comp);
        Component at = SwingUtilities.getDeepestComponentAt(comp, p.x, p.y);
        if (at == null) return;
        boolean disabled = false;
        for (Component c = at; c != comp; c = c.getParent()) disabled |= !c.isEnabled();
        if (at != comp && !disabled) return;
        // after the press has reached the disabled child, which a handler may enable again
        if (down) EventQueue.invokeLater(() -> onMouseDown(new MouseEvent(p.x, p.y)));
        else onMouseMove(new MouseEvent(p.x, p.y));
    }
}
