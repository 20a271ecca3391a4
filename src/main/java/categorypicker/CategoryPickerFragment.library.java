package categorypicker;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: Material's ChipGroup.check body
// (CheckableGroup lookup, check and state-change notice) that R8 inlined into onViewCreated (then Z);
// CategoryPickerFragment.java calls the real chipGroup.check(i).

public class CategoryPickerFragment {
    public final void Z(View view, Bundle bundle) {
        Jc.o_2 checkableGroup = chipGroup.Q;
        t6.g_2 chipItem = (t6.g_2) ((HashMap) checkableGroup.L).get(i);
        // An id with no chip in the group's map changes nothing, and i() runs only when a()
        // accepts the chip.
        if (chipItem != null && checkableGroup.a(chipItem)) {
            checkableGroup.i();
        }
    }
}
