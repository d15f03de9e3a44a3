/*
 * Session option bit flags, each a distinct power of two from 1 to 8192, so any combination fits
 * in one int without overlap. All fourteen OR-ed together give 16383.
 */
package WeltaBex;

public class GBMSGUI_SessionOptions 
{
	//Session options
	public static final int GBMSGUI_SESSION_OPTION_SEQUENCE_CHECK                               = 1;
	public static final int GBMSGUI_SESSION_OPTION_ASK_UNAVAILABILITY_REASON                    = 2;
	public static final int GBMSGUI_SESSION_OPTION_NO_ADVANCED_VIEW                             = 4;
	public static final int GBMSGUI_SESSION_OPTION_DRY_FINGER_IMAGE_ENHANCEMENT                 = 8;
	public static final int GBMSGUI_SESSION_OPTION_SW_FAKE_FINGER_DETECTION                     = 16;
	public static final int GBMSGUI_SESSION_OPTION_FAKE_FINGER_DETECTION_BLOCKING               = 32;	
	public static final int GBMSGUI_SESSION_OPTION_AUTOCAPTURE_BLOCK_FOR_DETECTED_FAKES         = 64;
	public static final int GBMSGUI_SESSION_OPTION_DUPLICATION_CHECK                            = 128;
	public static final int GBMSGUI_SESSION_OPTION_CHECK_FINGERTIP_PHALANGE                     = 256;
	public static final int GBMSGUI_SESSION_OPTION_CHECK_FINGER_UPSIDE_DOWN                     = 512;
	public static final int GBMSGUI_SESSION_OPTION_CHECK_FINGERTIP_PHALANGE_BLOCKING            = 1024;
	public static final int GBMSGUI_SESSION_OPTION_CHECK_FINGER_UPSIDE_DOWN_BLOCKING            = 2048;
	/**
	 * Each blocking option has its own bit, separate from the check it is named after. Setting
	 * SEQUENCE_CHECK_BLOCKING alone gives 4096, which does not include SEQUENCE_CHECK; OR-ing both
	 * gives 4097.
	 */
	public static final int GBMSGUI_SESSION_OPTION_SEQUENCE_CHECK_BLOCKING                      = 4096;
	public static final int GBMSGUI_SESSION_OPTION_DUPLICATION_CHECK_BLOCKING                  = 8192;
}
