/*
 * Stand-in for the native GBMSGUI_Qt library and the fingerprint scanner behind it: no device and
 * no window. It keeps its state between calls and answers from what the caller passed; the images
 * it acquires are synthetic.
 *
 * Fingers: index 1 to 10; finger f is bit (f - 1) of a finger mask; a segment index is a finger index.
 *
 * Object types and the GBMSGUI_Is... predicates that answer true for them (any other type: none):
 *	1 slap of four fingers	Slap
 *	2 slap of two thumbs	Slap
 *	3 flat single finger	SingleFinger, FlatSingleFinger
 *	4 rolled finger			Rolled, SingleFinger
 *	5 rolled tip			Rolled, RolledTip
 *	6 rolled joint			Rolled, Joint, RolledJoint
 *	7 flat joint			Joint, FlatJoint
 *	8 flat joint side		Joint, FlatJointSide
 *	9 thumb joint			Joint, ThumbJoint
 *	10 lower palm			Palm, LowerPalm
 *	11 upper palm			Palm, UpperPalm
 *	12 writer's palm		Palm, WritersPalm
 *	13 rolled thenar		Rolled, Palm, RolledThenar
 *	14 rolled hypothenar	Rolled, Palm, RolledHypothenar
 */
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <wchar.h>

enum { RET_SUCCESS = 0, RET_FAILURE = 1 };
enum { ERR_INVALID_PARAMETER = 101, ERR_SESSION_ALREADY_OPEN, ERR_SESSION_NOT_OPEN, ERR_SEGMENTATION_REQUIRED, ERR_AFTERSTARTCALLBACK_FAILED, ERR_INSUFFICIENT_MEMORY = 107 };
enum { NFIQ_ALGORITHM = 1, NFIQ2_ALGORITHM = 3 };
enum { OPTION_SEGMENTATION = 1 };
enum { DEFAULT_WIDTH = 400, DEFAULT_HEIGHT = 500 };

enum
{
	Slap = 1, Rolled = 2, SingleFinger = 4, FlatSingleFinger = 8, Palm = 16, LowerPalm = 32, UpperPalm = 64, WritersPalm = 128,
	RolledJoint = 256, FlatJoint = 512, FlatJointSide = 1024, Joint = 2048, RolledTip = 4096, RolledThenar = 8192, ThumbJoint = 16384, RolledHypothenar = 32768
};
static const int types[] =
{
	0, Slap, Slap, SingleFinger | FlatSingleFinger, Rolled | SingleFinger, Rolled | RolledTip, Rolled | Joint | RolledJoint,
	Joint | FlatJoint, Joint | FlatJointSide, Joint | ThumbJoint, Palm | LowerPalm, Palm | UpperPalm, Palm | WritersPalm,
	Rolled | Palm | RolledThenar, Rolled | Palm | RolledHypothenar
};

#define SETTINGS(X) X(SetArtefactsThresholds) X(SetQualityAlgorithm) X(SetPatternValidityThreshold) \
	X(SetPatternCompletenessThreshold) X(SetLowerPalmCompletenessThresholds) X(SetInclinationThreshold) \
	X(SetBlockAutoCaptureMask) X(SetBlockAutoCaptureContrast) X(SetIgnoreDiagnosticMask) X(SetFlatFingerOnRollArea) \
	X(SetContrastThresholds) X(SetQualityThresholds) X(SelectFingerContactEvaluationMode) X(SetAdaptiveRollDirection) \
	X(SetRollArea) X(EnableBlockAutocaptureLedColorFeedback) X(SetUpperLowerPalmIdentityCheckThreshold) \
	X(SetPalmInclinationThreshold) X(SetInterdigitalCompletenessThreshold) X(SetFingerPhalangesCompletenessThreshold) \
	X(SetInterdigitalQualityThresholds) X(SetFingerPhalangesQualityThresholds) X(SetLiveSegmEvalTimeout) \
	X(SetFastImageProcessing) X(SetMaxAllowedFakesInSlap4) X(SetMaxAllowedFakesInSlap2)
#define SLOT(f) S_##f,
#define NAME(f) #f,
enum { SETTINGS(SLOT) SETTINGS_COUNT };
static const char *names[] = { SETTINGS(NAME) };

static unsigned char *images;	/* the last acquisition's images, one after another */
static struct
{
	int error;
	wchar_t message[256];
	char language[64];
	int x, y, width, height;
	unsigned char frame;
	struct { int n, v[3]; } set[SETTINGS_COUNT];
	int (*callback)(void *);
	void *context;
	int open;
	struct
	{
		int imageWidth, imageHeight;
		int reason[11];
		int options, count, fingers[10], width, height;	/* the last acquisition */
	} session;
} st;

static int ok(void)
{
	st.error = 0;
	st.message[0] = 0;
	return RET_SUCCESS;
}

static int fail(const char *call, int error, const char *fault)
{
	st.error = error;
	swprintf(st.message, 256, L"%s: %s", call, fault);
	return RET_FAILURE;
}

#define FAIL(error, fault) return fail(__func__, error, fault)
#define INVALID(fault) FAIL(ERR_INVALID_PARAMETER, fault)
#define NEED_SESSION if (!st.open) FAIL(ERR_SESSION_NOT_OPEN, "no session is open")

void GBMSGUI_Load(void)
{
	free(images);
	images = NULL;
	memset(&st, 0, sizeof st);
}

void GBMSGUI_Unload(void)
{
	st.open = 0;
}

void GBMSGUI_GetVersion(int *major, int *minor, int *build, int *revision)
{
	*major = 1;
	*minor = 0;
	*build = 0;
	*revision = 0;
}

int GBMSGUI_SetLanguage(const char *name)
{
	if (!name || !*name)
		INVALID("empty language name");
	snprintf(st.language, sizeof st.language, "%s", name);
	return ok();
}

int GBMSGUI_GetErrorCode(void)
{
	return st.error;
}

const wchar_t *GBMSGUI_GetErrorMessage(void)
{
	return st.message;
}

wchar_t *GBMSGUI_GetMSAPIErrorMessage(wchar_t *message, int length)
{
	if (message && length > 0)
	{
		wcsncpy(message, st.message, length - 1);
		message[length - 1] = 0;
	}
	return message;
}

int GBMSGUI_SetWindowSizeAndPosition(int x, int y, int width, int height, unsigned char frame)
{
	if (width <= 0 || height <= 0)
		INVALID("window width and height must be positive");
	st.x = x;
	st.y = y;
	st.width = width;
	st.height = height;
	st.frame = frame;
	return ok();
}

int GBMSGUI_GetWindowSizeAndPosition(int *x, int *y, int *width, int *height, unsigned char *frame)
{
	*x = st.x;
	*y = st.y;
	*width = st.width;
	*height = st.height;
	*frame = st.frame;
	return ok();
}

void GBMSGUI_TestUI(void)
{
	printf("window %d,%d %dx%d frame %d, language %s\n", st.x, st.y, st.width, st.height, st.frame, st.language);
	for (int i = 0; i < SETTINGS_COUNT; i++)
		if (st.set[i].n)
		{
			printf("%s", names[i]);
			for (int j = 0; j < st.set[i].n; j++)
				printf(" %d", st.set[i].v[j]);
			putchar('\n');
		}
	fflush(stdout);
}

static int keep(int slot, int n, int a, int b, int c)
{
	st.set[slot].n = n;
	st.set[slot].v[0] = a;
	st.set[slot].v[1] = b;
	st.set[slot].v[2] = c;
	return ok();
}

#define KEEP1(f, t) int GBMSGUI_##f(t a) { return keep(S_##f, 1, a, 0, 0); }
#define KEEP2(f) int GBMSGUI_##f(int a, int b) { return keep(S_##f, 2, a, b, 0); }
#define KEEP3(f) int GBMSGUI_##f(int a, int b, int c) { return keep(S_##f, 3, a, b, c); }
KEEP2(SetArtefactsThresholds)
KEEP1(SetPatternValidityThreshold, int)
KEEP1(SetPatternCompletenessThreshold, int)
KEEP2(SetLowerPalmCompletenessThresholds)
KEEP1(SetInclinationThreshold, int)
KEEP1(SetBlockAutoCaptureMask, int)
KEEP1(SetBlockAutoCaptureContrast, unsigned char)
KEEP1(SetIgnoreDiagnosticMask, int)
KEEP1(SetFlatFingerOnRollArea, unsigned char)
KEEP3(SetContrastThresholds)
KEEP3(SetQualityThresholds)
KEEP1(EnableBlockAutocaptureLedColorFeedback, int)
KEEP1(SetUpperLowerPalmIdentityCheckThreshold, int)
KEEP1(SetPalmInclinationThreshold, int)
KEEP1(SetInterdigitalCompletenessThreshold, int)
KEEP1(SetFingerPhalangesCompletenessThreshold, int)
KEEP2(SetInterdigitalQualityThresholds)
KEEP2(SetFingerPhalangesQualityThresholds)
KEEP1(SetLiveSegmEvalTimeout, int)
KEEP1(SetMaxAllowedFakesInSlap4, int)
KEEP1(SetMaxAllowedFakesInSlap2, int)

void GBMSGUI_SetFastImageProcessing(unsigned char a)
{
	keep(S_SetFastImageProcessing, 1, a, 0, 0);
}

int GBMSGUI_SetQualityAlgorithm(int algorithm)
{
	if (algorithm < NFIQ_ALGORITHM || algorithm > NFIQ2_ALGORITHM)
		INVALID("unknown quality algorithm");
	return keep(S_SetQualityAlgorithm, 1, algorithm, 0, 0);
}

int GBMSGUI_SetRollArea(int area)
{
	if (area < 1 || area > 2)
		INVALID("unknown roll area");
	return keep(S_SetRollArea, 1, area, 0, 0);
}

int GBMSGUI_SetAdaptiveRollDirection(int direction)
{
	if (direction < 1 || direction > 3)
		INVALID("unknown roll direction");
	return keep(S_SetAdaptiveRollDirection, 1, direction, 0, 0);
}

int GBMSGUI_SelectFingerContactEvaluationMode(int mode)
{
	if (mode & ~3)
		INVALID("unknown contact evaluation flag");
	return keep(S_SelectFingerContactEvaluationMode, 1, mode, 0, 0);
}

void GBMSGUI_SetAfterStartCallback(int (*callback)(void *), void *context)
{
	st.callback = callback;
	st.context = context;
}

int GBMSGUI_StartSession(int options, const wchar_t *path, int fvpSize)
{
	if (st.open)
		FAIL(ERR_SESSION_ALREADY_OPEN, "a session is already open");
	memset(&st.session, 0, sizeof st.session);
	st.open = 1;
	if (st.callback && st.callback(st.context) != RET_SUCCESS)
	{
		st.open = 0;
		FAIL(ERR_AFTERSTARTCALLBACK_FAILED, "the after-start callback failed");
	}
	return ok();
}

int GBMSGUI_StopSession(void)
{
	NEED_SESSION;
	st.open = 0;
	return ok();
}

int GBMSGUI_SetImageSize(int type, int width, int height)
{
	NEED_SESSION;
	if (width <= 0 || height <= 0)
		INVALID("image width and height must be positive");
	st.session.imageWidth = width;
	st.session.imageHeight = height;
	return ok();
}

int GBMSGUI_SetSegmentImageSize(int type, int index, int width, int height)
{
	NEED_SESSION;
	if (index < 1 || index > 10)
		INVALID("segment index out of range");
	return ok();
}

int GBMSGUI_SetSegmentQualityThresholds(int type, int index, int accept, int reject)
{
	NEED_SESSION;
	if (index < 1 || index > 10)
		INVALID("segment index out of range");
	return ok();
}

int GBMSGUI_SetSegmentUnavailabilityReason(int type, int index, int reason)
{
	NEED_SESSION;
	if (index < 1 || index > 10 || reason < 1 || reason > 2)
		INVALID("segment index or unavailability reason out of range");
	st.session.reason[index] = reason;
	return ok();
}

int GBMSGUI_GetUnavailabilityReason(int finger, int *reason)
{
	NEED_SESSION;
	if (finger < 1 || finger > 10)
		INVALID("finger index out of range");
	*reason = st.session.reason[finger];
	return ok();
}

/* A synthetic print: rings inside an ellipse whose size and ridge spacing follow the finger index. */
static void draw(unsigned char *p, int finger, int width, int height)
{
	double a = width * (20 + 3 * finger) / 100.0, b = height * (30 + 2 * finger) / 100.0;
	for (int y = 0; y < height; y++)
		for (int x = 0; x < width; x++)
		{
			double dx = x - width / 2.0, dy = y - height / 2.0;
			*p++ = dx * dx / (a * a) + dy * dy / (b * b) > 1 ? 255 : 128 + 100 * sin(sqrt(dx * dx + dy * dy) * (0.5 + 0.05 * finger));
		}
}

int GBMSGUI_Acquire(int mask, int options, unsigned char *data, long size, int *count, int *width, int *height)
{
	NEED_SESSION;
	if (!(mask & 0x3FF))
		INVALID("empty finger mask");
	int fingers[10], n = 0, w = st.session.imageWidth ? st.session.imageWidth : DEFAULT_WIDTH, h = st.session.imageHeight ? st.session.imageHeight : DEFAULT_HEIGHT;
	for (int f = 1; f <= 10; f++)
		if ((mask & 1 << (f - 1)) && !st.session.reason[f])
			fingers[n++] = f;
	size_t one = (size_t) w * h;
	if (!data || (long) (n * one) > size)
		INVALID("image buffer too small");
	unsigned char *p = realloc(images, n * one + 1);
	if (!p)
		FAIL(ERR_INSUFFICIENT_MEMORY, "out of memory");
	images = p;
	for (int i = 0; i < n; i++)
		draw(images + i * one, fingers[i], w, h);
	memcpy(data, images, n * one);
	memcpy(st.session.fingers, fingers, sizeof fingers);
	st.session.count = *count = n;
	st.session.width = *width = w;
	st.session.height = *height = h;
	st.session.options = options;
	return ok();
}

static unsigned char *image(int finger)
{
	for (int i = 0; i < st.session.count; i++)
		if (st.session.fingers[i] == finger)
			return images + (size_t) i * st.session.width * st.session.height;
	return NULL;
}

/* The one measure of an image: the share of it, 0 to 100, that the print covers. */
static int measure(const unsigned char *p)
{
	long n = (long) st.session.width * st.session.height, covered = 0;
	for (long i = 0; i < n; i++)
		covered += p[i] < 255;
	return covered * 100 / n;
}

int GBMSGUI_GetIAFISQuality(int finger, int algorithm, int *quality)
{
	NEED_SESSION;
	unsigned char *p = image(finger);
	if (!p || algorithm < NFIQ_ALGORITHM || algorithm > NFIQ2_ALGORITHM)
		INVALID("finger not acquired or unknown quality algorithm");
	int m = measure(p);
	*quality = algorithm == NFIQ_ALGORITHM ? 5 - (m * 4 + 50) / 100 : m;
	return ok();
}

int GBMSGUI_GetSegmentationResult(int finger, int type, unsigned char *valid, int *left, int *top, int *right, int *bottom,
	int *orientation, int *quality, unsigned char *data, int size, int *width, int *height, int *depth)
{
	NEED_SESSION;
	if (!(st.session.options & OPTION_SEGMENTATION))
		FAIL(ERR_SEGMENTATION_REQUIRED, "the last acquisition was not segmented");
	unsigned char *p = image(finger);
	if (!p)
		INVALID("finger not acquired");
	int w = st.session.width, l = w, t = st.session.height, r = -1, b = -1;
	for (int y = 0; y < st.session.height; y++)
		for (int x = 0; x < w; x++)
			if (p[y * w + x] < 255)
			{
				l = x < l ? x : l;
				r = x > r ? x : r;
				t = y < t ? y : t;
				b = y;
			}
	if (r < 0)
		l = t = 0;
	int pw = r - l + 1, ph = b - t + 1;
	if (!data || (long) pw * ph > size)
		INVALID("print buffer too small");
	for (int y = 0; y < ph; y++)
		memcpy(data + (size_t) y * pw, p + (size_t) (t + y) * w + l, pw);
	*valid = r >= 0;
	*left = l;
	*top = t;
	*right = r;
	*bottom = b;
	*orientation = 0;
	*quality = measure(p);
	*width = pw;
	*height = ph;
	*depth = 8;
	return ok();
}

int GBMSGUI_SelectScannedObject(int *finger)
{
	NEED_SESSION;
	if (!st.session.count)
		INVALID("nothing acquired");
	*finger = st.session.fingers[0];
	return ok();
}

int GBMSGUI_GetCheckResultPassed(unsigned char *passed)
{
	NEED_SESSION;
	if (!st.session.count)
		INVALID("nothing acquired");
	*passed = 1;
	for (int i = 0; i < st.session.count; i++)
		if (measure(image(st.session.fingers[i])) < st.set[S_SetQualityThresholds].v[2])
			*passed = 0;
	return ok();
}

#define IS(p) unsigned char GBMSGUI_Is##p(int t) { return t > 0 && t < (int) (sizeof types / sizeof *types) && (types[t] & p); }
IS(Slap) IS(Rolled) IS(SingleFinger) IS(FlatSingleFinger) IS(Palm) IS(LowerPalm) IS(UpperPalm) IS(WritersPalm)
IS(RolledJoint) IS(FlatJoint) IS(FlatJointSide) IS(Joint) IS(RolledTip) IS(RolledThenar) IS(ThumbJoint) IS(RolledHypothenar)
