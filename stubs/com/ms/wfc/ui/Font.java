/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.Font, on java.awt.Font. Java fonts are Unicode, so the
 * character set and the pitch need no mapping; the size is taken in points.
 */
package com.ms.wfc.ui;

import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

public class Font
{
    final java.awt.Font awt;

    public Font(String name, float size, int units, int weight, boolean italic, boolean underline,
                boolean strikeout, int charset, int pitch)
    {
        Map<TextAttribute, Object> attributes = new HashMap<>();
        attributes.put(TextAttribute.FAMILY, name);
        attributes.put(TextAttribute.SIZE, size);
        attributes.put(TextAttribute.WEIGHT, weight >= 700 ? TextAttribute.WEIGHT_BOLD : TextAttribute.WEIGHT_REGULAR);
        attributes.put(TextAttribute.POSTURE, italic ? TextAttribute.POSTURE_OBLIQUE : TextAttribute.POSTURE_REGULAR);
        if (underline) attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        if (strikeout) attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        awt = new java.awt.Font(attributes);
    }
}
