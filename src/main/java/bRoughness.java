/*
 * Reports a fixed version number and runs RoughMainWind as the application window.
 */
import com.ms.wfc.app.Application;

public class bRoughness extends bCAD 
{
	public long getVersion()
	{
		return 0x19981119;
	}
	
	public void bcadmain(long handle)
	{
	  RoughMainWind mainWind = new RoughMainWind(handle);
	  Application.run(mainWind);
	}
}
