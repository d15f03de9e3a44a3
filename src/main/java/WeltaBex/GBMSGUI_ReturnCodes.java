/*
 * Status values from 0 to 5: success is 0, and every other value is a distinct non-success
 * outcome.
 */
package WeltaBex;

public class GBMSGUI_ReturnCodes 
{
	//Return codes
	public static final int GBMSGUI_JAVA_RET_SUCCESS                                     				    = 0;
	public static final int GBMSGUI_JAVA_RET_FAILURE                                     				    = 1;
	public static final int GBMSGUI_JAVA_RET_SKIP_IMAGE                                  					= 2;
	public static final int GBMSGUI_JAVA_RET_BREAK_SEQUENCE                              					= 3;
	public static final int GBMSGUI_JAVA_RET_BUSY_ACQUIRING                              					= 4;
	public static final int GBMSGUI_JAVA_RET_GO_BACK													  	= 5;	
}
