package WeltaBex;

/**
 * Library error codes, numbered from 101 so they stay apart from the small return codes in
 * GBMSGUI_ReturnCodes.
 */
public class GBMSGUI_ErrorCodes {

	/**
 	* Library error code. Set if invalid parameter passed to any function
 	*/
	public static final int GBMSGUI_ERR_INVALID_PARAMETER                     		= 101;

	/**
 	* Library error code. Set if an attempt was made to start session while session is already open
 	*/
	public static final int GBMSGUI_ERR_SESSION_ALREADY_OPEN                  		= 102;	

	/**
 	* Library error code. Set if an attempt was made to do something that requires an open session while session is already closed
 	*/
	public static final int GBMSGUI_ERR_SESSION_NOT_OPEN                      		= 103;
	
	/**
	 * Library error code
	 */
	public static final int GBMSGUI_ERR_SEGMENTATION_REQUIRED                 		= 104;
	
	/**
 	* Error code. Set in GBMSGUI_StartSession() if afterstart callback returned error code != GBMSGUI_JAVA_RET_SUCCESS
 	*/
	public static final int GBMSGUI_ERR_AFTERSTARTCALLBACK_FAILED             		= 105;
	
	/**
 	* Library error code. Set if an attempt was made to obtain information that is not supported by license code of GBMS Ultimate SDK used
 	*/
	public static final int GBMSGUI_ERR_FULL_ENHANCED_SDK_NOT_SUPPORTED       		= 106;
	
	/**
 	* Error code, set if the application runs out of memory.
 	*/
	public static final int GBMSGUI_ERR_INSUFFICIENT_MEMORY                   		= 107;
}
