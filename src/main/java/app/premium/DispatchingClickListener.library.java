/*
 * On a click with kind 7, assembles the arguments for a Material date-range picker. It builds
 * calendar constraints, chooses the month the picker opens on, and packs the selector, the
 * constraints and fixed text settings into a Bundle for a new picker object. Every text and button
 * entry is 0 or null except the title resource id.
 */
package app.premium;

// Left out of the build (excluded-sources.txt): Material Components' MaterialDatePicker.Builder.build() and
// CalendarConstraints.Builder.build() as the minifier inlined them into DispatchingClickListener case 7 (the filter
// sheet's date-range picker), verbatim from the first commit. The case calls the served builder instead.

public final class DispatchingClickListener implements View.OnClickListener {
    public final void onClick(View view) {
        switch (kind) {
            case 7:
                y_2 selector = new y_2();
                a_2 constraintsBuilder = new a_2();
                constraintsBuilder.a = a_2.f;
                constraintsBuilder.b = a_2.g;
                constraintsBuilder.e = new g_2(Long.MIN_VALUE);
                long timeInMillis = B_2.d().getTimeInMillis();
                // e is replaced here, so a() sees the value built from B_2.d()'s time, not the one
                // built from Long.MIN_VALUE.
                constraintsBuilder.e = new f_2(timeInMillis);
                // a() turns the builder fields into constraints whose q, K and M are read below.
                com.google.android.material.datepicker.c_2 constraints = constraintsBuilder.a();
                r_2 openAt = null;
                // Opens at the month of the first selected day, else the current month, else the first allowed month.
                if (constraints.M == null) {
                    boolean isEmpty = selector.b().isEmpty();
                    r_2 end = constraints.K;
                    r_2 start = constraints.q;
                    if (!isEmpty) {
                        // Only the first element that b() yields is tried. It is kept only when
                        // a(start) >= 0 and a(end) <= 0, so a value equal to either bound passes.
                        r_2 selectedMonth = r_2.c((Long) selector.b().iterator().next());
                        if (selectedMonth.a(start) < 0 || selectedMonth.a(end) > 0) {
                            selectedMonth = null;
                        }
                        if (selectedMonth != null) {
                            openAt = selectedMonth;
                        }
                    }
                    if (openAt == null) {
                        // The current time gets the same bounds test. If it fails too, openAt
                        // stays null and start is used as it is.
                        r_2 currentMonth = new r_2(B_2.d());
                        if (currentMonth.a(start) < 0 || currentMonth.a(end) > 0) {
                            currentMonth = null;
                        }
                        openAt = currentMonth;
                    }
                    if (openAt != null) {
                        start = openAt;
                    }
                    // M is written only when it was null, so a value already set on the
                    // constraints is kept.
                    constraints.M = start;
                }
                p_2 rangePicker = new p_2();
                Bundle arguments = new Bundle();
                arguments.putInt("OVERRIDE_THEME_RES_ID", 0);
                arguments.putParcelable("DATE_SELECTOR_KEY", selector);
                arguments.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
                arguments.putParcelable("DAY_VIEW_DECORATOR_KEY", null);
                // The title comes from this resource id, while its text key stays null.
                arguments.putInt("TITLE_TEXT_RES_ID_KEY", 2131952169);
                arguments.putCharSequence("TITLE_TEXT_KEY", null);
                arguments.putInt("INPUT_MODE_KEY", 0);
                arguments.putInt("POSITIVE_BUTTON_TEXT_RES_ID_KEY", 0);
                arguments.putCharSequence("POSITIVE_BUTTON_TEXT_KEY", null);
                arguments.putInt("POSITIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
                arguments.putCharSequence("POSITIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
                arguments.putInt("NEGATIVE_BUTTON_TEXT_RES_ID_KEY", 0);
                arguments.putCharSequence("NEGATIVE_BUTTON_TEXT_KEY", null);
                arguments.putInt("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
                arguments.putCharSequence("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
                // The Bundle goes to the new picker through l0. The picker is only a local here
                // and is not returned.
                rangePicker.l0(arguments);
        }
    }
}
