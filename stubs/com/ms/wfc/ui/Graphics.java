/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.Graphics: draws into an image (a Bitmap, or the surface
 * that a Panel shows) with a black pen and tells the owner of each change.
 */
package com.ms.wfc.ui;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Graphics
{
    private final Graphics2D g;
    private final Runnable changed;

    Graphics(BufferedImage target, Runnable changed)
    {
        this.g = target.createGraphics();
        this.g.setColor(java.awt.Color.BLACK);
        this.changed = changed;
    }

    public void drawImage(Bitmap image, int x, int y)
    {
        g.drawImage(image.image, x, y, null);
        changed.run();
    }

    /** Draws the part src of the image into dest; the two are the same size here. */
    public void drawImage(Bitmap image, Rectangle dest, Rectangle src, boolean stretch)
    {
        g.drawImage(image.image, dest.x, dest.y, dest.x + dest.width, dest.y + dest.height,
                    src.x, src.y, src.x + src.width, src.y + src.height, null);
        changed.run();
    }

    public void setBackColor(Color color)
    {
        g.setBackground(color.awt);
    }

    public void clearRect(int x, int y, int width, int height)
    {
        g.clearRect(x, y, width, height);
        changed.run();
    }

    public void drawLines(Point[] points)
    {
        int[] xs = new int[points.length];
        int[] ys = new int[points.length];
        for (int i = 0; i < points.length; i++)
        {
            xs[i] = points[i].x;
            ys[i] = points[i].y;
        }
        g.drawPolyline(xs, ys, points.length);
        changed.run();
    }

    public void drawLine(Point from, Point to)
    {
        g.drawLine(from.x, from.y, to.x, to.y);
        changed.run();
    }

    public void dispose()
    {
        g.dispose();
    }
}
