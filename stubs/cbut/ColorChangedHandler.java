/*
 * Working replacement for the outside control library's cbut.ColorChangedHandler: calls
 * (Object sender, ColorEvent e).
 */
package cbut;

import com.ms.wfc.core.EventHandler;

public class ColorChangedHandler extends EventHandler
{
    public ColorChangedHandler(Object target, String method)
    {
        super(target, method, ColorEvent.class);
    }
}
