/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.Help. It stands in for the system help viewer (a host
 * program, not rebuilt): a plain window that names the help file, or a message when it is not there.
 */
package com.ms.wfc.ui;

import java.io.File;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Help
{
    /** The path's '\' is read as the file separator, relative to the working folder. */
    public static void showHelp(Control owner, String file)
    {
        File help = new File(file.replace('\\', File.separatorChar));
        if (!help.isFile())
        {
            MessageBox.show(owner, "Help file not found: " + help.getPath(), "Help", 0x10);
            return;
        }
        JDialog viewer = new JDialog(SwingUtilities.getWindowAncestor(owner.comp), "Help - " + help.getPath());
        viewer.add(new JLabel("Help file " + help.getAbsolutePath() + " (" + help.length() + " bytes)"));
        viewer.setSize(480, 320);
        viewer.setLocationRelativeTo(viewer.getOwner());
        viewer.setVisible(true);
    }
}
