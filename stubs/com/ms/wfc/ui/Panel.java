/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.Panel. What is drawn through createGraphics goes into an
 * image of the panel's size that the panel shows over its background, so it stays until drawn
 * over and may be drawn before the panel is shown. Each repaint runs the paint handlers first.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class Panel extends Control
{
    private final List<EventHandler> onPaint = new ArrayList<>();
    private BufferedImage surface;
    private boolean painting;

    private static class Surface extends JPanel
    {
        private Panel owner;

        Surface()
        {
            super(null);
        }

        protected void paintComponent(java.awt.Graphics g)
        {
            super.paintComponent(g);
            owner.painting = true;
            try
            {
                for (EventHandler h : owner.onPaint) h.invoke(owner, new PaintEvent());
            }
            finally
            {
                owner.painting = false;
            }
            g.drawImage(owner.surface(), 0, 0, null);
        }
    }

    public Panel()
    {
        super(new Surface());
        ((Surface) comp).owner = this;
    }

    /** 0 none, 1 a single line, 2 sunken. */
    public void setBorderStyle(int style)
    {
        comp.setBorder(style == 1 ? BorderFactory.createLineBorder(java.awt.Color.BLACK)
                     : style == 2 ? BorderFactory.createLoweredBevelBorder() : null);
    }

    public void addOnPaint(PaintEventHandler handler)
    {
        onPaint.add(handler);
    }

    public Graphics createGraphics()
    {
        return new Graphics(surface(), () -> { if (!painting) comp.repaint(); });
    }

    /** The drawing image, grown with the panel, keeping what it holds. */
    private BufferedImage surface()
    {
        int w = Math.max(1, comp.getWidth()), h = Math.max(1, comp.getHeight());
        if (surface == null || surface.getWidth() != w || surface.getHeight() != h)
        {
            BufferedImage grown = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            if (surface != null) grown.createGraphics().drawImage(surface, 0, 0, null);
            surface = grown;
        }
        return surface;
    }
}
