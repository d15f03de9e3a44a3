/*
 * Checks the wrapper's native calls against their expected results, error codes and session rules.
 * Each test starts from a freshly loaded library and shares one 10-image buffer and a set of
 * reusable out-parameters. Most tests open a session through startSession with the smallImages
 * callback, which sets 64x80 images, then acquire with a finger mask and query the results.
 * Failures are checked through assertFails, which reads the error code right after the failing
 * call.
 */
package DorsaBex;

import static WeltaBex.GBMSGUI_ErrorCodes.*;
import static WeltaBex.GBMSGUI_QualityAlgorithms.*;
import static WeltaBex.GBMSGUI_ReturnCodes.*;
import static WeltaBex.GBMSGUI_SessionOptions.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.sun.jna.Memory;
import com.sun.jna.NativeLong;
import com.sun.jna.WString;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;

import DorsaBex.GBMSGUI_QT_DLL_Wrapper.GBMSGUI_QT_Library;
import WeltaBex.GBMSGUI_AcquisitionOptions;
import WeltaBex.GBMSGUI_AdaptiveRollDirection;
import WeltaBex.GBMSGUI_FingerContactEvaluationMode;
import WeltaBex.GBMSGUI_RollArea;
import WeltaBex.GBMSGUI_UnavailabilityReason;

public class GBMSGUI_QT_DLL_WrapperTest
{
	static final GBMSGUI_QT_Library LIB = GBMSGUI_QT_Library.INSTANCE;
	static final int SEGMENTATION = GBMSGUI_AcquisitionOptions.GBMSGUI_ACQUISITION_OPTION_SEGMENTATION;
	/**
	 * Holds 10 images of 64x80 at one byte per pixel, which is the size smallImages sets.
	 */
	byte[] images = new byte[10 * 64 * 80];
	/**
	 * Reused by many calls, so each value is valid only until the next call that writes it.
	 */
	IntByReference count = new IntByReference(), width = new IntByReference(), height = new IntByReference(), value = new IntByReference();
	/**
	 * Written by the callback during StartSession and read right after it returns.
	 */
	int seenContext;
	/**
	 * Kept as a field so the callback object stays referenced for as long as the native side may
	 * call it.
	 */
	GBMSGUI_AfterStartCallbackInterface smallImages = pUserContext -> LIB.GBMSGUI_SetImageSize(0, 64, 80);

	@Before
	public void load()
	{
		LIB.GBMSGUI_Load();
	}

	void assertSucceeds(int result)
	{
		assertEquals(GBMSGUI_JAVA_RET_SUCCESS, result);
	}

	void assertFails(int errorCode, int result)
	{
		assertEquals(GBMSGUI_JAVA_RET_FAILURE, result);
		// The error code is read after the result check, while it still belongs to the failing
		// call.
		assertEquals(errorCode, LIB.GBMSGUI_GetErrorCode());
	}

	void startSession(GBMSGUI_AfterStartCallbackInterface afterStart)
	{
		// The callback must be registered before StartSession, because StartSession calls it.
		LIB.GBMSGUI_SetAfterStartCallback(afterStart, null);
		assertSucceeds(LIB.GBMSGUI_StartSession(0, new WString("session.fvp"), 0));
	}

	int acquire(int mask, int options, int bufferSize)
	{
		// bufferSize is passed apart from the array, so a test can claim less room than the array
		// really has.
		return LIB.GBMSGUI_Acquire(mask, options, images, new NativeLong(bufferSize), count, width, height);
	}

	@Test
	public void loadSetLanguageAndUnload()
	{
		IntByReference major = new IntByReference(-1);
		LIB.GBMSGUI_GetVersion(major, new IntByReference(), new IntByReference(), new IntByReference());
		assertTrue(major.getValue() >= 0);
		assertSucceeds(LIB.GBMSGUI_SetLanguage("English"));
		assertFails(GBMSGUI_ERR_INVALID_PARAMETER, LIB.GBMSGUI_SetLanguage(""));
		startSession(null);
		LIB.GBMSGUI_Unload();
		// StopSession fails after Unload, so unloading also closed the session opened at 160.
		assertFails(GBMSGUI_ERR_SESSION_NOT_OPEN, LIB.GBMSGUI_StopSession());
	}

	@Test
	public void windowPlacementIsReadBack()
	{
		assertSucceeds(LIB.GBMSGUI_SetWindowSizeAndPosition(10, 20, 300, 200, (byte) 1));
		assertFails(GBMSGUI_ERR_INVALID_PARAMETER, LIB.GBMSGUI_SetWindowSizeAndPosition(0, 0, 0, 200, (byte) 0));
		IntByReference x = new IntByReference(), y = new IntByReference();
		ByteByReference frame = new ByteByReference();
		assertSucceeds(LIB.GBMSGUI_GetWindowSizeAndPosition(x, y, width, height, frame));
		// The rejected zero-width call at 169 left the first placement unchanged.
		assertArrayEquals(new int[] { 10, 20, 300, 200, 1 }, new int[] { x.getValue(), y.getValue(), width.getValue(), height.getValue(), frame.getValue() });
		LIB.GBMSGUI_TestUI();
	}

	@Test
	public void settingsAreCheckedAgainstTheConstants()
	{
		// All results are collected first, so every setter runs before any assertion stops the
		// test.
		int[] accepted = { LIB.GBMSGUI_SetQualityAlgorithm(GBMSGUI_NFIQ2_ALGORITHM), LIB.GBMSGUI_SetRollArea(GBMSGUI_RollArea.GBMSGUI_ROLL_AREA_GA),
			LIB.GBMSGUI_SetAdaptiveRollDirection(GBMSGUI_AdaptiveRollDirection.GBMSGUI_ADAPTIVE_ROLL_DIRECTION_TO_LEFT),
			LIB.GBMSGUI_SelectFingerContactEvaluationMode(GBMSGUI_FingerContactEvaluationMode.GBMSGUI_FINGER_CONTACT_EVAL_MODE_DRY_WET_WARNING | GBMSGUI_FingerContactEvaluationMode.GBMSGUI_FINGER_CONTACT_EVAL_MODE_CONTRAST),
			LIB.GBMSGUI_SetArtefactsThresholds(10, 90), LIB.GBMSGUI_SetFlatFingerOnRollArea((byte) 1) };
		for (int result : accepted)
			assertSucceeds(result);
		assertFails(GBMSGUI_ERR_INVALID_PARAMETER, LIB.GBMSGUI_SetQualityAlgorithm(4));
		assertFails(GBMSGUI_ERR_INVALID_PARAMETER, LIB.GBMSGUI_SetRollArea(0));
		assertFails(GBMSGUI_ERR_INVALID_PARAMETER, LIB.GBMSGUI_SetAdaptiveRollDirection(4));
		assertFails(GBMSGUI_ERR_INVALID_PARAMETER, LIB.GBMSGUI_SelectFingerContactEvaluationMode(4));
	}

	@Test
	public void sessionCallsTheCallbackWithItsContext()
	{
		// Four bytes holding 42; the callback reads them back through pUserContext to show that
		// the same pointer is passed through.
		Memory context = new Memory(4);
		context.setInt(0, 42);
		GBMSGUI_AfterStartCallbackInterface afterStart = pUserContext ->
		{
			seenContext = pUserContext.getInt(0);
			return LIB.GBMSGUI_SetImageSize(0, 64, 80);
		};
		LIB.GBMSGUI_SetAfterStartCallback(afterStart, context);
		assertSucceeds(LIB.GBMSGUI_StartSession(GBMSGUI_SESSION_OPTION_SEQUENCE_CHECK, new WString("session.fvp"), 11));
		assertEquals(42, seenContext);
		assertSucceeds(LIB.GBMSGUI_StopSession());
	}

	@Test
	public void sessionObjectsAreSetUp()
	{
		startSession(smallImages);
		assertSucceeds(LIB.GBMSGUI_SetSegmentImageSize(0, 2, 30, 40));
		assertSucceeds(LIB.GBMSGUI_SetSegmentQualityThresholds(0, 2, 60, 20));
		assertSucceeds(LIB.GBMSGUI_SetSegmentUnavailabilityReason(0, 3, GBMSGUI_UnavailabilityReason.GBMSGUI_UR_AMPUTATED));
		assertFails(GBMSGUI_ERR_INVALID_PARAMETER, LIB.GBMSGUI_SetSegmentUnavailabilityReason(0, 4, 3));
		assertSucceeds(LIB.GBMSGUI_GetUnavailabilityReason(3, value));
		assertEquals(GBMSGUI_UnavailabilityReason.GBMSGUI_UR_AMPUTATED, value.getValue());
		// Finger 4 keeps the default of 0 because the call at 215 failed.
		assertSucceeds(LIB.GBMSGUI_GetUnavailabilityReason(4, value));
		assertEquals(0, value.getValue());
	}

	@Test
	public void acquireGivesOneImagePerFinger()
	{
		startSession(smallImages);
		// Mask 5 is binary 101, fingers 1 and 3, so two images are expected.
		assertSucceeds(acquire(5, 0, images.length));
		assertArrayEquals(new int[] { 2, 64, 80 }, new int[] { count.getValue(), width.getValue(), height.getValue() });
		// The images lie back to back: bytes 0 to 5119 hold the first, 5120 to 10239 the second.
		assertFalse(Arrays.equals(Arrays.copyOfRange(images, 0, 64 * 80), Arrays.copyOfRange(images, 64 * 80, 2 * 64 * 80)));
	}

	@Test
	public void acquiredFingersAreRated()
	{
		startSession(smallImages);
		// Mask 6 is binary 110, fingers 2 and 3.
		assertSucceeds(acquire(6, SEGMENTATION, images.length));
		assertSucceeds(LIB.GBMSGUI_GetIAFISQuality(2, GBMSGUI_GB_ALGORITHM, value));
		int small = value.getValue();
		assertSucceeds(LIB.GBMSGUI_GetIAFISQuality(3, GBMSGUI_GB_ALGORITHM, value));
		int large = value.getValue();
		assertTrue(0 < small && small < large && large <= 100);
		assertSucceeds(LIB.GBMSGUI_GetIAFISQuality(2, GBMSGUI_NFIQ_ALGORITHM, value));
		assertTrue(value.getValue() >= 1 && value.getValue() <= 5);
		IntByReference left = new IntByReference(), top = new IntByReference(), right = new IntByReference(), bottom = new IntByReference(), depth = new IntByReference();
		ByteByReference valid = new ByteByReference(), passed = new ByteByReference();
		assertSucceeds(LIB.GBMSGUI_GetSegmentationResult(2, 0, valid, left, top, right, bottom, new IntByReference(), value, images, images.length, width, height, depth));
		assertEquals(1, valid.getValue());
		// The segment quality must match the GB quality read at 236.
		assertEquals(small, value.getValue());
		// The box must lie strictly inside the 64x80 image, whose last column is 63 and last row
		// 79.
		assertTrue(0 < left.getValue() && right.getValue() < 63 && 0 < top.getValue() && bottom.getValue() < 79);
		// The crop size counts both edges: a box from left 10 to right 50 is 41 pixels wide.
		assertArrayEquals(new int[] { right.getValue() - left.getValue() + 1, bottom.getValue() - top.getValue() + 1, 8 }, new int[] { width.getValue(), height.getValue(), depth.getValue() });
		// With the third threshold at the higher score, finger 2 fails the check; at exactly its
		// own score it passes, so equality counts as passing.
		LIB.GBMSGUI_SetQualityThresholds(0, 0, large);
		assertSucceeds(LIB.GBMSGUI_GetCheckResultPassed(passed));
		assertEquals(0, passed.getValue());
		LIB.GBMSGUI_SetQualityThresholds(0, 0, small);
		assertSucceeds(LIB.GBMSGUI_GetCheckResultPassed(passed));
		assertEquals(1, passed.getValue());
		assertSucceeds(LIB.GBMSGUI_SelectScannedObject(value));
		assertEquals(2, value.getValue());
	}

	@Test
	public void errorsAreReadBackAndCleared()
	{
		assertFails(GBMSGUI_ERR_SESSION_NOT_OPEN, LIB.GBMSGUI_StopSession());
		String message = LIB.GBMSGUI_GetErrorMessage().toString();
		// The message is expected to begin with the name of the failing function.
		assertTrue(message.startsWith("GBMSGUI_StopSession"));
		// With a length of 10, only the first 9 characters of the message are expected back.
		assertEquals(message.substring(0, 9), LIB.GBMSGUI_GetMSAPIErrorMessage(new WString("..................."), 10).toString());
		assertSucceeds(LIB.GBMSGUI_SetLanguage("English"));
		// A successful call resets the code to 0 and the message to empty.
		assertEquals(0, LIB.GBMSGUI_GetErrorCode());
		assertEquals("", LIB.GBMSGUI_GetErrorMessage().toString());
	}

	@Test
	public void objectTypesAreClassified()
	{
		int rolledJoint = 6, lowerPalm = 10;
		assertTrue(LIB.GBMSGUI_IsRolled(rolledJoint) != 0 && LIB.GBMSGUI_IsJoint(rolledJoint) != 0 && LIB.GBMSGUI_IsRolledJoint(rolledJoint) != 0);
		assertTrue(LIB.GBMSGUI_IsPalm(rolledJoint) == 0 && LIB.GBMSGUI_IsFlatJoint(rolledJoint) == 0);
		assertTrue(LIB.GBMSGUI_IsPalm(lowerPalm) != 0 && LIB.GBMSGUI_IsLowerPalm(lowerPalm) != 0);
		assertTrue(LIB.GBMSGUI_IsUpperPalm(lowerPalm) == 0 && LIB.GBMSGUI_IsRolled(lowerPalm) == 0 && LIB.GBMSGUI_IsSlap(99) == 0);
	}

	@Test
	public void sessionStateIsEnforced()
	{
		assertFails(GBMSGUI_ERR_SESSION_NOT_OPEN, acquire(1, 0, images.length));
		startSession(smallImages);
		assertFails(GBMSGUI_ERR_SESSION_ALREADY_OPEN, LIB.GBMSGUI_StartSession(0, new WString("again.fvp"), 0));
		assertSucceeds(LIB.GBMSGUI_StopSession());
		// Results from an acquisition are no longer readable once the session has stopped.
		assertFails(GBMSGUI_ERR_SESSION_NOT_OPEN, LIB.GBMSGUI_GetIAFISQuality(1, GBMSGUI_GB_ALGORITHM, value));
	}

	@Test
	public void failingCallbackLeavesTheSessionClosed()
	{
		LIB.GBMSGUI_SetAfterStartCallback(pUserContext -> GBMSGUI_JAVA_RET_FAILURE, null);
		// A callback that returns failure makes StartSession fail, and 297 shows the session stays
		// closed.
		assertFails(GBMSGUI_ERR_AFTERSTARTCALLBACK_FAILED, LIB.GBMSGUI_StartSession(0, new WString("session.fvp"), 0));
		assertFails(GBMSGUI_ERR_SESSION_NOT_OPEN, LIB.GBMSGUI_StopSession());
	}

	@Test
	public void segmentationNeedsItsOptionAndRoom()
	{
		startSession(smallImages);
		assertSucceeds(acquire(1, 0, images.length));
		IntByReference out = new IntByReference();
		ByteByReference valid = new ByteByReference();
		// One out-reference fills every int output, because only the error is checked here.
		assertFails(GBMSGUI_ERR_SEGMENTATION_REQUIRED, LIB.GBMSGUI_GetSegmentationResult(1, 0, valid, out, out, out, out, out, out, images, images.length, out, out, out));
		assertSucceeds(acquire(1, SEGMENTATION, images.length));
		// 100 bytes is less than one 64x80 crop of 5120 bytes.
		assertFails(GBMSGUI_ERR_INVALID_PARAMETER, LIB.GBMSGUI_GetSegmentationResult(1, 0, valid, out, out, out, out, out, out, images, 100, out, out, out));
	}

	@Test
	public void acquisitionRefusesSmallBuffersAndSkipsUnavailableFingers()
	{
		startSession(smallImages);
		assertFails(GBMSGUI_ERR_INVALID_PARAMETER, acquire(0, 0, images.length));
		// Mask 3 needs two images, 2 * 5120 = 10240 bytes, so 10239 is one byte short.
		assertFails(GBMSGUI_ERR_INVALID_PARAMETER, acquire(3, 0, 2 * 64 * 80 - 1));
		LIB.GBMSGUI_SetSegmentUnavailabilityReason(0, 2, GBMSGUI_UnavailabilityReason.GBMSGUI_UR_UNPRINTABLE);
		// Mask 7 selects fingers 1 to 3, but finger 2 is now unavailable, so two images fit
		// exactly in 10240 bytes.
		assertSucceeds(acquire(7, 0, 2 * 64 * 80));
		assertEquals(2, count.getValue());
		// A skipped finger has no quality to read.
		assertFails(GBMSGUI_ERR_INVALID_PARAMETER, LIB.GBMSGUI_GetIAFISQuality(2, GBMSGUI_GB_ALGORITHM, value));
	}
}
