package pdfviewer;

import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.extras.ui.PdfView;

import listeners.ScaleChangeHandler;
import androidx.viewpager.widget.PagerAdapter;
import timber.log.Timber;
import zoom.ZoomableImageView;

public final class PdfPageAdapter extends PagerAdapter {
   public final PdfView pdfView;

   /**
    * Removes the page view whose tag equals the given object from the given {@link ViewGroup}.
    */
   @Override
    public final void destroyItem( ViewGroup collection,  int position,  Object view) {
      for(int i = 0; i < collection.getChildCount(); ++i) {
         View current = collection.getChildAt(i);
         if (current.getTag().equals(view)) {
            collection.removeView(current);
            return;
         }
      }
   }

   /**
    * Gets the page count of the open document, or 0 when no renderer is open.
    */
   @Override
    public final int getCount() {
      int counter = PdfView.COUNTER;
      synchronized (pdfView.rendererLock) {
         PdfRenderer r = pdfView.renderer;
         return r != null ? r.getPageCount() : 0;
      }
   }

   /**
    * Creates the view for the page at the given position and renders the page into it.
    */
   @Override
   public final Object instantiateItem(final ViewGroup collection, final int position) {
      Timber.i("Scheduling pdf page: " + position);
      final ZoomableImageView pageView = new ZoomableImageView(pdfView.getContext());

      pageView.setOnScaleChangeListener(new ScaleChangeHandler(this, 2, pageView));
      try {
         PdfView.renderPage(pdfView, position, pageView);
         pageView.setTag(position);
         collection.addView(pageView);
      } catch (Exception e) {
         Timber.e(e);
      }
      return position;
   }

   /**
    * Check if a page is a view from the object.
    */
   @Override
    public final boolean isViewFromObject(View view,  Object object) {
      return view.getTag().equals(object);
   }

   public PdfPageAdapter(PdfView view) {

      this.pdfView = view;
   }
}
