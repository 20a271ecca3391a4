/*
 * Card view showing trend rows for systolic, diastolic, pulse, map, pp and weight, each with a
 * value, a difference and an arrow. The constructor inflates the layout, looks up each required
 * child by id, fails with the missing view's resource name if one is absent, and then reads two
 * colours from the theme. setModel fills each row from an IntelligenceProgressCardItem, skipping
 * rows whose value is null and hiding the weight row unless its value is positive. applyTrend
 * picks the arrow icon and tint for one row.
 */
package app.di.component;

import app.internal.utils.ViewFinder;

import app.databinding.TrendCardBinding;

import app.ui.cards.IntelligenceProgressCardItem;
import app.ui.cards.ValueWithDifference;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralbelix.extras.ui.DividerGradient;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TrendCardView extends FrameLayout {
    /**
     * Last item passed to setModel; it is stored before the null check, so a null argument is kept
     * here even though setModel then throws.
     */
    public IntelligenceProgressCardItem model;
    /**
     * Holds the child views found in the constructor; each setModel update goes through it.
     */
    public final TrendCardBinding binding;
    /**
     * Opaque fixed colours used for value text: argb(255, 100, 0, 0) is fully opaque with red at
     * 100 of 255, and the next three follow the same pattern.
     */
    public final int darkRedColor = Color.argb(255, 100, 0, 0);
    public final int darkBlueColor = Color.argb(255, 0, 0, 100);
    public final int darkGreenColor = Color.argb(255, 0, 100, 0);
    public final int brownColor = Color.argb(255, 100, 50, 50);
    /**
     * Tint for a falling trend (trend -1), used for both the arrow and the difference text.
     */
    public final int lightGreenColor = Color.argb(255, 0, 150, 0);
    /**
     * Tint for a rising trend; it is not final because the constructor overwrites this initial
     * value with a theme colour.
     */
    public int lightRedColor = Color.argb(255, 150, 0, 0);
    /**
     * Tint for a flat trend, read from the theme in the constructor.
     */
    public final int neutralColor;

    // A trend of -1 means falling, 1 rising, anything else flat.
    public final void applyTrend(ValueWithDifference valueWithTrend, ImageView imageView, TextView textView) {
        // Trends outside -1 and 1, such as 2, also get the flat icon and the neutral colour.
        if (valueWithTrend.getTrend() == -1) {
            imageView.setImageResource(2131231134);
            // Falling values are tinted green and rising ones red, on both the arrow icon and the
            // difference text.
            imageView.setColorFilter(this.lightGreenColor);
            textView.setTextColor(this.lightGreenColor);
        } else if (valueWithTrend.getTrend() == 1) {
            imageView.setImageResource(2131231136);
            imageView.setColorFilter(this.lightRedColor);
            textView.setTextColor(this.lightRedColor);
        } else {
            imageView.setImageResource(2131231135);
            imageView.setColorFilter(this.neutralColor);
            textView.setTextColor(this.neutralColor);
        }
    }

    /**
     * Returns the item last passed to setModel, or null before any call.
     */
    public final IntelligenceProgressCardItem getModel() {
        return this.model;
    }

    /**
     * Updates only the rows whose values are present; a null field leaves whatever an earlier call
     * wrote into that row's text, colour and arrow.
     */
    public final void setModel(IntelligenceProgressCardItem value) {
        Unit unit2;
        this.model = value;
        // A null item throws NullPointerException here, after model has already been replaced.
        Intrinsics.checkNotNull(value);
        // Each row block reads its field once into a local; the views come from the binding built
        // in the constructor.
        if (value.systolic != null) {
            ValueWithDifference valueWithTrend = value.systolic;
            // Systolic, diastolic, pulse and weight values get a fixed colour; map and pp values
            // keep the layout's colour.
            this.binding.sysValue.setTextColor(this.darkRedColor);
            this.binding.sysValue.setText(valueWithTrend.formatValue());
            // formatValue and formatDifference supply the two texts, and applyTrend recolours the
            // difference view right after.
            this.binding.sysDelta.setText(valueWithTrend.formatDifference());
            ImageView imageView = this.binding.sysTrend;
            Intrinsics.checkNotNullExpressionValue(imageView, "sysTrend");
            // The delta text view is passed in so applyTrend colours it together with the arrow.
            applyTrend(valueWithTrend, imageView, this.binding.sysDelta);
        }
        Intrinsics.checkNotNull(value);
        if (value.diastolic != null) {
            ValueWithDifference valueWithTrend2 = value.diastolic;
            this.binding.diaValue.setTextColor(this.darkBlueColor);
            this.binding.diaValue.setText(valueWithTrend2.formatValue());
            this.binding.diaDelta.setText(valueWithTrend2.formatDifference());
            ImageView imageView2 = this.binding.diaTrend;
            Intrinsics.checkNotNullExpressionValue(imageView2, "diaTrend");
            applyTrend(valueWithTrend2, imageView2, this.binding.diaDelta);
        }
        Intrinsics.checkNotNull(value);
        if (value.pulse != null) {
            ValueWithDifference valueWithTrend3 = value.pulse;
            this.binding.pulseValue.setTextColor(this.darkGreenColor);
            this.binding.pulseValue.setText(valueWithTrend3.formatValue());
            this.binding.pulseDelta.setText(valueWithTrend3.formatDifference());
            ImageView imageView3 = this.binding.pulseTrend;
            Intrinsics.checkNotNullExpressionValue(imageView3, "pulseTrend");
            applyTrend(valueWithTrend3, imageView3, this.binding.pulseDelta);
        }
        Intrinsics.checkNotNull(value);
        // The map row follows the same steps as the rows above but sets no value colour.
        if (value.map != null) {
            ValueWithDifference valueWithTrend4 = value.map;
            this.binding.mapValue.setText(valueWithTrend4.formatValue());
            this.binding.mapDelta.setText(valueWithTrend4.formatDifference());
            ImageView imageView4 = this.binding.mapTrend;
            Intrinsics.checkNotNullExpressionValue(imageView4, "mapTrend");
            applyTrend(valueWithTrend4, imageView4, this.binding.mapDelta);
        }
        Intrinsics.checkNotNull(value);
        if (value.pp != null) {
            ValueWithDifference valueWithTrend5 = value.pp;
            this.binding.ppValue.setText(valueWithTrend5.formatValue());
            this.binding.ppDelta.setText(valueWithTrend5.formatDifference());
            ImageView imageView5 = this.binding.ppTrend;
            Intrinsics.checkNotNullExpressionValue(imageView5, "ppTrend");
            applyTrend(valueWithTrend5, imageView5, this.binding.ppDelta);
        }
        // The divider is coloured from the item's category colour on every call, regardless of
        // which rows were filled.
        this.binding.divider.setColor(value.categoryColor);
        View weightContainer = this.binding.weightContainer;
        // unit2 records whether the weight row was filled: Unit when shown, null otherwise.
        ValueWithDifference valueWithTrend6 = value.weight;
        if (valueWithTrend6 != null) {
            // Weight must be strictly positive to show; a value of 0.0 or below is treated like a
            // missing weight.
            ValueWithDifference weightModel = valueWithTrend6.value > 0.0f ? valueWithTrend6 : null;
            if (weightModel != null) {
                Intrinsics.checkNotNullExpressionValue(weightContainer, "weightContainer");
                // 0 is View.VISIBLE; the container is made visible again in case an earlier call
                // hid it.
                weightContainer.setVisibility(0);
                this.binding.weightValue.setTextColor(this.brownColor);
                this.binding.weightValue.setText(weightModel.formatValue());
                this.binding.weightDelta.setText(weightModel.formatDifference());
                ImageView imageView6 = this.binding.weightTrend;
                Intrinsics.checkNotNullExpressionValue(imageView6, "weightTrend");
                // Only a positive weight reaches applyTrend; a non-positive weight never changes
                // the arrow.
                applyTrend(weightModel, imageView6, this.binding.weightDelta);
                unit2 = Unit.INSTANCE;
            } else {
                unit2 = null;
            }
        } else {
            unit2 = null;
        }
        // Example: weight 72.5 sets unit2 to Unit and the row stays visible; a weight of 0.0 or a
        // null weight leaves unit2 null and the row is hidden.
        if (unit2 == null) {
            Intrinsics.checkNotNullExpressionValue(weightContainer, "weightContainer");
            // 8 is View.GONE, so the hidden row takes no layout space.
            weightContainer.setVisibility(8);
        }
        // Both titles are set on every call, even when none of the rows changed.
        this.binding.title1.setText(value.title1);
        this.binding.title2.setText(value.title2);
    }

    /**
     * Inflates and checks the card layout, builds the binding and resolves theme colours; it
     * returns normally only if each required child exists.
     */
    public TrendCardView(Context context) {
        // Passes a null AttributeSet, so no XML attributes reach the FrameLayout.
        super(context, null);
        // The inflater comes from the given context, so the layout is inflated with that context's
        // theme.
        LayoutInflater from = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // a child of this view.
        View inflate = from.inflate(2131558654, this, false);
        addView(inflate);
        // ih always holds the id being looked up, so the exception after the nested checks names
        // exactly the first child that was missing.
        int ih = 2131361937;
        // Each lookup runs only after the previous one succeeded; the first null skips the rest
        // and falls through to the exception.
        TableLayout tableLayout = (TableLayout) ViewFinder.find(inflate, 2131361937);
        if (tableLayout != null) {
            ih = 2131362106;
            // Each found view is cast to its expected widget type; a view of another type under
            // that id throws ClassCastException instead of reaching the exception below.
            TextView textView = (TextView) ViewFinder.find(inflate, 2131362106);
            if (textView != null) {
                ih = 2131362107;
                TextView textView2 = (TextView) ViewFinder.find(inflate, 2131362107);
                if (textView2 != null) {
                    ih = 2131362108;
                    ImageView imageView = (ImageView) ViewFinder.find(inflate, 2131362108);
                    if (imageView != null) {
                        ih = 2131362157;
                        TextView textView4 = (TextView) ViewFinder.find(inflate, 2131362157);
                        if (textView4 != null) {
                            // The inflated root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            ih = 2131362390;
                            TextView textView5 = (TextView) ViewFinder.find(inflate, 2131362390);
                            if (textView5 != null) {
                                ih = 2131362391;
                                TextView textView6 = (TextView) ViewFinder.find(inflate, 2131362391);
                                if (textView6 != null) {
                                    ih = 2131362394;
                                    ImageView imageView2 = (ImageView) ViewFinder.find(inflate, 2131362394);
                                    if (imageView2 != null) {
                                        ih = 2131362600;
                                        TextView textView8 = (TextView) ViewFinder.find(inflate, 2131362600);
                                        if (textView8 != null) {
                                            ih = 2131362601;
                                            TextView textView9 = (TextView) ViewFinder.find(inflate, 2131362601);
                                            if (textView9 != null) {
                                                ih = 2131362604;
                                                ImageView imageView3 = (ImageView) ViewFinder.find(inflate, 2131362604);
                                                if (imageView3 != null) {
                                                    ih = 2131362628;
                                                    TextView textView10 = (TextView) ViewFinder.find(inflate, 2131362628);
                                                    if (textView10 != null) {
                                                        ih = 2131362629;
                                                        TextView textView11 = (TextView) ViewFinder.find(inflate, 2131362629);
                                                        if (textView11 != null) {
                                                            ih = 2131362634;
                                                            ImageView imageView4 = (ImageView) ViewFinder.find(inflate, 2131362634);
                                                            if (imageView4 != null) {
                                                                ih = 2131362759;
                                                                DividerGradient dividerGradient = (DividerGradient) ViewFinder.find(inflate, 2131362759);
                                                                if (dividerGradient != null) {
                                                                    ih = 2131362834;
                                                                    TextView textView12 = (TextView) ViewFinder.find(inflate, 2131362834);
                                                                    if (textView12 != null) {
                                                                        ih = 2131362835;
                                                                        TextView textView13 = (TextView) ViewFinder.find(inflate, 2131362835);
                                                                        if (textView13 != null) {
                                                                            ih = 2131362836;
                                                                            ImageView imageView5 = (ImageView) ViewFinder.find(inflate, 2131362836);
                                                                            if (imageView5 != null) {
                                                                                ih = 2131362877;
                                                                                TextView textView7 = (TextView) ViewFinder.find(inflate, 2131362877);
                                                                                if (textView7 != null) {
                                                                                    ih = 2131362895;
                                                                                    TextView textView14 = (TextView) ViewFinder.find(inflate, 2131362895);
                                                                                    if (textView14 != null) {
                                                                                        ih = 2131362896;
                                                                                        TextView textView15 = (TextView) ViewFinder.find(inflate, 2131362896);
                                                                                        if (textView15 != null) {
                                                                                            ih = 2131362899;
                                                                                            Barrier barrier = (Barrier) ViewFinder.find(inflate, 2131362899);
                                                                                            if (barrier != null) {
                                                                                                ih = 2131362936;
                                                                                                LinearLayout linearLayout = (LinearLayout) ViewFinder.find(inflate, 2131362936);
                                                                                                if (linearLayout != null) {
                                                                                                    ih = 2131362954;
                                                                                                    TextView textView16 = (TextView) ViewFinder.find(inflate, 2131362954);
                                                                                                    if (textView16 != null) {
                                                                                                        ih = 2131362955;
                                                                                                        TextView textView17 = (TextView) ViewFinder.find(inflate, 2131362955);
                                                                                                        if (textView17 != null) {
                                                                                                            ih = 2131362956;
                                                                                                            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.find(inflate, 2131362956);
                                                                                                            if (linearLayout2 != null) {
                                                                                                                ih = 2131362963;
                                                                                                                ImageView imageView6 = (ImageView) ViewFinder.find(inflate, 2131362963);
                                                                                                                if (imageView6 != null) {
                                                                                                                    // The binding gets the found views in constructor
                                                                                                                    // order; swapping two arguments of the same type
                                                                                                                    // still compiles but wires the wrong views.
                                                                                                                    TrendCardBinding trendCardBinding = new TrendCardBinding(textView, textView2, imageView, textView5, textView6, imageView2, textView8, textView9, imageView3, textView10, textView11, imageView4, dividerGradient, textView12, textView13, imageView5, textView14, textView15, textView16, textView17, linearLayout2, imageView6);
                                                                                                                    this.binding = trendCardBinding;
                                                                                                                    // resolveAttribute with resolveRefs true follows
                                                                                                                    // references, and data is then used directly as a
                                                                                                                    // colour int, which assumes the attribute resolves
                                                                                                                    // to a colour value.
                                                                                                                    Resources.Theme theme = context.getTheme();
                                                                                                                    TypedValue typedValue = new TypedValue();
                                                                                                                    theme.resolveAttribute(2130969891, typedValue, true);
                                                                                                                    // neutralColor and binding are final and assigned
                                                                                                                    // only on this path, which is why the failing path
                                                                                                                    // must throw rather than return.
                                                                                                                    this.neutralColor = typedValue.data;
                                                                                                                    Resources.Theme theme2 = context.getTheme();
                                                                                                                    TypedValue typedValue2 = new TypedValue();
                                                                                                                    theme2.resolveAttribute(2130968854, typedValue2, true);
                                                                                                                    // Replaces the hard-coded initial rising-trend
                                                                                                                    // colour with the theme's value.
                                                                                                                    this.lightRedColor = typedValue2.data;
                                                                                                                    // -1 is the colour int 0xFFFFFFFF, opaque white,
                                                                                                                    // used as the divider's end colour.
                                                                                                                    dividerGradient.endColor = -1;
                                                                                                                    // The early return marks success; falling out of the
                                                                                                                    // nested ifs means a child was missing.
                                                                                                                    return;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its resource name for the message; it throws
        // Resources.NotFoundException if the id is unknown.
        String resourceName = inflate.getResources().getResourceName(ih);
        // Construction fails with NullPointerException naming the missing child, so a layout
        // without a required view cannot produce a half-built card.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
