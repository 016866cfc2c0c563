/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.Icon: an image that ResourceManager loads.
 */
package com.ms.wfc.ui;

import java.awt.image.BufferedImage;

public class Icon
{
    final BufferedImage image;

    public Icon(BufferedImage image)
    {
        this.image = image;
    }
}
