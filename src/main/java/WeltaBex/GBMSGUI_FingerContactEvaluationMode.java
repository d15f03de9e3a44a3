/*
 * Two bit flags, 1 and 2; OR-ing both gives 3, selecting each.
 */
package WeltaBex;

public class GBMSGUI_FingerContactEvaluationMode 
{
	//Flags
	public static final int GBMSGUI_FINGER_CONTACT_EVAL_MODE_DRY_WET_WARNING    		 		  	= 1;
	public static final int GBMSGUI_FINGER_CONTACT_EVAL_MODE_CONTRAST  							  	= 2;
}
