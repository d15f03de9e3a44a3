/*
 * Binds Java to a native capture library through JNA. Each method of the nested interface is
 * matched by its exact name to an exported native function, and callers reach them all through the
 * one shared INSTANCE. No Java state exists besides INSTANCE, so anything carried between calls
 * lives in the native library. Results come back as int or byte values, as WString text, or
 * through ByReference out-parameters and caller-allocated byte arrays.
 */
package DorsaBex;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;

public class GBMSGUI_QT_DLL_Wrapper
{
	public interface GBMSGUI_QT_Library extends Library 
	{
		/**
		 * The library is loaded once, when this interface is first initialized. If it cannot be
		 * found on the JNA search path, the initializer throws UnsatisfiedLinkError, and later
		 * uses of the interface fail with NoClassDefFoundError.
		 */
		GBMSGUI_QT_Library INSTANCE = Native.loadLibrary ("GBMSGUI_Qt", GBMSGUI_QT_Library.class);
		
		/**
		 * Binding is by exact method name. Renaming a method breaks its link, and a Java parameter
		 * type that does not match the native width is not detected at compile time.
		 */
		void GBMSGUI_Load();
		/**
		 * A Java String reaches native code as a char string in JNA's default encoding, while the
		 * WString parameters further down pass wide characters.
		 */
		int  GBMSGUI_SetLanguage(String languageName);
		/**
		 * IntByReference arguments are out-parameters: the caller creates each one and reads
		 * getValue() after the call returns.
		 */
		void GBMSGUI_GetVersion(IntByReference pdwMajorVersion, IntByReference pdwMinorVersion, IntByReference pdwBuildNumber, IntByReference pdwRevision); 
		int  GBMSGUI_SetWindowSizeAndPosition(int dwX, int dwY, int dwWidth, int dwHeight, byte bHasFrame);
		int  GBMSGUI_SetArtefactsThresholds(int dwLowerThreshold, int dwUpperThreshold);
		int  GBMSGUI_SetQualityAlgorithm(int dwQualityAlgorithm);
		int  GBMSGUI_SetPatternValidityThreshold(int dwValidityThreshold);
		int  GBMSGUI_SetPatternCompletenessThreshold(int dwCompletenessThreshold);
		int  GBMSGUI_SetLowerPalmCompletenessThresholds(int dwRegularThreshold, int dwSmallThreshold);
		int  GBMSGUI_SetInclinationThreshold(int dwInclinationThreshold);
		int  GBMSGUI_SetBlockAutoCaptureMask(int dwBlockAutocaptureMask);
		int  GBMSGUI_SetBlockAutoCaptureContrast(byte bEnableBlockingForLowContrast);
		int  GBMSGUI_SetIgnoreDiagnosticMask(int dwDiagnosticIgnoreMask);
		int  GBMSGUI_SetFlatFingerOnRollArea(byte enabled);
		/**
		 * The path is sent as a wide-character string with no length attached, so FVPSize is the
		 * only size the native side receives.
		 */
		int  GBMSGUI_StartSession(int dwSessionOptions, WString psFVPFilePath, int FVPSize);
		int  GBMSGUI_SetImageSize(int dwImageType, int dwWidth, int dwHeight);
		int  GBMSGUI_SetContrastThresholds(int dwAcceptThreshold, int dwPassThreshold, int dwFailThreshold);
		int  GBMSGUI_SetQualityThresholds(int dwAcceptThreshold, int dwPassThreshold, int dwFailThreshold);	
		int  GBMSGUI_SetSegmentImageSize(int dwObjectType, int dwSegmentIndex, int dwWidth, int dwHeight);
		int  GBMSGUI_SetSegmentQualityThresholds(int dwObjectType, int dwSegmentIndex, int dwAcceptThreshold, int dwFailThreshold);
		int  GBMSGUI_SetSegmentUnavailabilityReason(int dwObjectType, int dwSegmentIndex, int dwReason);
		int  GBMSGUI_SelectFingerContactEvaluationMode(int dwEvaluationMode);
		int  GBMSGUI_SetAdaptiveRollDirection(int dwRollDirection);
		int  GBMSGUI_SetRollArea(int dwRollArea);
		int  GBMSGUI_EnableBlockAutocaptureLedColorFeedback(int dwBlockAutocaptureLedFeedbackOptions);
		int  GBMSGUI_SetUpperLowerPalmIdentityCheckThreshold(int dwLowerThreshold);
		int  GBMSGUI_SetPalmInclinationThreshold(int dwPalmInclinationThreshold);
		int  GBMSGUI_SetInterdigitalCompletenessThreshold(int dwInterdigitalCompletenessThreshold);
		int  GBMSGUI_SetFingerPhalangesCompletenessThreshold(int dwFingerPhalangesCompletenessThreshold);
		int  GBMSGUI_SetInterdigitalQualityThresholds(int dwInterdigitalAcceptThreshold, int dwInterdigitalFailThreshold);
		int  GBMSGUI_SetFingerPhalangesQualityThresholds( int dwFingerPhalangesAcceptThreshold, int dwFingerPhalangesFailThreshold);
		int  GBMSGUI_SetLiveSegmEvalTimeout( int dwLiveSegmEvalTimeout);
		/**
		 * JNA holds callback objects only weakly, so the caller must keep a strong reference to
		 * the callback for as long as native code may invoke it. Once it is collected, a native
		 * call into it fails.
		 */
		void GBMSGUI_SetAfterStartCallback( GBMSGUI_AfterStartCallbackInterface afterStartCallbackInterface, Pointer pUserContext );
		/**
		 * JNA copies pImageData to native memory and back, but sends no length, so dwImageDataSize
		 * is the only size the native side sees. NativeLong follows the platform's long width,
		 * unlike the plain int size in GBMSGUI_GetSegmentationResult.
		 */
		int  GBMSGUI_Acquire(int wFingersToCaptureMask, int dwOptions, byte[] pImageData, NativeLong dwImageDataSize, IntByReference pdwImagesCount, IntByReference pdwImageWidth, IntByReference pdwImageHeight);
		int  GBMSGUI_GetIAFISQuality(int dwFingerIndex, int dwQualityAlgorithm, IntByReference pdwQuality);
		int  GBMSGUI_GetUnavailabilityReason(int wFingerIndex, IntByReference pdwReason);
		int  GBMSGUI_GetSegmentationResult(int dwFingerIndex, int dwImageType, ByteByReference pbIsValid, IntByReference pdwLeftX, IntByReference pdwTopY, IntByReference pdwRightX, IntByReference pdwBottomY, IntByReference pdwOrientation, IntByReference pdwQuality, byte[] pImageData, int dwImageDataBufferSize, IntByReference pdwImageWidth, IntByReference pdwImageHeight, IntByReference pdwImageDepth);
		int  GBMSGUI_StopSession();
		int  GBMSGUI_GetWindowSizeAndPosition(IntByReference pdwX, IntByReference pdwY, IntByReference pdwWidth, IntByReference pdwHeight, ByteByReference bHasFrame);
		WString GBMSGUI_GetErrorMessage();
		int  GBMSGUI_GetErrorCode();
		void GBMSGUI_Unload();
		WString GBMSGUI_GetMSAPIErrorMessage(WString pszMessage, int dwMessageLen);
		int  GBMSGUI_SelectScannedObject(IntByReference pdwFingerIndex);
		void GBMSGUI_SetFastImageProcessing(byte bFastImageProcessing);
		int  GBMSGUI_GetCheckResultPassed(ByteByReference pbCheckResult);
		int  GBMSGUI_SetMaxAllowedFakesInSlap4(int wMaxAllowedFakesInSlap4);
		int  GBMSGUI_SetMaxAllowedFakesInSlap2(int wMaxAllowedFakesInSlap2);
	
		/**
		 * JNA does not turn these byte results into boolean; each arrives as a raw Java byte that
		 * the caller must test itself.
		 */
		byte GBMSGUI_IsSlap( int dwObjectType );
		byte GBMSGUI_IsRolled( int dwObjectType );
		byte GBMSGUI_IsSingleFinger( int dwObjectType );
		byte GBMSGUI_IsFlatSingleFinger( int dwObjectType );
		byte GBMSGUI_IsPalm( int dwObjectType );
		byte GBMSGUI_IsLowerPalm( int dwObjectType );
		byte GBMSGUI_IsUpperPalm( int dwObjectType );
		byte GBMSGUI_IsWritersPalm( int dwObjectType );
		byte GBMSGUI_IsRolledJoint( int dwObjectType );
		byte GBMSGUI_IsFlatJoint( int dwObjectType );
		byte GBMSGUI_IsFlatJointSide( int dwObjectType );
		byte GBMSGUI_IsJoint( int dwObjectType );
		byte GBMSGUI_IsRolledTip( int dwObjectType );
		byte GBMSGUI_IsRolledThenar( int dwObjectType );
		byte GBMSGUI_IsThumbJoint( int dwObjectType );
		byte GBMSGUI_IsRolledHypothenar( int dwObjectType );

		void GBMSGUI_TestUI();
	}
}
