/*
 * Two reason codes, 1 and 2; no value is defined for zero.
 */
package WeltaBex;

public class GBMSGUI_UnavailabilityReason 
{
	public static final int GBMSGUI_UR_AMPUTATED              				=     1;
	public static final int GBMSGUI_UR_UNPRINTABLE            				=     2;
}
