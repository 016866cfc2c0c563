/*
 * Working replacement for the outside control library's cbut.ColorEvent: the colour button's
 * colour has changed.
 */
package cbut;

import com.ms.wfc.core.Event;

public class ColorEvent extends Event
{
}
