/*
 * Binds the simple card layout. bind() looks up four required children of the given CardView and
 * wraps them, or throws an exception that names the first one missing. The binding keeps no state
 * beyond these final view references.
 */
package app.databinding;


import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding {
   public final CardView cardView;
   public final ConstraintLayout contentLayout;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView valueText;
   public CardItemBinding(CardView cardView, ConstraintLayout contentLayout, TextView titleText, TextView subtitleText, TextView valueText) {
      this.cardView = cardView;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.valueText = valueText;
   }

   /**
    * Precondition: view is the card's root and must be a CardView, otherwise the cast at
    * construction throws ClassCastException.
    */
   public static CardItemBinding bind(View view) {
      int id;
      missingId:
      {
         // id is reassigned before each lookup, so when a lookup returns null the block is left
         // with id naming that view. For example, if the title lookup fails, the exception reports
         // the title's resource name rather than the container's.
         id = 2131362024;
         final ConstraintLayout clSimpleCard = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362024);
         if (clSimpleCard != null) {
            id = 2131362263;
            final TextView tvSimpleCardTitle = (TextView) ViewBindings.findChildViewById(view, 2131362263);
            if (tvSimpleCardTitle != null) {
               id = 2131362616;
               final TextView tvSimpleCardSubtitle = (TextView) ViewBindings.findChildViewById(view, 2131362616);
               if (tvSimpleCardSubtitle != null) {
                  id = 2131362894;
                  final TextView tvSimpleCardValue = (TextView) ViewBindings.findChildViewById(view, 2131362894);
                  if (tvSimpleCardValue != null) {
                     return new CardItemBinding((CardView) view, clSimpleCard, tvSimpleCardTitle, tvSimpleCardSubtitle, tvSimpleCardValue);
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
