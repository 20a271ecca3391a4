package app.overlay2;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared factories. PLAIN_PAINT makes a default Paint. CLEAR_PAINT makes one whose drawing erases
 * destination pixels. Each call to invoke() returns a new Paint.
 */
public final class PaintFactory extends Lambda implements Function0 {
  public static final PaintFactory PLAIN_PAINT = new PaintFactory(0, 0);
  public static final PaintFactory CLEAR_PAINT = new PaintFactory(0, 1);
  public final int kind;

  public PaintFactory(int arity, int kind) {
    super(arity);
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return new Paint();
      default: {
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return paint;
      }
    }
  }
}
