/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.ImageListStreamer: the images of an ImageList, side by
 * side in one strip, as ResourceManager loads them.
 */
package com.ms.wfc.ui;

import java.awt.image.BufferedImage;

public class ImageListStreamer
{
    final BufferedImage strip;

    public ImageListStreamer(BufferedImage strip)
    {
        this.strip = strip;
    }
}
