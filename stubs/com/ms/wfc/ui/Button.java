/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.Button on a Swing JButton.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

import java.awt.Insets;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class Button extends Control
{
    public Button()
    {
        super(new JButton());
        ((JButton) comp).setMargin(new Insets(0, 0, 0, 0));
    }

    public void setText(String text)
    {
        super.setText(text);
        ((JButton) comp).setText(text);
    }

    public void addOnClick(EventHandler handler)
    {
        ((JButton) comp).addActionListener(e -> handler.invoke(this, new Event()));
    }

    /** Shows the image on the button. */
    protected void setImage(Bitmap image)
    {
        ((JButton) comp).setIcon(new ImageIcon(image.image));
    }
}
