/*
 * Decides, from the kind code fixed at construction, what a() builds around the given object and
 * what class b() reports. Kind 0 wraps a ByteBuffer in a TypedRewinder and reports ByteBuffer.
 * Kind 1 wraps any object but has no class to report. Every other kind handles a
 * ParcelFileDescriptor.
 */
package app.fetch;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g_2;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

import rewind.TypedRewinder;

public final class FetcherFactory implements f_2 {
    public final int kind;

    public FetcherFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final g_2 a(Object obj) {
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                return new TypedRewinder(3, byteBuffer);
            case 1:
                return new h_2(obj);
            // Any code other than 0 or 1 ends up here, so the object must be a
            // ParcelFileDescriptor or the cast throws.
            default:
                return new h_2((ParcelFileDescriptor) obj);
        }
    }

    @Override
    public final Class b() {
        switch (this.kind) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // For kind 1, a() still builds its wrapper, but asking b() for the class always
                // fails.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }
}
