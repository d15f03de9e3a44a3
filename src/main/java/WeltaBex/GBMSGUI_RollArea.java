/*
 * Two distinct roll area identifiers, 1 and 2, with no zero value defined.
 */
package WeltaBex;

public class GBMSGUI_RollArea 
{
	public static final int GBMSGUI_ROLL_AREA_IQS                                                      = 1;
	public static final int GBMSGUI_ROLL_AREA_GA                                                       = 2;
}
