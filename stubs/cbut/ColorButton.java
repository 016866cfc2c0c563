/*
 * Working replacement for the outside control cbut.ColorButton, on the WFC replacement's Button.
 * It shows the colour of its number in a fixed palette of 16 colours (the numbers that go to the CAD
 * system); a click opens the palette, and the colour picked becomes its number and fires
 * colorChanged.
 */
package cbut;

import com.ms.wfc.ui.Button;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ColorButton extends Button
{
    private static final Color[] PALETTE = {
            new Color(0, 0, 0), new Color(0, 0, 170), new Color(0, 170, 0), new Color(0, 170, 170),
            new Color(170, 0, 0), new Color(170, 0, 170), new Color(170, 85, 0), new Color(170, 170, 170),
            new Color(85, 85, 85), new Color(85, 85, 255), new Color(85, 255, 85), new Color(85, 255, 255),
            new Color(255, 85, 85), new Color(255, 85, 255), new Color(255, 255, 85), new Color(255, 255, 255)
    };

    private final List<ColorChangedHandler> onColorChanged = new ArrayList<>();
    private int colorNumber = -1;

    public ColorButton()
    {
        JPopupMenu palette = new JPopupMenu();
        for (int i = 0; i < PALETTE.length; i++)
        {
            BufferedImage swatch = new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = swatch.createGraphics();
            g.setColor(PALETTE[i]);
            g.fillRect(0, 0, 24, 16);
            g.dispose();
            int number = i;
            JMenuItem item = new JMenuItem(String.valueOf(i), new ImageIcon(swatch));
            item.addActionListener(e -> setColorNumber(number));
            palette.add(item);
        }
        ((JButton) comp).addActionListener(e -> palette.show(comp, 0, comp.getHeight()));
        setColorNumber(0);
    }

    public int getColorNumber()
    {
        return colorNumber;
    }

    public void setColorNumber(int number)
    {
        if (number == colorNumber) return;
        colorNumber = number;
        Color c = number >= 0 && number < PALETTE.length ? PALETTE[number] : Color.LIGHT_GRAY;
        comp.setBackground(c);
        for (ColorChangedHandler h : onColorChanged) h.invoke(this, new ColorEvent());
    }

    public void addOnColorChanged(ColorChangedHandler handler)
    {
        onColorChanged.add(handler);
    }
}
