package app.overlay2;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import bc.a_2;
import cc.m;

/**
 * Shared factories. PLAIN_PAINT makes a default Paint. CLEAR_PAINT makes one whose drawing erases
 * destination pixels. Each call to c() returns a new Paint.
 */
public final class PaintFactory extends m implements a_2 {
  public static final PaintFactory PLAIN_PAINT = new PaintFactory(0, 0);
  public static final PaintFactory CLEAR_PAINT = new PaintFactory(0, 1);
  public final int kind;

  public PaintFactory(int arity, int kind) {
    super(arity);
    this.kind = kind;
  }

  @Override
  public final Object c() {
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
