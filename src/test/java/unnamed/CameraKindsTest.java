/*
 * Robolectric tests of the camera dispatch kinds that SmallKindsTest.run routes. Each test has a
 * GlSurfaceProcessor and a capture handler whose pending request's callback records every value it
 * gets, and each use of its executor, into seen; assertions then compare seen with the expected
 * order. Work on the GL thread is awaited by queueing a task on the processor's executor and
 * blocking on it, which also drains everything queued before it.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static unnamed.SmallKindsTest.run;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraKindsTest {
    private final List<Object> seen = new ArrayList<>();
    private final GlSurfaceProcessor processor = new GlSurfaceProcessor();
    private final CaptureRequestHandler handler = new CaptureRequestHandler();
    /**
     * Records "closed" when its one method runs; only the aborted test expects that entry.
     */
    private final ImageHandle image = () -> seen.add("closed");

    public CameraKindsTest() {
        handler.currentRequest = new PendingCapture(new CaptureCallback() {
            public Executor executor() {
                // Records "executor" and then runs the command at once, so seen shows each use of
                // the executor in order.
                return command -> {
                    seen.add("executor");
                    command.run();
                };
            }

            public void onImageCaptured(ImageHandle captured) {
                seen.add(captured);
            }

            public void onBitmapCaptured(Bitmap bitmap) {
                seen.add(bitmap);
            }

            public void onOutputCaptured(CaptureOutput output) {
                seen.add(output);
            }
        });
    }

    private void onGlThread(Runnable task) throws Exception {
        // Blocks up to five seconds; the GL thread runs tasks in order, so returning means every
        // earlier task has run.
        CompletableFuture.runAsync(task, processor.glExecutor).get(5, SECONDS);
    }

    @Test
    public void inputSurfaceIsProvidedOnTheGlThreadAndReleasedWhenDone() throws Exception {
        CameraSurfaceRequest secondary = new CameraSurfaceRequest(false, new Size(1280, 720));
        // Kind 1 runs on the GL thread; each request adds to inputSurfaceCount and fills one
        // texture slot.
        onGlThread(() -> run(1, processor, secondary));
        CameraSurfaceRequest primary = new CameraSurfaceRequest(true, new Size(640, 480));
        onGlThread(() -> run(1, processor, primary));
        assertEquals(2, processor.inputSurfaceCount);
        assertTrue(secondary.surface.isValid());
        assertNotNull(processor.secondaryTexture);
        assertNotNull(processor.primaryTexture);
        secondary.releaseSurface();
        // The empty GL task waits out the release queued by releaseSurface before the checks.
        onGlThread(() -> {});
        assertFalse(secondary.surface.isValid());
        assertNull(processor.secondaryTexture);
        // Only the released request's slot is cleared; the primary texture remains.
        assertNotNull(processor.primaryTexture);
    }

    @Test
    public void inputSurfaceOffTheGlThreadFailsTheCheck() throws Exception {
        // Waits for the renderer's init, queued by the processor's constructor, before the call
        // from the test thread that must fail.
        onGlThread(() -> {});
        assertThrows(IllegalStateException.class, () -> run(1, processor, new CameraSurfaceRequest(true, new Size(640, 480))));
    }

    @Test
    public void outputSurfaceIsRegisteredUntilTheOutputCloses() throws Exception {
        SurfaceOutputRequest output = new SurfaceOutputRequest(new Surface(new SurfaceTexture(3)));
        // Kind 2 runs on the test thread and registers the surface with both the renderer and the
        // processor's map.
        run(2, processor, output);
        assertEquals(List.of(output.surface), processor.renderer.outputSurfaces);
        assertSame(output.surface, processor.outputSurfaces.get(output));
        output.close();
        // close runs its callback on its executor; the empty GL task waits for it before both
        // collections must be empty.
        onGlThread(() -> {});
        assertTrue(processor.renderer.outputSurfaces.isEmpty());
        assertTrue(processor.outputSurfaces.isEmpty());
    }

    @Test
    public void surfaceRequestReachesThePreviewHandler() {
        CameraSurfaceRequest request = new CameraSurfaceRequest(true, new Size(640, 480));
        // The method reference is a PreviewSurfaceHandler recording what it gets; kind 23 must
        // pass the request unchanged.
        run(23, (PreviewSurfaceHandler) seen::add, request);
        assertEquals(List.of(request), seen);
    }

    @Test
    public void capturedImageAndOutputReachTheCallbackOnItsExecutor() {
        // Setting captureCompleter first lets kind 24 pass; the next test shows kind 24 failing
        // without it.
        handler.currentRequest.captureCompleter.set(null);
        run(24, handler, image);
        assertTrue(handler.currentRequest.complete);
        CaptureOutput output = new CaptureOutput();
        run(26, handler, output);
        // Every value is dispatched through the callback's executor, so each follows an "executor"
        // entry.
        assertEquals(List.of("executor", image, "executor", output), seen);
    }

    @Test
    public void captureBeforeTheImageFailsTheCheck() {
        assertEquals("onImageCaptured() must be called before onFinalResult()",
                assertThrows(IllegalStateException.class, () -> run(24, handler, image)).getMessage());
        assertThrows(IllegalStateException.class, () -> run(26, handler, new CaptureOutput()));
        // Neither failing call reaches the callback or its executor.
        assertTrue(seen.isEmpty());
    }

    @Test
    public void bitmapReachesTheCallbackOnItsExecutor() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        run(25, handler, bitmap);
        assertEquals(List.of("executor", bitmap), seen);
    }

    @Test
    public void abortedCaptureClosesTheImageAndDispatchesNothing() {
        handler.currentRequest.aborted = true;
        run(24, handler, image);
        run(25, handler, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        run(26, handler, new CaptureOutput());
        // With the request aborted, kinds 24 to 26 dispatch nothing and only the image is closed.
        assertEquals(List.of("closed"), seen);
    }
}
