/*
 * Runs one acquisition session from start to end with the native GBMSGUI library through JNA and
 * prints the results. Settings and the after-start callback are applied first, then the session
 * starts, the fingers in the command-line mask are acquired into one byte buffer, and each
 * selected finger is queried for its qualities and segmentation box before the overall check
 * result is read. Every call that returns a result code goes through check, which exits on
 * failure, so each later step can assume the earlier ones succeeded.
 */
import com.sun.jna.NativeLong;
import com.sun.jna.WString;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;

import DorsaBex.GBMSGUI_AfterStartCallbackInterface;
import DorsaBex.GBMSGUI_QT_DLL_Wrapper.GBMSGUI_QT_Library;
import WeltaBex.GBMSGUI_AcquisitionOptions;
import WeltaBex.GBMSGUI_QualityAlgorithms;
import WeltaBex.GBMSGUI_ReturnCodes;
import WeltaBex.GBMSGUI_RollArea;
import WeltaBex.GBMSGUI_SessionOptions;

/**
 * Acquires the fingers of the mask given on the command line (15: fingers 1 to 4) and prints what
 * came back: image count and size, each finger's qualities and segmentation box, the check result.
 */
public class AcquireExample
{
	/**
	 * One library instance, shared by check and main.
	 */
	static final GBMSGUI_QT_Library LIB = GBMSGUI_QT_Library.INSTANCE;

	/**
	 * Reads the error code and message straight after the failed call, before any other call can
	 * replace them; the tests show that a successful call clears them.
	 */
	static void check(int result)
	{
		if (result != GBMSGUI_ReturnCodes.GBMSGUI_JAVA_RET_SUCCESS)
		{
			System.out.println("error " + LIB.GBMSGUI_GetErrorCode() + ": " + LIB.GBMSGUI_GetErrorMessage());
			System.exit(1);
		}
	}

	public static void main(String[] args)
	{
		// Integer.decode accepts both "15" and "0xF"; if no argument is given, args[0] throws
		// before the library is loaded.
		int mask = Integer.decode(args[0]);
		LIB.GBMSGUI_Load();
		IntByReference major = new IntByReference(), minor = new IntByReference(), build = new IntByReference(), revision = new IntByReference();
		LIB.GBMSGUI_GetVersion(major, minor, build, revision);
		System.out.println("version " + major.getValue() + "." + minor.getValue() + "." + build.getValue() + "." + revision.getValue());
		check(LIB.GBMSGUI_SetLanguage("English"));
		check(LIB.GBMSGUI_SetWindowSizeAndPosition(100, 100, 800, 600, (byte) 1));
		check(LIB.GBMSGUI_SetQualityAlgorithm(GBMSGUI_QualityAlgorithms.GBMSGUI_NFIQ2_ALGORITHM));
		check(LIB.GBMSGUI_SetRollArea(GBMSGUI_RollArea.GBMSGUI_ROLL_AREA_IQS));
		check(LIB.GBMSGUI_SetQualityThresholds(60, 40, 20));
		// held in a variable for as long as the session may call it
		GBMSGUI_AfterStartCallbackInterface afterStart = pUserContext -> LIB.GBMSGUI_SetImageSize(0, 320, 400);
		LIB.GBMSGUI_SetAfterStartCallback(afterStart, null);
		check(LIB.GBMSGUI_StartSession(GBMSGUI_SessionOptions.GBMSGUI_SESSION_OPTION_SEQUENCE_CHECK, new WString("session.fvp"), 0));
		// Room for up to 10 images of 320x400 at one byte per pixel (1,280,000 bytes), matching
		// the size the callback sets; change both together.
		byte[] images = new byte[10 * 320 * 400];
		IntByReference count = new IntByReference(), width = new IntByReference(), height = new IntByReference();
		check(LIB.GBMSGUI_Acquire(mask, GBMSGUI_AcquisitionOptions.GBMSGUI_ACQUISITION_OPTION_SEGMENTATION, images, new NativeLong(images.length), count, width, height));
		System.out.println(count.getValue() + " images of " + width.getValue() + "x" + height.getValue());
		IntByReference quality = new IntByReference(), left = new IntByReference(), top = new IntByReference(), right = new IntByReference(), bottom = new IntByReference(), orientation = new IntByReference(), depth = new IntByReference();
		ByteByReference valid = new ByteByReference();
		for (int finger = 1; finger <= 10; finger++)
		{
			// Finger n is bit n-1 of the mask: with 15 (binary 1111), fingers 1 to 4 pass, and
			// finger 5 tests 16 & 15 = 0 and is skipped.
			if ((mask & 1 << (finger - 1)) == 0)
				continue;
			StringBuilder line = new StringBuilder("finger " + finger + ": quality");
			for (int algorithm : new int[] { GBMSGUI_QualityAlgorithms.GBMSGUI_NFIQ_ALGORITHM, GBMSGUI_QualityAlgorithms.GBMSGUI_GB_ALGORITHM, GBMSGUI_QualityAlgorithms.GBMSGUI_NFIQ2_ALGORITHM })
			{
				check(LIB.GBMSGUI_GetIAFISQuality(finger, algorithm, quality));
				line.append(" " + quality.getValue());
			}
			// width, height and quality are reused as outputs here, so after this call they hold
			// the cropped box's size and the segment quality, not the acquisition size printed
			// above.
			check(LIB.GBMSGUI_GetSegmentationResult(finger, 0, valid, left, top, right, bottom, orientation, quality, images, images.length, width, height, depth));
			System.out.println(line + ", box " + left.getValue() + "," + top.getValue() + " to " + right.getValue() + "," + bottom.getValue());
		}
		ByteByReference passed = new ByteByReference();
		check(LIB.GBMSGUI_GetCheckResultPassed(passed));
		System.out.println("check " + (passed.getValue() != 0 ? "passed" : "failed"));
		// Stops the session before unloading the library.
		check(LIB.GBMSGUI_StopSession());
		LIB.GBMSGUI_Unload();
	}
}
