/*
 * Replaces Microsoft WFC's com.ms.wfc.core.ResourceManager. The resources of baseName are image
 * files on the class path, baseName/key.png. As in the designer's keys, the property named after
 * the last '_' gives the type: an imageStream is an ImageListStreamer (the images side by side in
 * one strip), any other image an Icon.
 */
package com.ms.wfc.core;

import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.ImageListStreamer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.MissingResourceException;
import javax.imageio.ImageIO;

public class ResourceManager implements IResourceManager
{
    private final Class<?> owner;
    private final String baseName;

    public ResourceManager(Object owner, String baseName)
    {
        this.owner = owner.getClass();
        this.baseName = baseName;
    }

    public Object getObject(String key)
    {
        try (InputStream in = owner.getResourceAsStream("/" + baseName + "/" + key + ".png"))
        {
            if (in == null) throw new MissingResourceException("no resource " + key, baseName, key);
            BufferedImage image = ImageIO.read(in);
            return key.endsWith("_imageStream") ? new ImageListStreamer(image) : new Icon(image);
        }
        catch (IOException e)
        {
            throw new MissingResourceException("unreadable resource " + key, baseName, key);
        }
    }
}
