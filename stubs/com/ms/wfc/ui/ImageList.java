/*
 * Replaces Microsoft WFC's com.ms.wfc.ui.ImageList: images of one size (16 by 16 unless set), cut
 * from the strip of its ImageListStreamer.
 */
package com.ms.wfc.ui;

public class ImageList
{
    private Point imageSize = new Point(16, 16);
    private ImageListStreamer stream;

    public void setImageSize(Point size)
    {
        imageSize = size;
    }

    /** The mask colour matters only when the list draws its images itself, which nothing asks for. */
    public void setMaskColor(Color color)
    {
    }

    public void setImageStream(ImageListStreamer stream)
    {
        this.stream = stream;
    }

    public Bitmap getImage(int index)
    {
        return getBitmap(index);
    }

    public Bitmap getBitmap(int index)
    {
        return new Bitmap(stream.strip.getSubimage(index * imageSize.x, 0, imageSize.x, imageSize.y));
    }
}
