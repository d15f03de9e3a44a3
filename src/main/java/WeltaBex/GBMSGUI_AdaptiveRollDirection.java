package WeltaBex;

/**
 * Direction codes for GBMSGUI_SetAdaptiveRollDirection; values start at 1, so 0 is not a defined
 * direction.
 */
public class GBMSGUI_AdaptiveRollDirection {

	/**
	 * set in function GBMSGUI_SetAdaptiveRollDirection
	 */
	public static final int GBMSGUI_ADAPTIVE_ROLL_DIRECTION_TO_CENTER = 1;

	/**
	 * set in function GBMSGUI_SetAdaptiveRollDirection
	 */
	public static final int GBMSGUI_ADAPTIVE_ROLL_DIRECTION_TO_LEFT = 2;

	/**
	 * set in function GBMSGUI_SetAdaptiveRollDirection
	 */
	public static final int GBMSGUI_ADAPTIVE_ROLL_DIRECTION_TO_RIGHT = 3;
}
