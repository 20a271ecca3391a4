package app.speech;

// Left out of the build (excluded-sources.txt): the app's code cut from SpeechEventHandler, verbatim from the first
// commit (the class keeps a commented copy at the cut): mode 2's start of the intro tour on the vertical form's first
// show (BindingSetupContinuation runs the tour of app/speech/Onboarding.kt, excluded: its showcase library is
// missing). Restore it in SpeechEventHandler.java when the tour compiles, and delete it here.


public final class SpeechEventHandler extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object o)
    {
        switch (this.mode) {
        case 2: {
                    VerticalDataViewModel model2 = hostFragment.getViewModel();
                    wd.C_2.u(
                        LifecycleOwnerKt.getLifecycleScope(
                            hostFragment.getViewLifecycleOwner()
                        ),
                        null,
                        0,
                        new BindingSetupContinuation(
                            hostFragment,
                            null
                        ), 3
                    );
        }
        }
    }
}
