/*
 * Integer mode values: single acquisition is 0, multiple is 1.
 */
package WeltaBex;

public class GBMSGUI_AcquisitionModes 
{
	//Modes
	public static final int GBMSGUI_AM_SINGLE_ACQUISITION	   					= 0;
	public static final int GBMSGUI_AM_MULTIPLE_ACQUISITION						= 1;
}
