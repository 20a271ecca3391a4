package app.input;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: kotlin-stdlib's
// CharSequence.split body that R8 inlined into processResults; SpeechListener.java calls the real split.

public final class SpeechListener implements RecognitionListener {
    public final void processResults(ArrayList results) {
        // The cast is unchecked; an element that is not a String throws when read.
        for (String result : (ArrayList<String>) results) {
            String[] delimiters = {" "};
            String delimiter = delimiters[0];
            List parts;
            // The delimiter is always a single space, so only the else branch is ever taken.
            if (delimiter.length() == 0) {
                td.i ranges = ud.e_2.G(result, delimiters, false, 0);
                Pb.o_2 rangeIterable = new Pb.o_2(2, ranges);
                ArrayList rangeParts = new ArrayList<>(Pb.s_2.p(rangeIterable));
                parts = rangeParts;
                for (Iterator rangeIterator = ranges.iterator(); rangeIterator.hasNext();) {
                    ic.d_2 range = (ic.d_2) rangeIterator.next();
                    rangeParts.add(ud.e_2.O(result, range));
                }
            } else {
                parts = ud.e_2.L(0, result, delimiter, false);
            }
            // One entry is added per result, in the results' order, after whatever splitResults
            // already holds.
            splitResults.add(parts);
        }
    }
}
