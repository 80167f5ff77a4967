/*
 * Robolectric tests run DispatchTask through the static run helper, with one test per kind number
 * or small group of kinds. Each test pairs a target with an argument and checks the effect through
 * the shared seen list, a completed future, the log or the service shadow. The result field and
 * the lambdas cast to single-method types all append to seen, so each assertion compares the whole
 * ordered list of what reached a callback. JUnit makes a new instance for each test, so seen
 * starts empty every time.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;

import io.flutter.embedding.engine.systemchannels.PlatformChannel.DeviceOrientation;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.android.HandlerContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmallKindsTest {
    /**
     * Holds every value any callback receives, in arrival order. Assertions compare the list
     * whole, so an extra or missing call fails the test.
     */
    private final List<Object> seen = new ArrayList<>();
    /**
     * Reply recorder for the scanner kinds. Success adds the value unchanged, and error adds one
     * string of the form code: message and drops details, so both outcomes can be checked in the
     * same list.
     */
    private final MethodChannel.Result result = new MethodChannel.Result() {
        public void success(Object value) {
            seen.add(value);
        }

        public void error(String code, String message, Object details) {
            seen.add(code + ": " + message);
        }
    };

    /**
     * Builds the task and runs it on the calling thread, so its effects are complete when run
     * returns and tests can assert at once without waiting on a looper.
     */
    static void run(int kind, Object target, Object argument) {
        new DispatchTask(kind, target, argument).run();
    }

    @Test
    public void orientationReachesTheSinkEncoded() {
        OrientationStreamHandler handler = new OrientationStreamHandler();
        // Because the sink is seen::add, whatever the handler emits lands in seen.
        handler.eventSink = seen::add;
        run(0, handler, DeviceOrientation.LANDSCAPE_LEFT);
        // The enum is expected to arrive as a string in Dart style, so LANDSCAPE_LEFT becomes
        // DeviceOrientation.landscapeLeft.
        assertEquals(List.of("DeviceOrientation.landscapeLeft"), seen);
    }

    @Test
    public void orientationWithoutSinkIsDropped() {
        // This test has no assertion: it passes if the task returns without throwing while
        // eventSink is unset.
        run(0, new OrientationStreamHandler(), DeviceOrientation.PORTRAIT_UP);
    }

    @Test
    public void callbacksReceiveWhatTheyAreHanded() {
        Intent intent = new Intent("open");
        // Each call casts seen::add to the interface its kind expects. Kinds 16 and 22 take the
        // callback as the argument and hand it the target itself, so pending and relayTarget
        // appear. Kind 21 hands on what the StateSource returns, ready, not the source.
        run(4, (IntentHandler) seen::add, intent);
        FutureCompleter completer = new FutureCompleter();
        run(6, (CompleterConsumer) seen::add, completer);
        ConsumedEvent consumed = new ConsumedEvent();
        run(15, (EventConsumer) seen::add, consumed);
        PendingEvent pending = new PendingEvent();
        run(16, pending, (EventReceiver) seen::add);
        run(21, (StateSource) () -> "ready", (StateCallback) seen::add);
        RelayTarget relayTarget = new RelayTarget() {};
        run(22, relayTarget, (ListenerRelay) seen::add);
        run(28, (TypefaceTarget) seen::add, Typeface.DEFAULT);
        // The message reaches seen through the channel's receiver.
        run(13, new JavaScriptChannel(seen::add), "hello");
        assertEquals(List.of(intent, completer, consumed, pending, "ready", relayTarget, Typeface.DEFAULT, "hello"), seen);
    }

    @Test
    public void tokenOrItsFailureCompletesTheSource() throws Exception {
        ResultCompletionSource source = new ResultCompletionSource();
        // With a sender, the token has the form sender:UUID, so only the prefix is checked. A null
        // sender makes FirebaseMessaging.a throw IOException, and that exception must be the cause
        // of the ExecutionException from get.
        run(5, new FirebaseMessaging("sender"), source);
        assertTrue(((String) source.future.get()).startsWith("sender:"));
        ResultCompletionSource failed = new ResultCompletionSource();
        run(5, new FirebaseMessaging(null), failed);
        assertTrue(assertThrows(ExecutionException.class, failed.future::get).getCause() instanceof IOException);
    }

    @Test
    public void producedValueOrItsFailureCompletesTheSource() throws Exception {
        ResultCompletionSource source = new ResultCompletionSource();
        run(12, (ResultProducer) () -> 42, source);
        assertEquals(42, source.future.get());
        ResultCompletionSource failed = new ResultCompletionSource();
        run(12, (ResultProducer) () -> {
            throw new IOException("no value");
        }, failed);
        // The producer's IOException must reach the future with its message intact.
        assertEquals("no value", assertThrows(ExecutionException.class, failed.future::get).getCause().getMessage());
    }

    @Test
    public void violationIsLoggedAndThrownUnchanged() {
        StrictModeViolation violation = new StrictModeViolation("bad commit");
        // Here the target is the fragment name. The same violation object must come out, not a
        // wrapper, after one line is logged under the FragmentStrictMode tag.
        assertSame(violation, assertThrows(StrictModeViolation.class, () -> run(7, "MainFragment", violation)));
        assertEquals("Policy violation with PENALTY_DEATH in MainFragment", ShadowLog.getLogsForTag("FragmentStrictMode").get(0).msg);
    }

    @Test
    public void completerIsSetToNullAndTheFutureCancelled() throws Exception {
        FutureCompleter completer = new FutureCompleter();
        CancellableFuture future = new CancellableFuture();
        // The completer's own future is expected to finish with null, and the future passed in is
        // expected to be cancelled.
        run(8, completer, future);
        assertTrue(completer.future.isDone());
        assertNull(completer.future.get());
        assertTrue(future.isCancelled());
    }

    @Test
    public void suspendedCoroutineResumesWithUnit() {
        ResumableContinuation continuation = new ResumableContinuation(new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object value) {
                seen.add(value);
            }
        }, 1);
        // Right after construction, getResult must report COROUTINE_SUSPENDED, the state the later
        // resume relies on.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), continuation.getResult());
        // Kind 9 gets a main-looper dispatcher. Seen holds Unit.INSTANCE as soon as run returns,
        // which shows the resume happened in that same call.
        run(9, continuation, new HandlerContext(new Handler(Looper.getMainLooper()), null));
        assertEquals(List.of(Unit.INSTANCE), seen);
    }

    @Test
    public void resourcesAreReleasedTargetFirstAndNullSkipped() {
        // The order in seen proves the target is released before the argument. The second call
        // shows a null argument is skipped.
        run(11, (ReleasableResource) () -> seen.add("target"), (ReleasableResource) () -> seen.add("argument"));
        run(11, (ReleasableResource) () -> seen.add("alone"), null);
        assertEquals(List.of("target", "argument", "alone"), seen);
    }

    @Test
    public void jobFinishesWithoutReschedule() {
        // setupService runs the service's creation, so the shadow can record jobFinished. The test
        // expects the job to be finished with no reschedule.
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        run(14, service, null);
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void barcodesAnswerThePendingResultOnce() {
        BarcodeResultHandler handler = new BarcodeResultHandler();
        // pendingResult is one-shot: each kind answers it and then sets it to null, so it is
        // refilled before the second call.
        handler.pendingResult = result;
        run(17, handler, List.of("4006381333931"));
        assertNull(handler.pendingResult);
        handler.pendingResult = result;
        run(19, handler, "4006381333931");
        assertNull(handler.pendingResult);
        // Kind 17 replies with success and a map holding name barcode and the list. Kind 19
        // replies with error, using the raw string as the message.
        assertEquals(List.of(Map.of("name", "barcode", "data", List.of("4006381333931")),
                "MOBILE_SCANNER_BARCODE_ERROR: 4006381333931"), seen);
    }

    @Test
    public void barcodesWithoutPendingResultAreDropped() {
        // With no pendingResult, both kinds must return quietly.
        run(17, new BarcodeResultHandler(), List.of("1"));
        run(19, new BarcodeResultHandler(), "1");
    }

    @Test
    public void eachExceptionGetsItsErrorCode() {
        run(18, new ScannerAlreadyStartedException(), result);
        run(18, new CameraOpenException(), result);
        run(18, new NoCameraException(), result);
        // IllegalStateException matches none of the scanner exceptions, so it gets the generic
        // code.
        run(18, new IllegalStateException(), result);
        assertEquals(List.of("MOBILE_SCANNER_ALREADY_STARTED_ERROR: The scanner was already started.",
                "MOBILE_SCANNER_CAMERA_ERROR: An error occurred when opening the camera.",
                "MOBILE_SCANNER_NO_CAMERA_ERROR: No cameras available.",
                "MOBILE_SCANNER_GENERIC_ERROR: An unknown error occurred."), seen);
    }

    @Test
    public void startReplyCarriesTheEightValues() {
        ScannerStartParameters parameters = new ScannerStartParameters();
        parameters.textureId = 7;
        parameters.width = 1280;
        parameters.height = 720;
        parameters.handlesCropAndRotation = true;
        parameters.sensorOrientation = 90;
        parameters.numberOfCameras = 2;
        run(20, result, parameters);
        // The expected map shows the conversions: textureId becomes the Long 7L, and width and
        // height become doubles nested under size. naturalDeviceOrientation, currentTorchState and
        // cameraDirection are expected as 0, although the test never sets them.
        assertEquals(List.of(Map.of("textureId", 7L, "size", Map.of("width", 1280.0, "height", 720.0),
                "naturalDeviceOrientation", 0, "handlesCropAndRotation", true, "sensorOrientation", 90,
                "currentTorchState", 0, "numberOfCameras", 2, "cameraDirection", 0)), seen);
    }
}
