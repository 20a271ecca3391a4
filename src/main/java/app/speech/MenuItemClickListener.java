package app.speech;

import app.calm.CalmFragment;
import app.delegates.ForwardingAdapter;
import app.internal.utils.DialogHelper;
import app.myheart.worker.StringUtils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import mobi.obsario.translation.Translator;

/**
 * A click runs the branch chosen by action. Any value not listed falls into the default branch.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final int action;
    public final VerticalInputFragment owner;

    public MenuItemClickListener(VerticalInputFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Opens an input dialog. The entered text becomes a tag through
            // WeatherToggleCallback's onTagEntered.
            case 0:
                VerticalInputFragment verticalInputFragment2 = (VerticalInputFragment) this.owner;
                cc.k_2.f(verticalInputFragment2, "this$0");
                DialogHelper.showInputDialog(verticalInputFragment2.s(), verticalInputFragment2.x(2131951783), "", new WeatherToggleCallback(verticalInputFragment2, 2));
                return;
            // Cases 1 to 4 share one pattern. They log a "help" analytics event whose data_type
            // names the topic, then show an info dialog with that topic's message.
            case 1:
                S1.z_2 hostFragment = this.owner;
                cc.k_2.f(hostFragment, "this$0");
                Context context = hostFragment.h0();
                Bundle createBundle = StringUtils.createBundle("data_type", "tags");
                oe.c_2.a.a("Track event %s, with params: %s", new Object[]{"help", createBundle.toString()});
                cc.k_2.e(FirebaseAnalytics.getInstance(context), "getInstance(...)");
                FirebaseAnalytics.getInstance(context).a(createBundle, "help");
                String message = hostFragment.x(2131951946);
                cc.k_2.e(message, "getString(...)");
                p6.b_2 builder = new p6.b_2(hostFragment.h0());
                builder.C(2131951617, null);
                builder.D(2131951941);
                ((k.d_2) builder.L).f = message;
                builder.s();
                return;
            case 2:
                S1.z_2 hostFragment2 = this.owner;
                cc.k_2.f(hostFragment2, "this$0");
                Context context2 = hostFragment2.h0();
                Bundle createBundle2 = StringUtils.createBundle("data_type", "weight");
                oe.c_2.a.a("Track event %s, with params: %s", new Object[]{"help", createBundle2.toString()});
                cc.k_2.e(FirebaseAnalytics.getInstance(context2), "getInstance(...)");
                FirebaseAnalytics.getInstance(context2).a(createBundle2, "help");
                String message2 = hostFragment2.x(2131951947);
                cc.k_2.e(message2, "getString(...)");
                p6.b_2 builder2 = new p6.b_2(hostFragment2.h0());
                builder2.C(2131951617, null);
                builder2.D(2131951941);
                ((k.d_2) builder2.L).f = message2;
                builder2.s();
                return;
            case 3:
                S1.z_2 hostFragment3 = this.owner;
                cc.k_2.f(hostFragment3, "this$0");
                Context context3 = hostFragment3.h0();
                Bundle createBundle3 = StringUtils.createBundle("data_type", "description");
                oe.c_2.a.a("Track event %s, with params: %s", new Object[]{"help", createBundle3.toString()});
                cc.k_2.e(FirebaseAnalytics.getInstance(context3), "getInstance(...)");
                FirebaseAnalytics.getInstance(context3).a(createBundle3, "help");
                String message3 = hostFragment3.x(2131951942);
                cc.k_2.e(message3, "getString(...)");
                p6.b_2 builder3 = new p6.b_2(hostFragment3.h0());
                builder3.C(2131951617, null);
                builder3.D(2131951941);
                ((k.d_2) builder3.L).f = message3;
                builder3.s();
                return;
            case 4:
                S1.z_2 hostFragment4 = this.owner;
                cc.k_2.f(hostFragment4, "this$0");
                Context context4 = hostFragment4.h0();
                Bundle createBundle4 = StringUtils.createBundle("data_type", "oxygen");
                oe.c_2.a.a("Track event %s, with params: %s", new Object[]{"help", createBundle4.toString()});
                cc.k_2.e(FirebaseAnalytics.getInstance(context4), "getInstance(...)");
                FirebaseAnalytics.getInstance(context4).a(createBundle4, "help");
                // This topic's message is a literal run through the Translator, not a string
                // resource.
                String translate = Translator.INSTANCE.translate("Track your blood oxygen saturation on a daily basis, to keep an eye on this important factor");
                p6.b_2 builder4 = new p6.b_2(hostFragment4.h0());
                builder4.C(2131951617, null);
                builder4.D(2131951941);
                ((k.d_2) builder4.L).f = translate;
                builder4.s();
                return;
            // Shows the CalmFragment using the host's r() manager.
            case 5:
                S1.z_2 hostFragment5 = this.owner;
                cc.k_2.f(hostFragment5, "this$0");
                CalmFragment calmFragment = new CalmFragment();
                calmFragment.v0(hostFragment5.r(), (String) null);
                return;
            // Logs the "bp" help event, then shows a dialog with a positive action handled by
            // DialogClickHandler mode 1.
            case 6:
                VerticalInputFragment verticalInputFragment3 = (VerticalInputFragment) this.owner;
                cc.k_2.f(verticalInputFragment3, "this$0");
                Context context5 = verticalInputFragment3.h0();
                Bundle createBundle5 = StringUtils.createBundle("data_type", "bp");
                oe.c_2.a.a("Track event %s, with params: %s", new Object[]{"help", createBundle5.toString()});
                cc.k_2.e(FirebaseAnalytics.getInstance(context5), "getInstance(...)");
                FirebaseAnalytics.getInstance(context5).a(createBundle5, "help");
                p6.b_2 builder5 = new p6.b_2(verticalInputFragment3.h0());
                builder5.D(2131951700);
                builder5.z(2131951943);
                builder5.C(2131952337, new DialogClickHandler(verticalInputFragment3, 1));
                builder5.B(2131951616, null);
                builder5.s();
                return;
            case 7:
                VerticalInputFragment verticalInputFragment4 = (VerticalInputFragment) this.owner;
                cc.k_2.f(verticalInputFragment4, "this$0");
                verticalInputFragment4.getViewModel().handleAction(NoArgEvent.SIXTH);
                return;
            case 8:
                VerticalInputFragment verticalInputFragment5 = (VerticalInputFragment) this.owner;
                cc.k_2.f(verticalInputFragment5, "this$0");
                verticalInputFragment5.getViewModel().handleAction(NoArgEvent.FIFTH);
                return;
            case 9:
                VerticalInputFragment verticalInputFragment6 = (VerticalInputFragment) this.owner;
                cc.k_2.f(verticalInputFragment6, "this$0");
                // haptic must be set before this click. If it is null, the check below throws.
                ForwardingAdapter forwardingAdapter = verticalInputFragment6.haptic;
                if (forwardingAdapter == null) {
                    cc.k_2.m("haptic");
                    throw null;
                }
                // VibrationEffect exists from API 26 on. Older devices use the deprecated
                // duration-only call, also 100 ms.
                if (Build.VERSION.SDK_INT > 26) {
                    ((Vibrator) forwardingAdapter.delegate).vibrate(VibrationEffect.createOneShot(100, 100));
                } else {
                    ((Vibrator) forwardingAdapter.delegate).vibrate(100);
                }
                // The action is sent only after the vibration is started.
                verticalInputFragment6.getViewModel().handleAction(NoArgEvent.FOURTH);
                return;
            case 10:
                VerticalInputFragment verticalInputFragment7 = (VerticalInputFragment) this.owner;
                cc.k_2.f(verticalInputFragment7, "this$0");
                // Confirmation dialog whose positive button runs DialogClickHandler mode 2.
                p6.b_2 builder6 = new p6.b_2(verticalInputFragment7.h0());
                builder6.C(2131951617, new DialogClickHandler(verticalInputFragment7, 2));
                builder6.D(2131952544);
                builder6.z(2131952550);
                builder6.s();
                return;
            case 11:
                VerticalInputFragment verticalInputFragment8 = (VerticalInputFragment) this.owner;
                cc.k_2.f(verticalInputFragment8, "this$0");
                verticalInputFragment8.getViewModel().handleAction(NoArgEvent.SECOND);
                return;
            default:
                VerticalInputFragment verticalInputFragment9 = (VerticalInputFragment) this.owner;
                cc.k_2.f(verticalInputFragment9, "this$0");
                verticalInputFragment9.getViewModel().handleAction(NoArgEvent.THIRD);
                return;
        }
    }
}
