// Left out of the build: the parts of app.overlay.DelegateHolder that R8 merged in from library internals (Mobile
// Ads SDK, kotlin-reflect descriptors, lifecycle view-model store, Material swipe-dismiss and bottom-sheet insets, Wear
// data map, Hilt component holders) and the app members that wait for missing types (
// buildDependencies: the PendingWrite view binding); kept verbatim.
import accessibility.FilterSuspendKt;
import adparams.AdFormatInfo;
import async.HealthConnectUtilsKt;
import base.ComponentContextWrapper;
import checks.NullChecks;
import client.ContextHolder;
import collections.ListUtils;
import app.tasks2.PendingWrite;
import container.ServiceContainer;
import defaults.DefaultValues;
import deferred.DeferredHandler;
import deps.DependencyProvider;
import descriptors.ClassEntry;
import descriptors.ClassifierEntry;
import descriptors.FragmentProvider;
import descriptors.PackageFragment;
import deserialization.DeserializedFragment;
import di.ValueProvider;
import events.ListDelegate;
import extras.EmptyExtras;
import extras.ExtrasBundle;
import holders.NumberChangeListener;
import inapp.DisplayRegistrar;
import inject.ModuleProvider;
import app.input.TagsInputFragment;
import javaload.GeneratedComponentHolder;
import javaload.JavaPackage;
import jobs.AdRunnable;
import lookup.LookupSource;
import metadata.ClassData;
import metadata.ClassDataLookup;
import names.ClassIdentifier;
import names.QualifiedName;
import packages.JavaNameResolverKt;
import wearable.parcel.DataMapHolder;
import reflect.ReflectionHelper;
import reflectjava.JavaClassRef;
import scopes.Scope;
import scoping.Scoped;
import sheet.InsetsCallback;
import sheet.SheetDialog;
import signals.SignalGenerator;
import signals.WebViewInit;
import tags.Tag;
import tags.TagEditDialog;
import tags.TagEditListener;
import tasks.CancelListener;
import tasks.CancellationRelay;
import tasks.PendingTask;
import tasks.ResultListener;
import tasks.TaskContinuation;
import types.ClassRef;
import utils.BillingViewModel;
import utils.Checks;
import utils.SignalReporter;
import viewmodel.FieldProvider;
import viewmodel.ViewModelProviderFactory;
import viewsupport.InsetsListener;
import viewsupport.ViewInsets;
import viewsupport.ViewSupport;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.s0_2;
import com.google.android.gms.internal.ads.Dl;
import com.google.android.gms.internal.ads.F7_2;
import com.google.android.gms.internal.ads.Qe;
import com.google.android.gms.internal.ads.Zw;
import com.google.android.gms.internal.ads.d7_2;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.id_2;
import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.r7_2;
import com.google.android.gms.internal.ads.xb_2;
import com.google.android.gms.internal.ads.yl;
import com.google.android.gms.internal.ads.ze;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
/**
 * Each instance carries one payload whose class depends on how it was built, and every interface
 * method casts payload to the class it expects, so calling a method meant for another setup fails
 * with a ClassCastException. type records which constructor was used: 16 for a data map, 14 for a
 * string array, 15 for a view-model provider, otherwise the kind passed in.
 */
public final class DelegateHolder implements Qe, TaskContinuation, CancelListener, DeferredHandler, Zw, ClassDataLookup, FilterSuspendKt, TagEditListener, ValueCallback, InsetsListener, IntPairCallback {

    /**
     * Kind 4 takes DefaultValues.DEFAULT and kind 6 a NumberChangeListener built with 7. Every
     * other kind gets a new ConcurrentHashMap; Java still routes 6 to its own case although
     * default is written first, and each break stops fall-through.
     */
    public DelegateHolder(int kind) {
        this.type = kind;

        switch (kind) {
            case 4:
                this.payload = DefaultValues.DEFAULT;
                break;
            default:
                this.payload = new ConcurrentHashMap();
                new AtomicInteger(0);
                break;

            case 6:
                this.payload = new NumberChangeListener(7);
                break;
        }
    }

    /**
     * Copies the holder's map into a new HashMap before wrapping it read-only, so later changes to
     * the holder's map do not show through here.
     */
    public DelegateHolder(DataMapHolder holder) {
        this.type = 16;
        this.payload = Collections.unmodifiableMap(new HashMap(holder.dataMap));
    }

    /**
     * The array is sized to the list; toString reads it as name and value pairs, so an odd
     * trailing entry is never printed.
     */
    public DelegateHolder(HealthConnectUtilsKt kt) {
        this.type = 14;
        ArrayList arrayList = kt.entries;
        this.payload = (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    /**
     * Extras come from the owner's g() when the owner is an n_2 instance, else
     * EmptyExtras.INSTANCE. The resulting provider becomes the payload that getViewModelForKey and
     * buildDependencies read.
     */
    public DelegateHolder(s0_2 owner, p0_2 factory) {
        this.type = 15;

        NullChecks.checkParameterNotNull(owner, "owner");
        NullChecks.checkParameterNotNull(factory, "factory");
        r0_2 store = owner.i();
        ExtrasBundle defaultCreationExtras;
        if (owner instanceof n_2) {
            defaultCreationExtras = ((n_2) owner).g();
        } else {
            defaultCreationExtras = EmptyExtras.INSTANCE;
        }
        this.type = 15;

        NullChecks.checkParameterNotNull(store, "store");
        NullChecks.checkParameterNotNull(factory, "factory");
        NullChecks.checkParameterNotNull(defaultCreationExtras, "defaultCreationExtras");
        ViewModelProviderFactory viewModelProviderFactory = new ViewModelProviderFactory(store, factory, defaultCreationExtras);
        this.payload = viewModelProviderFactory;
    }

    /**
     * g7_2.a(context) runs first on both paths. Only when both boolean lookups are true is an
     * AdRunnable handed to id_2.b's execute, followed by an early return; otherwise a new xb_2
     * built from the context and adFormat.format receives the callbacks, so exactly one path runs
     * per call.
     */
    public static void initializeAds(Context context, AdFormatInfo adFormat, r7_2 callbacks) {
        g7_2.a(context);
        if (((Boolean) F7_2.j.q()).booleanValue()) {
            d7_2 flag = g7_2.K9;
            ContextHolder contextHolder = ContextHolder.INSTANCE;
            if (((Boolean) contextHolder.flags.a(flag)).booleanValue()) {
                id_2.b.execute(new AdRunnable(context, adFormat, callbacks, 25, false));
                return;
            }
        }
        new xb_2(context, adFormat.format).i(callbacks);
    }

    /**
     * All four arguments are ignored; the only effect is calling e0 on the payload's adView,
     * skipped when none is set.
     */
    @Override
    public void F(String email, int verificationCode, String description, boolean terms) {
        PageTask pageTask = (PageTask) this.payload;
        ze adView = pageTask.adView;
        if (adView != null) {
            adView.e0();
        }
    }

    /**
     * Providers 0 and 2 are wrapped by Scoped.wrap while provider 1 stays bare, and each of the
     * four module providers (indices 4, 5, 2, 3) takes all three. The later ones read the fields
     * back, so the three field assignments must come before any module provider is built.
     */
    public PendingWrite buildDependencies() {
        ViewModelProviderFactory viewModelProviderFactory = (ViewModelProviderFactory) this.payload;
        if (viewModelProviderFactory == null) {
            throw new IllegalStateException(ViewModelProviderFactory.class.getCanonicalName() + " must be set");
        }
        PendingWrite pendingWrite = new PendingWrite(5);

        pendingWrite.provider0 = Scoped.wrap(new FieldProvider(viewModelProviderFactory, 0));
        ValueProvider cachedProvider = Scoped.wrap(new FieldProvider(viewModelProviderFactory, 2));
        pendingWrite.provider2 = cachedProvider;
        FieldProvider fieldProvider = new FieldProvider(viewModelProviderFactory, 1);
        pendingWrite.provider1 = fieldProvider;
        pendingWrite.moduleProvider4 = Scoped.wrap(new ModuleProvider((ValueProvider) pendingWrite.provider0, cachedProvider, fieldProvider, 4));
        pendingWrite.moduleProvider5 = Scoped.wrap(new ModuleProvider((ValueProvider) pendingWrite.provider0, (ValueProvider) pendingWrite.provider2, (FieldProvider) pendingWrite.provider1, 5));
        pendingWrite.moduleProvider2 = Scoped.wrap(new ModuleProvider((ValueProvider) pendingWrite.provider0, (ValueProvider) pendingWrite.provider2, (FieldProvider) pendingWrite.provider1, 2));
        pendingWrite.moduleProvider3 = Scoped.wrap(new ModuleProvider((ValueProvider) pendingWrite.provider0, (ValueProvider) pendingWrite.provider2, (FieldProvider) pendingWrite.provider1, 3));
        return pendingWrite;
    }

    /**
     * Works only on instances built with kind 6, whose payload is a NumberChangeListener; its
     * target must be a ResultListener, which receives a null result.
     */
    public void clearPendingCallbacks() {
        ResultListener resultListener = (ResultListener) ((NumberChangeListener) this.payload).target;
        resultListener.setResult(null);
    }

    /**
     * When the behavior's check allows dismissal, the view shifts one full width sideways and
     * turns transparent. With d 0 the shift is left in right-to-left layouts and right otherwise;
     * d 1 reverses that; any other d shifts right. The check's result is returned either way.
     */
    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.payload;
        boolean canDismiss = swipeDismissBehavior.w(view);

        if (canDismiss) {
            WeakHashMap weakHashMap = ViewSupport.registry;
            boolean rtl = false;
            if (view.getLayoutDirection() == 1) {
                rtl = true;
            }
            int direction = swipeDismissBehavior.d;
            view.offsetLeftAndRight((direction == 0 && rtl) || (direction == 1 && !rtl) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
        }
        return canDismiss;
    }

    /**
     * Passes cancellation on to the task held by the payload relay.
     */
    @Override
    public void onCanceled() {
        ((CancellationRelay) this.payload).task.setCanceled();
    }

    /**
     * Logs the throwable and reports its message with the current retry count. A retry happens
     * only when the C8 lookup is true, initialization has not succeeded and the count before
     * incrementing is below the D8 limit. With a limit of 2, failures at counts 0 and 1 retry; the
     * third sees 2, stops, and leaves the count at 3.
     */
    @Override
    public void h0(Throwable throwable) {
        ServiceContainer.INSTANCE.environment.g("SignalGeneratorImpl.initializeWebViewForSignalCollection", throwable);
        Pair[] pairs = new Pair[2];
        SignalGenerator generator = (SignalGenerator) this.payload;
        Dl logger = generator.logger;
        yl logContext = generator.logContext;
        pairs[0] = new Pair<>("sgf_reason", throwable.getMessage());
        AtomicInteger retryCount = generator.retryCount;
        pairs[1] = new Pair<>("sgi_rn", Integer.toString(retryCount.get()));
        SignalReporter.report(logger, logContext, "sgf", pairs);
        od_2.d("Failed to initialize webview for loading SDKCore. ", throwable);
        d7_2 retryFlag = g7_2.C8;
        ContextHolder contextHolder = ContextHolder.INSTANCE;
        if (((Boolean) contextHolder.flags.a(retryFlag)).booleanValue()) {
            if (!generator.initialized.get() && retryCount.getAndIncrement() < ((Integer) contextHolder.flags.a(g7_2.D8)).intValue()) {
                generator.retryInitialization();
            }
        }
    }

    /**
     * Sets initialized only when the same C8 lookup that gates retries is true; that stops h0 from
     * retrying. With the lookup false the success is logged but initialized stays unset.
     */
    @Override
    public void i(Object response) {
        WebViewInit result = (WebViewInit) response;
        od_2.b("Initialized webview successfully for SDKCore.");
        if (((Boolean) ContextHolder.INSTANCE.flags.a(g7_2.C8)).booleanValue()) {
            Pair[] pairs = new Pair[1];
            SignalGenerator generator = (SignalGenerator) this.payload;
            pairs[0] = new Pair<>("sgi_rn", Integer.toString(generator.retryCount.get()));
            SignalReporter.report(generator.logger, generator.logContext, "sgs", pairs);
            generator.initialized.set(true);
        }
    }

    public n0_2 getViewModel(Class cls) {
        ClassRef classRef = ReflectionHelper.getClassRef(cls);
        return getViewModelForKey(classRef);
    }

    /**
     * The key is a fixed prefix plus the qualified name, so one class always maps to one entry in
     * the provider. Classes without a qualified name are rejected before any lookup.
     */
    public n0_2 getViewModelForKey(ClassRef kClass) {
        NullChecks.checkParameterNotNull(kClass, "modelClass");
        String qualifiedName = kClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
        String str = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName);
        return ((ViewModelProviderFactory) this.payload).get(kClass, str);
    }

    /**
     * Nested classes resolve recursively outermost first. For C nested in B nested in A in package
     * p, A comes from p's first package fragment, then B is looked up by simple name in A's inner
     * scope, then C in B's. A missing step, or a classifier that is not a ClassEntry, yields null.
     */
    public ClassEntry findClassDescriptor(JavaClassRef javaClassImpl) {
        NullChecks.checkParameterNotNull(javaClassImpl, "javaClass");
        QualifiedName fqName = javaClassImpl.getFqName();
        JavaClassRef outerClass = null;
        Class declaringClass = javaClassImpl.klass.getDeclaringClass();
        if (declaringClass != null) {
            outerClass = new JavaClassRef(declaringClass);
        }
        if (outerClass != null) {
            ClassEntry outerDescriptor = findClassDescriptor(outerClass);
            Scope innerScope = outerDescriptor != null ? outerDescriptor.getInnerScope() : null;
            ClassifierEntry classifier = innerScope != null ? innerScope.findClassifier(javaClassImpl.getName(), LookupSource.FROM_JAVA_LOADER) : null;
            return classifier instanceof ClassEntry ? (ClassEntry) classifier : null;
        }
        // Only top-level classes reach this point; their package is the parent of the qualified
        // name.
        QualifiedName parentName = fqName.parent();
        NullChecks.checkExpressionNotNull(parentName, "parent(...)");
        JavaNameResolverKt javaNameResolverKt = (JavaNameResolverKt) this.payload;
        JavaPackage javaPackage = (JavaPackage) ListUtils.firstOrNull(javaNameResolverKt.getPackageFragments(parentName));
        if (javaPackage != null) {
            GeneratedComponentHolder resolver = javaPackage.components.resolver;
            return resolver.resolveClass(javaClassImpl.getName(), javaClassImpl);
        }
        return null;
    }

    /**
     * Checks.verify runs before subscribing. A fresh listener carries the provider into the
     * subscription, and the returned registration overwrites whatever the registrar held.
     */
    @Override
    public void handle(DependencyProvider provider) {
        Checks.verify();
        DisplayRegistrar registrar = (DisplayRegistrar) this.payload;
        ListDelegate delegate = registrar.registry;
        NumberChangeListener numberChangeListener = new NumberChangeListener(14, false);

        numberChangeListener.target = provider;
        registrar.registration = delegate.subscribe("fiam", numberChangeListener);
    }

    /**
     * Each insets change replaces the dialog's callback: the previous one is removed from the
     * behavior's W list, a new one is built from the container and these insets and given the
     * window, then added unless already present. Repeated calls therefore do not pile up callbacks
     * from this method, and the insets are returned unchanged.
     */
    @Override
    public ViewInsets onApplyInsets(View view, ViewInsets insets) {
        SheetDialog sheetDialog = (SheetDialog) this.payload;
        InsetsCallback currentCallback = sheetDialog.insetsCallback;
        if (currentCallback != null) {
            BottomSheetBehavior bottomSheetBehavior = sheetDialog.behavior;
            ArrayList arrayList = bottomSheetBehavior.W;
            arrayList.remove(currentCallback);
        }
        InsetsCallback newCallback = new InsetsCallback(sheetDialog.sheetContainer, insets);
        sheetDialog.insetsCallback = newCallback;
        newCallback.setWindow(sheetDialog.getWindow());
        InsetsCallback installedCallback = sheetDialog.insetsCallback;
        BottomSheetBehavior bottomSheetBehavior2 = sheetDialog.behavior;
        ArrayList arrayList2 = bottomSheetBehavior2.W;
        if (!arrayList2.contains(installedCallback)) {
            arrayList2.add(installedCallback);
        }
        return insets;
    }

    /**
     * Fragments are scanned in the order returned; non-deserialized ones are skipped and the first
     * non-null class data wins. Null means no fragment had the class.
     */
    @Override
    public ClassData findClassData(ClassIdentifier classId) {
        NullChecks.checkParameterNotNull(classId, "classId");
        QualifiedName packageFqName = classId.getPackageFqName();
        NullChecks.checkExpressionNotNull(packageFqName, "getPackageFqName(...)");
        for (PackageFragment fragment : (ArrayList<PackageFragment>) BillingViewModel.collectPackageFragments((FragmentProvider) this.payload, packageFqName)) {
            if (fragment instanceof DeserializedFragment) {
                ClassData classData = ((DeserializedFragment) fragment).classDataFinder.findClassData(classId);
                if (classData != null) {
                    return classData;
                }
            }
        }
        return null;
    }

    /**
     * The task argument is ignored; the list holds one result per task in the payload collection,
     * in its iteration order.
     */
    @Override
    public Object then(PendingTask task) {
        ArrayList list = new ArrayList<>();
        for (PendingTask item : (Collection<PendingTask>) this.payload) {
            list.add(item.getResult());
        }
        return list;
    }

    /**
     * Only type 14 prints its pairs; for the array a, 1, b, 2 the result is "a: 1", a newline, "b:
     * 2" and a newline.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 14:
                // The payload holds alternating names and values.
                StringBuilder sb = new StringBuilder();
                String[] strArr = (String[]) this.payload;
                // Integer division drops an unpaired last entry: five entries print two lines.
                int length = strArr.length / 2;
                for (int pair = 0; pair < length; pair++) {
                    int index = pair * 2;
                    String str = null;
                    sb.append((index < 0 || index >= strArr.length) ? null : strArr[index]);
                    sb.append(": ");
                    if (++index >= 0 && index < strArr.length) {
                        str = strArr[index];
                    }
                    sb.append(str);
                    sb.append("\n");
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
