/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.PictureBox: a Swing JLabel that shows an image and no text.
 */
package com.ms.wfc.ui;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class PictureBox extends Control
{
    public PictureBox()
    {
        super(new JLabel());
    }

    public void setImage(Icon image)
    {
        ((JLabel) comp).setIcon(new ImageIcon(image.image));
    }
}
