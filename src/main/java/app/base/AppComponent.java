package app.base;

import androidx.fragment.app.Fragment;

import app.backup.EmptyMarker;
import app.chart2.HiltComponentMarker;
import app.filter.FilterMarker;
import app.home.Section;
import app.input.Marker;
import app.speech.SpeechCallback;

import categorypicker.HostComponent;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-level component: one object implements every injector interface and holds the providers
 * built by ProviderFactory for a single host fragment.
 */
public final class AppComponent implements FragmentComponent, GeneratedComponent,
        HostComponent,
        FilterMarker,
        Marker,
        SpeechCallback,
        HiltComponentMarker,
        Section,
        EmptyMarker
{
    public final AppComponentImpl appModule;
    public final ActivityModule activityModule;
    public final Fragment fragment;
    // The fragment providers (ProviderFactory cases 0 to 10: filter tracker and adapter, presenters,
    // navigator, chart and list adapters, mediator, pager adapter, view models) and newRepository /
    // newStore wait for ProviderFactory, AppContainer, AnalyticsModule and ServiceContainer to compile.

    public AppComponent(AppComponentImpl appModule, ComponentModule componentModule, ActivityModule activityModule, Fragment fragment) {
        this.appModule = appModule;
        this.activityModule = activityModule;
        this.fragment = fragment;
    }
}
