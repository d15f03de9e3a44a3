/*
 * Three distinct algorithm identifiers, 1 to 3; none is zero, so 0 matches none.
 */
package WeltaBex;

public class GBMSGUI_QualityAlgorithms 
{
	public static final int 					GBMSGUI_NFIQ_ALGORITHM								= 1;
	public static final int 					GBMSGUI_GB_ALGORITHM							 	= 2;
	public static final int						GBMSGUI_NFIQ2_ALGORITHM							 	= 3;
}
