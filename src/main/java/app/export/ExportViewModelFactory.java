/*
 * Creates the ExportViewModel from the dependencies that ExportFragmentBase.injectOnce assigns to
 * its fields.
 */
package app.export;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cards.CardFactory;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import app.di.component.UserDataController;

import kotlin.jvm.internal.Intrinsics;

import dagger.Lazy;

public final class ExportViewModelFactory implements ViewModelProvider.Factory {
    public UserDataController data;
    public CategoryFlyweight category;
    public Context context;
    public Lazy revenue;
    /**
     * Built on each injection in injectOnce and handed to the view model this factory creates.
     */
    public CardFactory progressCards;

    @Override
    public final ViewModel create(Class cls) {
        // create ignores the requested class and always returns an ExportViewModel; every field
        // must be set first, otherwise the matching throwUninitializedPropertyAccessException call
        // throws and no view model is made.
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context2 = null;
        }
        UserDataController userDataController = this.data;
        if (userDataController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            userDataController = null;
        }
        CategoryFlyweight categoryFlyweight = this.category;
        if (categoryFlyweight == null) {
            Intrinsics.throwUninitializedPropertyAccessException("category");
            categoryFlyweight = null;
        }
        CardFactory cardFactory = this.progressCards;
        if (cardFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressCardsFactory");
            cardFactory = null;
        }
        Lazy revenue2 = this.revenue;
        if (revenue2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("revenue");
            revenue2 = null;
        }
        return new ExportViewModel(context2, userDataController, categoryFlyweight, cardFactory, revenue2);
    }
}
