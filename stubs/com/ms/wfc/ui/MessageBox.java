/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.MessageBox: a modal Swing message over the owner's window.
 */
package com.ms.wfc.ui;

import java.awt.Component;
import java.awt.Window;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class MessageBox
{
    /** Shows the text with the icon of the style's icon bits and an OK button; returns 1 (OK). */
    public static int show(Control owner, String text, String caption, int style)
    {
        int icon = style & 0x70;
        int type = icon == 0x10 ? JOptionPane.ERROR_MESSAGE : icon == 0x20 ? JOptionPane.QUESTION_MESSAGE
                 : icon == 0x30 ? JOptionPane.WARNING_MESSAGE : icon == 0x40 ? JOptionPane.INFORMATION_MESSAGE
                 : JOptionPane.PLAIN_MESSAGE;
        Window window = SwingUtilities.getWindowAncestor(owner.comp);
        JOptionPane.showMessageDialog(window, text, caption, type);
        // the keyboard goes back to the owner's control; with no window manager nothing else hands it
        Component back = window.getMostRecentFocusOwner();
        if (back != null) back.requestFocus();
        return 1;
    }
}
