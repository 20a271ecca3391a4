/*
 * In mode 0, as used by IDENTITY, the input comes back unchanged. In any other mode it reaches
 * through the frame drawable's loader and decoder to a byte buffer and returns those bytes wrapped
 * in a BytesWrapper. Bytes come straight from the backing array only when the recorded slice spans
 * the whole array; otherwise they are copied into a new array.
 */
package stream.transform;

import slice.ArraySlice;

import load.Options;

import engine.PressureViewModel;

import bytes.BytesWrapper;

import animation.FrameDrawable;

import animation.FrameLoader;

import buffers.BufferCache;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ReadOnlyBufferTransform implements StreamTransform {
    
    public static final ReadOnlyBufferTransform IDENTITY = new ReadOnlyBufferTransform(0);
    
    /**
     * 0 selects pass-through; every other value selects the byte extraction path.
     */
    public final int mode;
    
    public ReadOnlyBufferTransform(int mode) {
        this.mode = mode;
    }
    
    @Override
    public final PressureViewModel transform(PressureViewModel buffer, Options options) {
        switch (mode) {
            case 0:
                return buffer;
            default:
                {
                    // Assumes buffer.get() is a FrameDrawable whose loader is a FrameLoader; any
                    // other type fails with ClassCastException.
                    ByteBuffer data = ((FrameLoader) ((FrameDrawable) buffer.get()).state.loader).decoder.data.asReadOnlyBuffer();
                    AtomicReference bufferRef = BufferCache.BUFFER_REF;
                    ArraySlice slice;
                    if (!data.isReadOnly() && data.hasArray()) {
                        byte[] array = data.array();
                        int arrayOffset = data.arrayOffset();
                        int limit = data.limit();
                        slice = new ArraySlice();
                        slice.data = array;
                        slice.offset = arrayOffset;
                        slice.limit = limit;
                    } else {
                        slice = null;
                    }
                    byte[] bytes;
                    // reuse the backing array only when it covers the whole buffer
                    if (slice != null && slice.offset == 0 && slice.limit == ((byte[]) slice.data).length) {
                        bytes = data.array();
                    } else {
                        // A separate view has its own position, so the source buffer is left as it
                        // was; copying from index 0 to the limit gives a 100-byte array for a
                        // limit of 100.
                        ByteBuffer copy = data.asReadOnlyBuffer();
                        bytes = new byte[copy.limit()];
                        ((Buffer) copy).position(0);
                        copy.get(bytes);
                    }
                    return new BytesWrapper(bytes);
                }
        }
    }
}
