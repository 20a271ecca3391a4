/*
 * Supplies the objects that one activity and its fragments need, on top of the application-wide
 * providers in AppComponentImpl and the retained ComponentModule. The constructor sets up the
 * activity-scoped providers. The inject methods then copy singletons and newly built objects into
 * an activity's fields. The two entry points hand the same three components down to the view-model
 * factories and to each fragment's component. Providers wrapped in DoubleCheck build once per
 * ActivityModule; the others build on every get.
 */
package app.base;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.di.component.UserDataController;
import app.filter3.EditFilterForm;
import app.filter3.FilterForm;
import app.filter3.PaywallController;
import app.measurement.DataFilter;
import app.home.ItemsFactory;
import app.preferences.AppPreferencesProvider;
import app.premium.PremiumStateHolder;

import com.google.android.gms.internal.auth.NavigationController;
import com.ralbelix.myheart.DataFilterCreatorActivity;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.input.ItemEditActivity;
import com.ralbelix.myheart.pdf.PdfViewActivity;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import cards.CardFactory;
import pdfview.PdfPresenter;

import wear.WearHelper;

import dagger.Lazy;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Provider;

/**
 * Activity component: injects the hosting activity, holds the activity-scoped providers and builds
 * one fragment component per injected fragment.
 */
public final class ActivityModule implements ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint {
    /**
     * appModule holds the singletons and componentModule the activity-retained component; both are
     * passed unchanged to fragment components and view-model factories.
     */
    public final AppComponentImpl appModule;
    public final ComponentModule componentModule;
    public final Activity activity;
    /**
     * Activity-scoped: every screen of this activity shares the one navigator.
     */
    public final Provider mediatorProvider;
    /**
     * The activity's billing manager (MyHeartActivity sets it up in onCreate) and the home's menu
     * items, one per activity.
     */
    public final Provider dataProvider;
    public final Provider itemsFactoryProvider;
    /**
     * The same billing manager, taken on first use; the stats screen reads its premium state from it.
     */
    public final Lazy revenue;

    public ActivityModule(AppComponentImpl appModule, ComponentModule componentModule, Activity activity) {
        this.appModule = appModule;
        this.componentModule = componentModule;
        this.activity = activity;
        // Cached by DoubleCheck, so the first get builds the PaywallController, and
        // injectMyHeartActivity and every later caller receive that same instance.
        this.mediatorProvider = DoubleCheck.provider(new Provider() {
            @Override
            public Object get() {
                return paywallController();
            }
        });
        // Left uncached, so each get calls getSubscriptionController anew; the cast means that
        // only a MyHeartActivity can answer without a ClassCastException.
        this.dataProvider = new Provider() {
            @Override
            public Object get() {
                return ((MyHeartActivity) activity).getSubscriptionController();
            }
        };
        // Must follow the dataProvider assignment, because DoubleCheck.lazy takes the field's
        // value at this moment; the lazy then keeps whatever its first get returns.
        this.revenue = DoubleCheck.lazy(dataProvider);
        this.itemsFactoryProvider = DoubleCheck.provider(new Provider() {
            @Override
            public Object get() {
                // ItemsFactory receives dataProvider itself rather than its value, so the billing
                // manager is looked up only when the factory calls get.
                return new ItemsFactory(activity, dataProvider, (UserDataController) appModule.dataControllerProvider.get(),
                        new AppPreferencesProvider(activity), (FragmentActivity) activity);
            }
        });
    }

    /**
     * Not cached: every call builds a new NavigationController, so the paywall controller and
     * MyHeartActivity each hold their own.
     */
    public final NavigationController navigationController() {
        return new NavigationController((Application) appModule.context());
    }

    public final PaywallController paywallController() {
        PaywallController controller = new PaywallController(activity);
        controller.premiumDataStream = (PremiumStateHolder) appModule.premiumStateProvider.get();
        controller.remoteConfigController = (CalmPresenterFactory) appModule.remoteConfigProvider.get();
        controller.settingsStore = navigationController();
        return controller;
    }

    /**
     * data is assigned first because the WearHelper built at the end reads activity.data; mediator
     * is the activity-scoped PaywallController shared with any other caller of mediatorProvider.
     */
    public final void injectMyHeartActivity(MyHeartActivity activity) {
        activity.data = (UserDataController) appModule.dataControllerProvider.get();
        activity.remoteConfigController = (CalmPresenterFactory) appModule.remoteConfigProvider.get();
        activity.mediator = (PaywallController) mediatorProvider.get();
        activity.layoutModeManager = navigationController();
        activity.wear = new WearHelper(activity, activity.data);
    }

    public final void injectItemEditActivity(ItemEditActivity activity) {
        activity.presenter = (UserDataController) appModule.dataControllerProvider.get();
        activity.viewModel = (CalmPresenterFactory) appModule.remoteConfigProvider.get();
    }

    /** The PDF viewer's presenter over the current user's records, one per viewer. */
    public final void injectPdfViewActivity(PdfViewActivity activity) {
        // The CardFactory shares the same data controller and category flyweight singletons as the
        // presenter.
        UserDataController data = (UserDataController) appModule.dataControllerProvider.get();
        CategoryFlyweight category = (CategoryFlyweight) appModule.categoryFlyweightProvider.get();
        activity.presenter = new PdfPresenter(data, category, new CardFactory(appModule.context(), data, category));
    }

    /**
     * The filter creator's form: a new filter, or with a FILTER_ID extra (the filters list's edit)
     * the stored filter of the current user with its tags and categories, edited in place.
     */
    public final void injectDataFilterCreatorActivity(DataFilterCreatorActivity activity) {
        UserDataController data = (UserDataController) appModule.dataControllerProvider.get();
        // -1 stands for an absent extra and leads to a blank FilterForm.
        long filterId = activity.getIntent().getLongExtra("FILTER_ID", -1L);
        // The search runs on an io thread while the caller blocks in blockingGet. A null from the
        // callable completes the Maybe empty, and blockingGet then yields null. Example: FILTER_ID
        // 5 with no stored filter 5 for the current user gives null, so the activity gets a plain
        // FilterForm.
        DataFilter filter = filterId == -1L ? null : Maybe.fromCallable(() -> {
            for (Object item : data.filters.getFilters(data.getCurrentUser())) {
                DataFilter stored = (DataFilter) item;
                if (stored.id == filterId) {
                    // Tags and categories are loaded only for the matching filter, before it is
                    // handed to EditFilterForm.
                    data.filters.loadTags(stored);
                    data.filters.loadCategories(stored);
                    return stored;
                }
            }
            return (DataFilter) null;
        }).subscribeOn(Schedulers.io()).blockingGet();
        activity.controller = filter == null ? new FilterForm(activity, data) : new EditFilterForm(activity, filter, data);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Only the view models named in the key set are built through Hilt's map (ViewModelModule);
        // every other view model falls through to the default factory.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                ViewModelModule.keys(), new ViewModelModule.Builder(appModule, componentModule));
    }

    /**
     * Each builder holds one fragment; if fragment() is not called before build(), the
     * AppComponent receives null.
     */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        final ActivityModule activityModule = this;
        return new FragmentComponentBuilder() {
            public Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public AppComponent build() {
                return new AppComponent(activityModule.appModule, activityModule.componentModule, activityModule, fragment);
            }
        };
    }
}
