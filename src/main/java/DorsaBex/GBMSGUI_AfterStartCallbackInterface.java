package DorsaBex;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

/**
 * Called by GBMSGUI_StartSession with the pUserContext given to GBMSGUI_SetAfterStartCallback; any
 * return other than GBMSGUI_JAVA_RET_SUCCESS makes the session start fail.
 */
public interface GBMSGUI_AfterStartCallbackInterface extends Callback
{
	/**
	 * Returning SetImageSize's result lets its failure stop the session start.
	 */
	int invoke(Pointer pUserContext);
}
