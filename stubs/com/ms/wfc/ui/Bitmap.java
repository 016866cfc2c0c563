/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.Bitmap, on a BufferedImage.
 */
package com.ms.wfc.ui;

import java.awt.image.BufferedImage;

public class Bitmap
{
    final BufferedImage image;

    public Bitmap(int width, int height)
    {
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    Bitmap(BufferedImage image)
    {
        this.image = image;
    }

    public Graphics getGraphics()
    {
        return new Graphics(image, () -> { });
    }
}
