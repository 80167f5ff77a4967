/*
 * Each kind reads target and argument as the types its action needs, so a wrong pairing fails with
 * ClassCastException only when run is called. Kinds 0 to 28 forward events, complete futures, set
 * up camera surfaces, apply player updates or answer Flutter method calls. Every other kind value
 * takes one received RTSP message and either matches it to a pending request or answers it. Any
 * throwable from an action, checked or not, leaves run unchanged through sneakyThrow.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.util.Size;
import android.util.SparseArray;
import android.view.Surface;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.android.HandlerContext;

// Runs one of several deferred actions, chosen by kind.
public final class DispatchTask implements Runnable {
    /**
     * Selects the action in run: 0 to 28 each have a case, and any other value, negatives
     * included, goes to the RTSP message handler.
     */
    public final int kind;
    /**
     * Receiver or first operand of the action; its type depends on kind, and kind 7 uses a String
     * here.
     */
    public final Object target;
    /**
     * Second operand of the action; kind 11 accepts null here, and kind 8 ignores its value apart
     * from cancelling it.
     */
    public final Object argument;

    /**
     * Stores the operands without checking them; their types are checked only by the casts in run.
     */
    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                // With no listener attached the sink is null and the orientation update is dropped
                // instead of queued.
                case 0: {
                    OrientationStreamHandler handler = (OrientationStreamHandler) target;
                    PlatformChannel.DeviceOrientation orientation = (PlatformChannel.DeviceOrientation) argument;
                    EventChannel.EventSink eventSink = handler.eventSink;
                    if (eventSink != null) {
                        eventSink.success(OrientationCodec.encode(orientation));
                        return;
                    }
                    return;
                }

                // Creates a camera input surface backed by the renderer's primary or secondary
                // texture and gives it to the request.
                case 1: {
                    GlSurfaceProcessor processor = (GlSurfaceProcessor) target;
                    CameraSurfaceRequest surfaceRequest = (CameraSurfaceRequest) argument;
                    // The count rises before the checks below, so it also counts a request whose
                    // checks throw.
                    processor.inputSurfaceCount++;
                    GlRenderer renderer = processor.renderer;
                    boolean isPrimary = surfaceRequest.primary;
                    Size size = surfaceRequest.resolution;

                    // The renderer must be initialized and this must run on its GL thread, because
                    // the SurfaceTexture below is created on one of the renderer's texture ids.
                    GlChecks.checkInitialized(renderer.initialized, true);
                    GlChecks.checkGlThread(renderer.glThread);

                    SurfaceTexture surfaceTexture = new SurfaceTexture(isPrimary ? renderer.primaryTextureId : renderer.secondaryTextureId);
                    // Producers then write frames at the requested resolution, for example 1280 by
                    // 720, instead of the texture's default size.
                    surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                    Surface surface = new Surface(surfaceTexture);

                    // The release callback is built with the processor, the texture and the
                    // surface, and runs on the GL executor.
                    surfaceRequest.provideSurface(surface, processor.glExecutor, new SurfaceReleaseCallback(processor, surfaceTexture, surface));

                    // Only the secondary texture gets a frame listener here, called on the GL
                    // handler; frames on the primary texture do not reach the processor through
                    // this path.
                    if (isPrimary) {
                        processor.primaryTexture = surfaceTexture;
                    } else {
                        processor.secondaryTexture = surfaceTexture;
                        surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler);
                    }
                    return;
                }

                // Obtains the output surface, registers it with the renderer and records it keyed
                // by its request, so the surface can later be found from the request.
                case 2: {
                    GlSurfaceProcessor processor = (GlSurfaceProcessor) target;
                    SurfaceOutputRequest outputRequest = (SurfaceOutputRequest) argument;
                    Surface outputSurface = outputRequest.getSurface(processor.glExecutor, new MultiCallback(2, processor, outputRequest));
                    processor.renderer.registerOutputSurface(outputSurface);
                    processor.outputSurfaces.put(outputRequest, outputSurface);
                    return;
                }

                // Applies a playback update only once every operation the player issued has been
                // acknowledged.
                case 3: {
                    PlayerImpl player = (PlayerImpl) target;
                    PlayerInternals.PlaybackInfoUpdate update = (PlayerInternals.PlaybackInfoUpdate) argument;
                    // Example: with 3 pending acks and an update carrying 2, one stays pending, so
                    // only the discontinuity flag and reason below are recorded and the update
                    // itself is not applied.
                    int pendingOps = player.pendingOperationAcks - update.operationAcks;
                    player.pendingOperationAcks = pendingOps;

                    // The flag survives unapplied updates, and the latest reason overwrites
                    // earlier ones.
                    if (update.positionDiscontinuity) {
                        player.pendingDiscontinuityReason = update.discontinuityReason;
                        player.pendingDiscontinuity = true;
                    }

                    if (pendingOps == 0) {
                        MediaTimeline newTimeline = update.playbackInfo.timeline;
                        // Going from a non-empty to an empty timeline clears the masked window
                        // index and position.
                        if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                            player.maskingWindowIndex = -1;
                            player.maskingWindowPositionMs = 0L;
                        }

                        if (!newTimeline.isEmpty()) {
                            // A non-empty timeline is read as a CompositeTimeline whose children
                            // match the source holders one to one; a count mismatch fails the
                            // state check before any holder changes.
                            List<MediaTimeline> timelines = Arrays.asList(((CompositeTimeline) newTimeline).childTimelines);
                            Checks.checkState(timelines.size() == player.sourceHolders.size());
                            for (int i = 0; i < timelines.size(); i++) {
                                player.sourceHolders.get(i).timeline = timelines.get(i);
                            }
                        }

                        boolean deliverEvent = false;
                        // Long.MIN_VALUE + 1; it stays this value unless a discontinuity event is
                        // to be delivered.
                        long discontinuityPositionUs = -9223372036854775807L;
                        if (player.pendingDiscontinuity) {
                            // An event is delivered only when the period changed or the requested
                            // position differs from the current position.
                            deliverEvent = !update.playbackInfo.periodId.equals(player.playbackInfo.periodId) || update.playbackInfo.requestedPositionUs != player.playbackInfo.positionUs;
                            if (deliverEvent) {
                                // For an empty timeline or an ad period the requested position is
                                // used as it is; otherwise the period's offset in its window is
                                // added, so 5,000,000 us requested plus a 2,000,000 us offset
                                // gives 7,000,000 us.
                                if (newTimeline.isEmpty() || update.playbackInfo.periodId.isAd()) {
                                    discontinuityPositionUs = update.playbackInfo.requestedPositionUs;
                                } else {
                                    PlaybackState info = update.playbackInfo;
                                    Object periodUid = info.periodId.periodUid;
                                    PeriodInfo period = player.period;
                                    // Fills the player's reusable period object in place, so its
                                    // positionInWindowUs is read straight after.
                                    newTimeline.getPeriodByUid(periodUid, period);
                                    discontinuityPositionUs = info.requestedPositionUs + period.positionInWindowUs;
                                }
                            }
                        }
                        // The flag is cleared before the update, so a recorded discontinuity is
                        // reported at most once; the stored reason is left as it is.
                        player.pendingDiscontinuity = false;
                        player.updatePlaybackInfo(update.playbackInfo, 1, deliverEvent, player.pendingDiscontinuityReason, discontinuityPositionUs, -1, false);
                    }
                    return;
                }

                case 4: {
                    IntentHandler intentHandler = (IntentHandler) target;
                    Intent intent = (Intent) argument;
                    intentHandler.handleIntent(intent);
                    return;
                }

                case 5: {
                    FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                    ResultCompletionSource completionSource = (ResultCompletionSource) argument;
                    // Any Exception, from the call or from setResult itself, goes to setException,
                    // so the completion source is always given an outcome.
                    try {
                        completionSource.setResult(firebaseMessaging.a());
                        return;
                    } catch (Exception e) {
                        completionSource.setException(e);
                        return;
                    }
                }

                case 6: {
                    CompleterConsumer consumer = (CompleterConsumer) target;
                    FutureCompleter completer = (FutureCompleter) argument;
                    consumer.attach(completer);
                    return;
                }

                // Logs the violation with the given message, then rethrows it so it leaves run on
                // the thread that ran this task.
                case 7: {
                    String message = (String) target;
                    StrictModeViolation violation = (StrictModeViolation) argument;
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ".concat(message), violation);
                    throw violation;
                }

                // The completer is set to null before the future is cancelled with interruption
                // allowed.
                case 8: {
                    FutureCompleter completer = (FutureCompleter) target;
                    CancellableFuture future = (CancellableFuture) argument;
                    completer.set(null);
                    future.cancel(true);
                    return;
                }

                // Resumes with Unit without dispatching again, passing the handler context it is
                // already running in.
                case 9: {
                    ResumableContinuation continuation = (ResumableContinuation) target;
                    HandlerContext handlerContext = (HandlerContext) argument;
                    continuation.resumeUndispatched(handlerContext, Unit.INSTANCE);
                    return;
                }

                // Reloads the playlist for its URI; the tracker must already hold a bundle for
                // that URI, since get would return null and the call would throw.
                case 10: {
                    PlaylistLoadTask loadTask = (PlaylistLoadTask) target;
                    MediaPlaylist playlist = (MediaPlaylist) argument;
                    PlaylistListener listener = loadTask.listener;
                    Uri uri = playlist.uri;
                    ((ListenerBridge) listener).owner.tracker.playlistBundles.get(uri).loadPlaylist(true);
                    return;
                }

                // The first resource must be non-null; the second is released only if present.
                case 11: {
                    ReleasableResource first = (ReleasableResource) target;
                    ReleasableResource second = (ReleasableResource) argument;
                    first.release();
                    if (second == null) return;
                    second.release();
                    return;
                }

                case 12: {
                    ResultProducer producer = (ResultProducer) target;
                    ResultCompletionSource completionSource = (ResultCompletionSource) argument;
                    try {
                        // As in kind 5, the produced value or any Exception goes to the completion
                        // source.
                        completionSource.setResult(producer.produce());
                        return;

                    } catch (Exception e) {
                        completionSource.setException(e);
                        return;
                    }
                }

                case 13: {
                    JavaScriptChannel javaScriptChannel = (JavaScriptChannel) target;
                    String message = (String) argument;
                    JavaScriptChannel.a(javaScriptChannel, message);
                    return;
                }

                case 14: {
                    JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                    JobParameters jobParameters = (JobParameters) argument;
                    // Reports the job as finished without asking for it to be rescheduled.
                    jobInfoSchedulerService.jobFinished(jobParameters, false);
                    return;
                }

                case 15: {
                    EventConsumer consumer = (EventConsumer) target;
                    ConsumedEvent event = (ConsumedEvent) argument;
                    consumer.accept(event);
                    return;
                }

                case 16: {
                    PendingEvent event = (PendingEvent) target;
                    EventReceiver receiver = (EventReceiver) argument;
                    receiver.onEvent(event);
                    return;
                }

                // Answers a waiting call with a map of name and data, the data being the barcode
                // list.
                case 17: {
                    BarcodeResultHandler handler = (BarcodeResultHandler) target;
                    List barcodes = (List) argument;
                    MethodChannel.Result result = handler.pendingResult;
                    if (result != null) {
                        Pair[] pairs = {
                            TuplesKt.to("name", "barcode"),
                            TuplesKt.to("data", barcodes)
                        };
                        result.success(MapsKt.mapOf(pairs));
                    }
                    // Cleared even when no call was waiting, so one result is never answered twice
                    // by this path.
                    handler.pendingResult = null;
                    return;
                }

                // Maps the exception type to an error code, checked in this order; any other
                // exception gets the generic code, and no details object is sent.
                case 18: {
                    Exception exception = (Exception) target;
                    MethodChannel.Result result = (MethodChannel.Result) argument;
                    if (exception instanceof ScannerAlreadyStartedException) {
                        result.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                    } else if (exception instanceof CameraOpenException) {
                        result.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                    } else if (exception instanceof NoCameraException) {
                        result.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                    } else {
                        result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                    }
                    return;
                }

                // Sends the detected text as the error message of the waiting call, then clears it
                // so it is not answered again.
                case 19: {
                    BarcodeResultHandler handler = (BarcodeResultHandler) target;
                    String lastDetectedBarcode = (String) argument;
                    if (handler.pendingResult != null) {
                        handler.pendingResult.error("MOBILE_SCANNER_BARCODE_ERROR", lastDetectedBarcode, null);
                    }
                    handler.pendingResult = null;
                    return;
                }

                // Replies with the start parameters, nesting width and height under size and
                // passing the other values as stored.
                case 20: {
                    MethodChannel.Result result = (MethodChannel.Result) target;
                    ScannerStartParameters mobileScannerStartParameters = (ScannerStartParameters) argument;
                    Pair[] pairs = {
                        TuplesKt.to("textureId", mobileScannerStartParameters.textureId),
                        TuplesKt.to("size", MapsKt.mapOf(
                            TuplesKt.to("width", mobileScannerStartParameters.width),
                            TuplesKt.to("height", mobileScannerStartParameters.height))),
                        TuplesKt.to("naturalDeviceOrientation", mobileScannerStartParameters.naturalDeviceOrientation),
                        TuplesKt.to("handlesCropAndRotation", mobileScannerStartParameters.handlesCropAndRotation),
                        TuplesKt.to("sensorOrientation", mobileScannerStartParameters.sensorOrientation),
                        TuplesKt.to("currentTorchState", mobileScannerStartParameters.currentTorchState),
                        TuplesKt.to("numberOfCameras", mobileScannerStartParameters.numberOfCameras),
                        TuplesKt.to("cameraDirection", mobileScannerStartParameters.cameraDirection)
                    };
                    result.success(MapsKt.mapOf(pairs));
                    return;
                }

                case 21: {
                    StateSource source = (StateSource) target;
                    StateCallback callback = (StateCallback) argument;
                    // The state is read when the task runs, not when it was created.
                    callback.onState(source.currentState());
                    return;
                }

                case 22: {
                    RelayTarget relayTarget = (RelayTarget) target;
                    ListenerRelay relay = (ListenerRelay) argument;
                    ListenerRelay.relay(relayTarget, relay);
                    return;
                }

                case 23: {
                    PreviewSurfaceHandler surfaceHandler = (PreviewSurfaceHandler) target;
                    CameraSurfaceRequest surfaceRequest = (CameraSurfaceRequest) argument;
                    surfaceHandler.onSurfaceRequested(surfaceRequest);
                    return;
                }

                // Delivers a captured image for the current request on the main thread; for an
                // aborted request the image is closed, since no callback will take it.
                case 24: {
                    CaptureRequestHandler requestHandler = (CaptureRequestHandler) target;
                    ImageHandle image = (ImageHandle) argument;
                    PendingCapture capture = requestHandler.currentRequest;
                    Threads.checkMainThread();
                    if (capture.aborted) {
                        image.close();
                        return;
                    }
                    // The capture completer's future must already be done, so this final stage can
                    // only follow the image-captured stage; otherwise checkState throws.
                    StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", capture.captureCompleter.future.isDone());
                    capture.markComplete();
                    CaptureCallback callback = capture.callback;
                    // The callback runs on its own executor, not on the main thread checked above.
                    callback.executor().execute(new CallbackDispatch(6, callback, image));
                    return;
                }

                // Forwards a bitmap without completing the request; for an aborted request the
                // bitmap is simply dropped.
                case 25: {
                    CaptureRequestHandler requestHandler = (CaptureRequestHandler) target;
                    Bitmap bitmap = (Bitmap) argument;
                    PendingCapture capture = requestHandler.currentRequest;
                    Threads.checkMainThread();
                    if (capture.aborted) {
                        return;
                    }
                    CaptureCallback callback = capture.callback;
                    callback.executor().execute(new CaptureResultDispatch(callback, bitmap, 1));
                    return;
                }

                // Same order check and completion as kind 24, but for a capture output; nothing is
                // closed when the request was aborted.
                case 26: {
                    CaptureRequestHandler requestHandler = (CaptureRequestHandler) target;
                    CaptureOutput output = (CaptureOutput) argument;
                    PendingCapture capture = requestHandler.currentRequest;
                    Threads.checkMainThread();
                    if (capture.aborted) {
                        return;
                    }
                    StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", capture.captureCompleter.future.isDone());
                    capture.markComplete();
                    Threads.checkMainThread();
                    CaptureCallback callback = capture.callback;
                    callback.executor().execute(new CaptureResultDispatch(callback, output, 0));
                    return;
                }

                case 27: {
                    MediaPeriodImpl mediaPeriod = (MediaPeriodImpl) target;
                    MediaIndex index = (MediaIndex) argument;
                    mediaPeriod.onIndexReady(index);
                    return;
                }

                case 28: {
                    TypefaceTarget typefaceTarget = (TypefaceTarget) target;
                    Typeface typeface = (Typeface) argument;
                    typefaceTarget.onTypefaceLoaded(typeface);
                    return;
                }

                // Takes one received RTSP message as a list of lines: a response is matched to its
                // pending request by CSeq, and any other message is parsed as a request from the
                // server and refused.
                default: {
                    RtspSession.ResponseHandler handler = (RtspSession.ResponseHandler) target;
                    FixedList<String> response = (FixedList<String>) argument;
                    RtspSession rtspClient = handler.outer;
                    RtspSession.logMessage(rtspClient, response);
                    MessageSender messageSender = rtspClient.messageSender;
                    SparseArray<RtspRequestMessage> ongoingRequests = rtspClient.pendingRequests;

                    Pattern statusLinePattern = RtspMessages.STATUS_LINE_PATTERN;
                    // A first line matching the status pattern makes this a response; a second
                    // matcher is run because groups can only be read after a successful match.
                    if (statusLinePattern.matcher(response.get(0)).matches()) {
                        Matcher statusMatcher = statusLinePattern.matcher(response.get(0));
                        Checks.checkArgument(statusMatcher.matches());
                        int statusCode = Integer.parseInt(statusMatcher.group(1));
                        // The first empty line ends the headers and must come after the start
                        // line, so a message with no empty line (index -1) fails checkArgument.
                        // Example: start line, "CSeq: 3", empty, "v=0" gives index 2, headers
                        // ["CSeq: 3"] and body lines from index 3.
                        int messageBodyIndex = response.indexOf("");
                        Checks.checkArgument(messageBodyIndex > 0);
                        List<String> headers = response.subList(1, messageBodyIndex);
                        HeaderBuilder headerBuilder = new HeaderBuilder();
                        headerBuilder.addAll(headers);
                        HeaderSet headerSet = new HeaderSet(headerBuilder);
                        LineJoiner bodyJoiner = new LineJoiner(RtspMessages.LINE_SEPARATOR, 1);
                        List<String> bodyLines = response.subList(messageBodyIndex + 1, response.size());
                        String body = bodyJoiner.join(bodyLines);
                        RtspResponseMessage rtspResponse = new RtspResponseMessage(statusCode, headerSet, body);

                        // This parse is outside the inner try, so a missing or non-numeric CSeq
                        // throws out of run rather than becoming a session error.
                        int cseq = Integer.parseInt(rtspResponse.headers.get("CSeq"));
                        RtspRequestMessage request = ongoingRequests.get(cseq);
                        // A response with no matching request is ignored, including a second
                        // response for a CSeq whose request was already removed.
                        if (request != null) {
                            ongoingRequests.remove(cseq);
                            int requestMethod = request.method;
                            try {
                                // ParseFailure and IllegalArgumentException from the branches
                                // below become a session error; other exceptions, such as the
                                // IllegalStateException for an unknown method code, leave run.
                                switch (rtspResponse.status) {
                                    // Every branch of the inner switch returns or throws, so a 200
                                    // never falls through into the redirect case.
                                    case 200:
                                        switch (requestMethod) {
                                            // These method codes need no follow-up on success.
                                            case 1:
                                            case 7:
                                            case 8:
                                            case 9:
                                            case 11:
                                            case 3:
                                            case 12:
                                                return;
                                            // For method code 4 the Public header gives the list
                                            // of methods the server accepts.
                                            case 4:
                                                FixedList methods = RtspMessages.parsePublicHeader(rtspResponse.headers.get("Public"));
                                                handler.onOptionsResponse(new OptionsResponse(rtspResponse.status, methods));
                                                return;
                                            // Method code 10 needs both Session and Transport
                                            // headers; a missing one raises ParseFailure, which
                                            // becomes a session error.
                                            case 10: {
                                                String sessionHeader = rtspResponse.headers.get("Session");
                                                String transportHeader = rtspResponse.headers.get("Transport");
                                                if (sessionHeader == null || transportHeader == null) {
                                                    throw ParseFailure.malformed("Missing mandatory session or transport header", null);
                                                }
                                                SessionHeader sessionInfo = RtspMessages.parseSessionHeader(sessionHeader);
                                                handler.onSetupResponse(new SetupResponse(rtspResponse.status, sessionInfo, transportHeader));
                                                return;
                                            }
                                            case 6: {
                                                String rangeHeader = rtspResponse.headers.get("Range");
                                                // Without a Range header the default range is used.
                                                RangeInfo range = rangeHeader == null ? RangeInfo.DEFAULT : RangeInfo.parse(rangeHeader);
                                                ArrayBackedList rtpPacketInfos = ArrayBackedList.EMPTY;
                                                try {
                                                    String rtpInfoHeader = rtspResponse.headers.get("RTP-Info");
                                                    if (rtpInfoHeader != null) {
                                                        rtpPacketInfos = RtpInfoParser.parse(rtspClient.uri, rtpInfoHeader);
                                                    }
                                                } catch (ParseFailure e) {
                                                    // A malformed RTP-Info header leaves the list empty.
                                                }
                                                handler.onPlayResponse(new PlayResponse(rtspResponse.status, range, rtpPacketInfos));
                                                return;
                                            }
                                            case 2:
                                                // The body is parsed as SDP and passed on with the
                                                // headers and status.
                                                handler.onDescribeResponse(new DescribeResponse(rtspResponse.headers, rtspResponse.status, SdpParser.parse(rtspResponse.body)));
                                                return;
                                            case 5:
                                                handler.onAcknowledged();
                                                return;
                                            default:
                                                throw new IllegalStateException();
                                        }
                                    // A redirect sets the session state to 0 unless it is -1, then
                                    // resends method code 2 to the new location.
                                    case 301:
                                    case 302:
                                        if (rtspClient.rtspState != -1) {
                                            rtspClient.rtspState = 0;
                                        }
                                        String locationHeader = rtspResponse.headers.get("Location");
                                        if (locationHeader == null) {
                                            rtspClient.listener.onSessionError("Redirection without new location.", null);
                                            return;
                                        }

                                        // User info from the Location URI is stored apart and
                                        // removed from the URI kept for later requests.
                                        Uri location = Uri.parse(locationHeader);
                                        rtspClient.uri = RtspMessages.stripUserInfo(location);
                                        rtspClient.userInfo = RtspMessages.parseUserInfo(location);

                                        // The request carries the current session id, a single
                                        // Accept header for application/sdp and the new URI.
                                        messageSender.send(messageSender.buildRequest(2, rtspClient.sessionId, CompactMap.create(1, new Object[]{"Accept", "application/sdp"}, null), rtspClient.uri));
                                        return;
                                    case 401:
                                        // With no user info, or after one retry, a 401 becomes a
                                        // failure named by the method followed by 401.
                                        if (rtspClient.userInfo == null || rtspClient.authRetried) {
                                            RtspSession.dispatchError(rtspClient, new RtspFailure(RtspMessages.methodName(requestMethod) + ' ' + rtspResponse.status));
                                            return;
                                        }
                                        FixedList<String> authenticateHeaders = rtspResponse.headers.values.get(HeaderSet.canonicalName("WWW-Authenticate"));
                                        // An empty challenge list raises ParseFailure, which
                                        // becomes a session error.
                                        if (authenticateHeaders.isEmpty()) {
                                            throw ParseFailure.malformed("Missing WWW-Authenticate header in a 401 response.", null);
                                        }

                                        // Each challenge is parsed in turn and the last one is
                                        // kept, unless one has scheme 2, which stops the scan and
                                        // is kept instead.
                                        for (int i = 0; i < authenticateHeaders.size(); i++) {
                                            rtspClient.authInfo = RtspMessages.parseAuthenticationHeader(authenticateHeaders.get(i));
                                            if (rtspClient.authInfo.scheme == 2) {
                                                break;
                                            }
                                        }
                                        // The last request is resent with the chosen auth info,
                                        // and the retry flag makes the next 401 fail instead.
                                        messageSender.retryLastRequest();
                                        rtspClient.authRetried = true;
                                        return;
                                    case 461:
                                        String transportHeader = request.headers.get("Transport");
                                        // For method code 10 whose requested Transport lacks TCP
                                        // the failure is an UnsupportedTransportFailure; otherwise
                                        // it is a plain RtspFailure.
                                        RtspFailure rtspException = requestMethod == 10 && !transportHeader.contains("TCP") ? new UnsupportedTransportFailure(RtspMessages.methodName(requestMethod) + ' ' + rtspResponse.status) : new RtspFailure(RtspMessages.methodName(requestMethod) + ' ' + rtspResponse.status);
                                        RtspSession.dispatchError(rtspClient, rtspException);
                                        return;
                                    default:
                                        // Any other status becomes a failure named by the method
                                        // and status, for example the method name followed by 404.
                                        RtspSession.dispatchError(rtspClient, new RtspFailure(RtspMessages.methodName(requestMethod) + ' ' + rtspResponse.status));
                                }
                            } catch (ParseFailure | IllegalArgumentException e) {
                                RtspSession.dispatchError(rtspClient, new RtspFailure(e));
                            }
                        }
                        return;
                    } else {
                        // Anything that is not a response must match the request line pattern, or
                        // checkArgument throws.
                        Pattern requestLinePattern = RtspMessages.REQUEST_LINE_PATTERN;
                        Matcher requestMatcher = requestLinePattern.matcher(response.get(0));
                        Checks.checkArgument(requestMatcher.matches());
                        String methodString = requestMatcher.group(1);
                        int method = RtspMessages.parseMethod(methodString);
                        String uriString = requestMatcher.group(2);
                        Uri requestUri = Uri.parse(uriString);
                        int messageBodyIndex = response.indexOf("");
                        Checks.checkArgument(messageBodyIndex > 0);

                        // Headers and body are split exactly as for a response, so the same
                        // empty-line rule applies.
                        List<String> headers = response.subList(1, messageBodyIndex);
                        HeaderBuilder headerBuilder = new HeaderBuilder();
                        headerBuilder.addAll(headers);
                        HeaderSet headerSet = new HeaderSet(headerBuilder);
                        LineJoiner bodyJoiner = new LineJoiner(RtspMessages.LINE_SEPARATOR, 1);
                        List<String> bodyLines = response.subList(messageBodyIndex + 1, response.size());
                        String body = bodyJoiner.join(bodyLines);
                        RtspRequestMessage request = new RtspRequestMessage(requestUri, method, headerSet, body);
                        // A missing or non-numeric CSeq makes parseInt throw here, before any
                        // reply is sent.
                        int cseq = Integer.parseInt(request.headers.get("CSeq"));

                        RtspSession ownerSession = messageSender.owner;
                        // The reply carries the session's user agent and session id and echoes the
                        // request's CSeq.
                        HeaderBuilder replyHeaderBuilder = new HeaderBuilder(ownerSession.userAgent, ownerSession.sessionId, cseq);
                        // Every request received here is answered with status 405, whatever its
                        // method.
                        RtspResponseMessage reply = new RtspResponseMessage(405, new HeaderSet(replyHeaderBuilder));

                        int responseCode = reply.status;
                        // The reply must carry a CSeq, which the header builder took from the
                        // request.
                        Checks.checkArgument(reply.headers.get("CSeq") != null);

                        ListBuilder responseBuilder = new ListBuilder();
                        String statusText = null;
                        ArrayBackedList responseLines = null;
                        // With 405 from above, this switch yields "Method Not Allowed".
                        switch (responseCode) {
                            case 200:
                                statusText = "OK";
                                break;
                            case 461:
                                statusText = "Unsupported Transport";
                                break;
                            case 500:
                                statusText = "Internal Server Error";
                                break;
                            case 505:
                                statusText = "RTSP Version Not Supported";
                                break;
                            case 301:
                                statusText = "Move Permanently";
                                break;
                            case 302:
                                statusText = "Move Temporarily";
                                break;
                            case 400:
                                statusText = "Bad Request";
                                break;
                            case 401:
                                statusText = "Unauthorized";
                                break;
                            case 404:
                                statusText = "Not Found";
                                break;
                            case 405:
                                statusText = "Method Not Allowed";
                                break;
                            case 454:
                                statusText = "Session Not Found";
                                break;
                            case 455:
                                statusText = "Method Not Valid In This State";
                                break;
                            case 456:
                                statusText = "Header Field Not Valid";
                                break;
                            case 457:
                                statusText = "Invalid Range";
                                break;
                            default:
                                Fail.unsupportedValue();
                                break;
                        }
                        // An unknown status code leaves the message unbuilt.
                        if (statusText != null) {
                            // The reply is written as the status line, one "Name: value" line per
                            // header value, an empty line and then the body.
                            responseBuilder.add("RTSP/1.0 " + responseCode + " " + statusText);
                            HeaderMultimap headerValues = reply.headers.values;
                            Iterator<String> iterator = headerValues.backingMap.keySet().elementIterator();
                            while (iterator.hasNext()) {
                                String header = iterator.next();
                                FixedList values = headerValues.get(header);
                                for (int i = 0; i < values.size(); i++) {
                                    responseBuilder.add(String.format(Locale.US, "%s: %s", header, values.get(i)));
                                }
                            }
                            responseBuilder.add("");
                            responseBuilder.add(reply.body);
                            responseLines = responseBuilder.build();
                        }
                        // The same lines are logged and then written to the channel.
                        RtspSession.logMessage(ownerSession, responseLines);
                        ownerSession.messageChannel.write(responseLines);
                        // Keeps the next outgoing CSeq above the server's: nextCseq 5 with
                        // incoming 7 gives 8, while an incoming 3 leaves it at 5.
                        messageSender.nextCseq = Math.max(messageSender.nextCseq, cseq + 1);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, checked ones included, since run cannot declare
            // them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception can be thrown here;
        // nothing is ever returned, and the return type only lets callers write throw.
        throw (T) thrown;
    }
}
