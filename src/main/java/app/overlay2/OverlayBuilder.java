/*
 * Fluent builder for OverlayStep. Each setter stores a value and returns the same builder, and
 * build() copies the current fields into a new step. A fresh builder starts from shared static
 * defaults: anchor (0, 0), a CircleShape of 100f and a DefaultEffect. The step's own view stays
 * null unless overlay() is called.
 */
package app.overlay2;

import android.graphics.PointF;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import effect.DefaultEffect;
import effect.OverlayEffect;
import app.pulse.CircleShape;
import app.pulse.ShapeStyle;

public final class OverlayBuilder {
  /**
   * One PointF shared by every builder that is never given an anchor.
   */
  public static final PointF ZERO_ANCHOR;
  public static final CircleShape DEFAULT_SHAPE;
  public static final DefaultEffect DEFAULT_EFFECT;
  public View view;
  public PointF anchor;
  public ShapeStyle shape;
  public OverlayEffect effect;

  static {
    PointF pointF = new PointF(0.0f, 0.0f);
    ZERO_ANCHOR = pointF;
    CircleShape circleShape = new CircleShape(100.0f);
    DEFAULT_SHAPE = circleShape;
    DefaultEffect defaultEffect = new DefaultEffect();
    DEFAULT_EFFECT = defaultEffect;
  }

  public OverlayBuilder() {
    PointF pointF = ZERO_ANCHOR;
    this.anchor = pointF;
    ShapeStyle shapeStyle = DEFAULT_SHAPE;
    this.shape = shapeStyle;
    OverlayEffect overlayEffect = DEFAULT_EFFECT;
    this.effect = overlayEffect;
  }

  /**
   * OverlayStep rejects a null anchor, shape or effect, so build() throws if shape(null) or
   * style(null) was called.
   */
  public final OverlayStep build() {
    PointF pointF = this.anchor;
    ShapeStyle shapeStyle = this.shape;
    OverlayEffect overlayEffect = this.effect;
    View view = this.view;
    OverlayStep overlayStep = new OverlayStep(pointF, shapeStyle, overlayEffect, view);
    return overlayStep;
  }

  /** Anchors the step to the view (see anchorTo). */
  public final OverlayBuilder target(View view) {
    anchorTo(view);
    return this;
  }

  public final OverlayBuilder shape(ShapeStyle shape) {
    this.shape = shape;
    return this;
  }

  /** The step's own view (its tooltip), laid over the whole overlay. */
  public final OverlayBuilder overlay(View view) {
    this.view = view;
    return this;
  }

  public final OverlayBuilder style(OverlayEffect effect) {
    this.effect = effect;
    return this;
  }

  /**
   * Anchors at the view's centre in window coordinates: location (40, 200) with size 100x50 gives
   * (40 + 50, 200 + 25) = (90, 225). Before layout the width and height are 0, so the anchor lands
   * on the view's top-left corner.
   */
  public final void anchorTo(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    int[] location = new int[2];
    view.getLocationInWindow(location);
    float f = location[0];
    int n = view.getWidth();
    float f2 = (float)n / 2.0f;
    f += f2;
    float f3 = location[1];
    n = view.getHeight();
    f2 = (float)n / 2.0f;
    f3 += f2;
    PointF pointF = new PointF(f, f3);
    this.anchor = pointF;
  }
}
