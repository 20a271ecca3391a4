/*
 * Immutable description of a single overlay step: the anchor point, the shape style and the effect
 * that draw it, and an optional tooltip view. The constructor rejects a null anchor, shape or
 * effect; view may be null.
 */
package app.overlay2;

import android.graphics.PointF;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import effect.OverlayEffect;
import app.pulse.ShapeStyle;

public final class OverlayStep {
  public final PointF anchor;
  public final ShapeStyle shape;
  public final OverlayEffect effect;
  public final View view;

  public OverlayStep(PointF pointF, ShapeStyle shapeStyle, OverlayEffect overlayEffect, View view) {
    Intrinsics.checkNotNullParameter(pointF, "anchor");
    Intrinsics.checkNotNullParameter(shapeStyle, "shape");
    Intrinsics.checkNotNullParameter(overlayEffect, "effect");
    this.anchor = pointF;
    this.shape = shapeStyle;
    this.effect = overlayEffect;
    this.view = view;
  }
}
