package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Test
    public void binderHolderReturnsTheBinderLastAssigned() {
        BinderHolder holder = new BinderHolder();
        assertNull(holder.asBinder());
        holder.binder = new Binder();
        assertSame(holder.binder, holder.asBinder());
    }

    @Test
    public void byteBufferHolderRewindsToTheFirstByte() {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {1, 2, 3});
        buffer.get();
        buffer.limit(2);
        RewinderFactory factory = new ByteBufferHolder.ByteBufferFactory();
        assertEquals(ByteBuffer.class, factory.getDataClass());
        assertSame(buffer, factory.build(buffer).rewindAndGet());
        assertEquals(0, buffer.position());
        assertEquals(2, buffer.limit());
    }

    @Test
    public void completableTaskRunsItsListenerOnTheMainThreadOnlyAfterSuccess() {
        List<Boolean> runs = new ArrayList<>();
        CompletableTask task = new CompletableTask();
        task.addRequestListener(new MultiListener(0, (Runnable) () -> runs.add(Looper.myLooper() == Looper.getMainLooper())));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(task.isRequested());
        assertTrue(runs.isEmpty());
        task.completion.setResult("done");
        assertTrue(task.isRequested());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), runs);

        CompletableTask failed = new CompletableTask();
        failed.addRequestListener(new MultiListener(0, (Runnable) () -> runs.add(false)));
        failed.completion.setException(new Exception("failed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed.isRequested());
        assertEquals(List.of(true), runs);
    }

    @Test
    public void indexedChannelSourceOpensTheLayoutsNextEntry() {
        ChannelProvider provider = new ChannelProvider() {};
        IndexedChannel channel = new IndexedChannelSource(provider, i -> i * 10, 0).open();
        assertSame(provider, channel.provider);
        assertEquals(10, channel.index);
    }

    @Test
    public void nonCancellingChildScopeOutlivesAFailedChild() {
        NonCancellingChildScope scope = new NonCancellingChildScope(EmptyCoroutineContext.INSTANCE, new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {}
        });
        JobKt.Job(scope).completeExceptionally(new IllegalStateException("child failed"));
        assertTrue(scope.isActive());
    }
}
