/*
 * Working replacement for the outside control FlatControl.FlatButton: a flat button that shows
 * image imageIndex of its ImageList, on the WFC replacement's Button.
 */
package FlatControl;

import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.ImageList;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class FlatButton extends Button
{
    private ImageList imageList;
    private int imageIndex = -1;

    public FlatButton()
    {
        ((JButton) comp).setContentAreaFilled(false);
        comp.setBorder(BorderFactory.createEtchedBorder());
    }

    public void setImageList(ImageList imageList)
    {
        this.imageList = imageList;
        showImage();
    }

    public void setImageIndex(int imageIndex)
    {
        this.imageIndex = imageIndex;
        showImage();
    }

    /** The image stays centred. */
    public void setImageAlign(int align)
    {
    }

    /** The text stays centred. */
    public void setTextAlign(int align)
    {
    }

    private void showImage()
    {
        if (imageList != null && imageIndex >= 0) setImage(imageList.getBitmap(imageIndex));
    }
}
