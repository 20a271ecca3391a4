package com.ralbelix.myheart.pdf;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: androidx viewpager's
// PagerAdapter.notifyDataSetChanged body that R8 inlined into onPause; PdfViewActivity.java calls
// adapter.notifyDataSetChanged().

import android.database.DataSetObserver;

import com.ralbelix.extras.ui.PdfView;

public class PdfViewActivity {
    public final void onPause(PdfView view) {
        final g3.a_2 adapter = view.pager.getAdapter();
        if (adapter != null) {
            // The observer field is read and called while holding the adapter's lock; a null
            // observer is skipped.
            synchronized (adapter) {
                final DataSetObserver observer = adapter.b;
                if (observer != null) {
                    observer.onChanged();
                }
            }
            // Registered observers are told after the single observer, outside the lock.
            adapter.a.notifyChanged();
        }
    }
}
