/*
 * Option bit flags, each a distinct power of two from 2^0 (1) to 2^25 (33554432). Any set of them
 * can be OR-ed into one int and recovered with AND without overlap, and all twenty-six together
 * give 67108863, which is still positive.
 */
package WeltaBex;

public class GBMSGUI_AcquisitionOptions 
{
	//Acquire() options
  	public static final int GBMSGUI_ACQUISITION_OPTION_SEGMENTATION             						= 1;
  	/**
  	 * Combining flags adds their values: SEGMENTATION | AUTOCAPTURE | SOUND gives 1 + 2 + 4 = 7,
  	 * and 7 & AUTOCAPTURE is nonzero.
  	 */
  	public static final int GBMSGUI_ACQUISITION_OPTION_AUTOCAPTURE              						= 2;
  	public static final int GBMSGUI_ACQUISITION_OPTION_SOUND                    						= 4;
  	public static final int GBMSGUI_ACQUISITION_OPTION_AUTOACCEPT               						= 8;
  	public static final int GBMSGUI_ACQUISITION_OPTION_BLOCK_AUTOCAPTURE        						= 16;
  	public static final int GBMSGUI_ACQUISITION_OPTION_REMOVE_HALO_LATENT       						= 32;
  	public static final int GBMSGUI_ACQUISITION_OPTION_DETECT_INVALID_PATTERN   						= 64;
  	public static final int GBMSGUI_ACQUISITION_OPTION_DETECT_INCOMPLETE_PATTERN  						= 128;  	
  	public static final int GBMSGUI_ACQUISITION_OPTION_DETECT_INCLINATION  								= 256;
  	public static final int GBMSGUI_ACQUISITION_OPTION_ROTATE_FINGER  									= 512;
  	public static final int GBMSGUI_ACQUISITION_OPTION_FULL_RES_PREVIEW  								= 1024;
  	public static final int GBMSGUI_ACQUISITION_OPTION_ROLL_PREVIEW_MANUAL_STOP  						= 2048;
  	public static final int GBMSGUI_ACQUISITION_OPTION_ROLL_PREVIEW_TYPE  								= 4096;
  	public static final int GBMSGUI_ACQUISITION_OPTION_PALM_PRINT_QUALITY_CALCULATION					= 8192;  	
  	public static final int GBMSGUI_ACQUISITION_OPTION_SOUND_ON_ROLL_PREVIEW_END 						= 16384;  	
  	public static final int GBMSGUI_ACQUISITION_OPTION_NO_ROLL_PREVIEW							 		= 32768;
  	public static final int GBMSGUI_ACQUISITION_OPTION_NO_ARTEFACTS_DISPLAY					 			= 65536;
  	public static final int GBMSGUI_ACQUISITION_OPTION_HIGH_SPEED_PREVIEW					 			= 131072;
  	public static final int GBMSGUI_ACQUISITION_OPTION_AUTO_CLEAR_OUTSIDE_ROLL                         = 262144;
  	public static final int GBMSGUI_ACQUISITION_OPTION_SEGM_QUALITY_EVAL                               = 524288;
  	public static final int GBMSGUI_ACQUISITION_OPTION_AUTO_INCOMPLETE_SLAP_SEGM                       = 1048576;
  	public static final int GBMSGUI_ACQUISITION_OPTION_ADAPT_ROLL_AREA_POSITION                        = 2097152;
  	public static final int GBMSGUI_ACQUISITION_OPTION_ENABLE_ROLL_STRIPE_ACQUISITION                  = 4194304;  
  	public static final int GBMSGUI_ACQUISITION_OPTION_ENABLE_ROLL_STRIPE_FEEDBACK                     = 8388608;  
  	public static final int GBMSGUI_ACQUISITION_OPTION_LIVE_SEGM_EVAL                                  = 16777216;  
  	/**
  	 * This is the highest flag, at bit 25. A new flag would take 67108864 (bit 26), and values
  	 * stay positive in a Java int only through bit 30.
  	 */
  	public static final int GBMSGUI_ACQUISITION_OPTION_DELETE_PALM_FINGER_SEGMENTS                     = 33554432;
}
