// Left out of the build: the parts of app.delegates.AnalyticsModule that R8 merged in from library internals
// (Mobile Ads SDK / ExoPlayer in play-services-ads, Firebase Crashlytics settings and headers, kotlin-metadata name
// resolution, Glide decoder registry) and the app members that wait for missing types; kept verbatim.
import app.async.HealthConnectUtilsKt;
import app.crash.CrashReportController;
import app.crash.InstallationIdSource;
import app.myheart.worker.MeasurementsInsertTask;
import app.naming.NameRef;
import app.naming.NameValue;
import app.metadata.BillingViewModel;
import app.metadata.FontLoadResult;
import app.metadata.InputFragment;
import app.metadata.StringTable;
import app.metadata.resolve.Resolver;
import app.tuples.AdsHolder;
import app.dispatch2.JoinUtils;
import app.prefs.Config;
import app.prefs.Prefs;
import app.tasks.ContextHolder;
import app.tasks.Scheduler;
import app.adsconfig.AdsClient;
import app.adsinternal.AdsServices;
import app.appinfo.AppInfo;
import app.disposable.Subscription;
import app.errors.ErrorCounter;
import app.host.HostActivity;
import app.inject.DependencyResolver;
import app.names.Identifier;
import app.observe.Observer;
import app.overlay.DelegateHolder;
import app.registry.DecoderEntry;
import app.report.Reporter;
import auth.DescriptionInputBinding;
import app.rx.CallableSource;
import app.rx.android.MainThread;
import app.rx.observers.ConsumerPair;
import app.rx.schedulers.WorkSchedulers;
import app.rx2.Stream;
import app.screens.BaseActivity;
import app.settings.SettingsResponse;
import app.transaction.NoFraudTransaction;
import app.ui.ConfigHolder;
import app.viewmodel.ViewModelProviderFactory;
import android.app.ProgressDialog;
import android.graphics.Point;
import android.os.RemoteException;
import android.text.TextUtils;
import com.google.android.gms.internal.ads.Al;
import com.google.android.gms.internal.ads.Ev;
import com.google.android.gms.internal.ads.GH;
import com.google.android.gms.internal.ads.Gr;
import com.google.android.gms.internal.ads.Ho;
import com.google.android.gms.internal.ads.JH;
import com.google.android.gms.internal.ads.Jc_2;
import com.google.android.gms.internal.ads.Kz;
import com.google.android.gms.internal.ads.LH;
import com.google.android.gms.internal.ads.MH;
import com.google.android.gms.internal.ads.Mi;
import com.google.android.gms.internal.ads.OA;
import com.google.android.gms.internal.ads.Rl;
import com.google.android.gms.internal.ads.Sv;
import com.google.android.gms.internal.ads.Tv;
import com.google.android.gms.internal.ads.Xu;
import com.google.android.gms.internal.ads.Zw;
import com.google.android.gms.internal.ads.d7_2;
import com.google.android.gms.internal.ads.fh;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.hB;
import com.google.android.gms.internal.ads.i7_2;
import com.google.android.gms.internal.ads.ih;
import com.google.android.gms.internal.ads.jd_2;
import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.qe;
import com.google.android.gms.internal.ads.ra_2;
import com.google.android.gms.internal.ads.s2_2;
import com.google.android.gms.internal.ads.se;
import com.google.android.gms.internal.ads.td_2;
import com.google.android.gms.internal.ads.ud_2;
import com.google.android.gms.internal.ads.wv;
import com.google.android.gms.internal.ads.xb_2;
import com.google.android.gms.internal.ads.xo;
import com.google.android.gms.internal.ads.za_2;
import com.google.android.gms.internal.ads.zl;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;
/**
 * One class serves several unrelated roles: each constructor stores a type code and fills the two
 * shared fields data and extra with that role's objects, and each method casts data and extra back
 * to what its own role stored, so a method called on an instance built by another constructor
 * casts them to the wrong types.
 */
public class AnalyticsModule implements Scheduler, Observer, Resolver, jd_2, Reporter, OA, Zw, JH, OnApplyWindowInsetsListener, CalendarComparator {
    /**
     * Type 24 keeps the host activity in data and starts extra as an empty concurrent map.
     */
    public AnalyticsModule(HostActivity hostActivity) {
        this.type = 24;
        this.data = hostActivity;
        this.extra = new ConcurrentHashMap();
    }

    /**
     * Type 16 reverses the layout of type 24: the map goes in data, where putAdIdentifiers writes,
     * and the argument goes in extra, which executeTask reads.
     */
    public AnalyticsModule(Al al) {
        this.type = 16;
        this.extra = al;
        this.data = new ConcurrentHashMap();
    }

    /**
     * Type 6 serves buildPath, getPath, getString and isFlagSet; both arguments are required
     * non-null, with the string table in data and the entry list in extra.
     */
    public AnalyticsModule(StringTable table, BillingViewModel qualifiedNames) {
        this.type = 6;
        Intrinsics.checkNotNullParameter(table, "strings");
        Intrinsics.checkNotNullParameter(qualifiedNames, "qualifiedNames");
        this.data = table;
        this.extra = qualifiedNames;
    }

    /**
     * Only codes 18 and 21 fill the fields here, and any other code leaves data and extra as they
     * are; code 21 gives the name list and the name-to-entries map that findSubscribers walks.
     */
    public AnalyticsModule(int i) {
        this.type = i;
        switch (i) {
            case 18:
                pk pool = new pk(25);
                this.data = pool;
                this.extra = new Rl(16, pool);
                return;
            case 21:
                this.data = new ArrayList();
                this.extra = new HashMap();
                return;
            default:
                return;
        }
    }

    /**
     * Type 11 stores the binding's context in data, which toString prints as the request; getClass
     * fails early with a NullPointerException when url is null, before url is wrapped into extra.
     */
    public AnalyticsModule(DescriptionInputBinding descriptionInputBinding) {
        this.type = 11;
        this.data = (NoFraudTransaction) descriptionInputBinding.context;
        HealthConnectUtilsKt headers = (HealthConnectUtilsKt) descriptionInputBinding.url;
        headers.getClass();
        this.extra = new DelegateHolder(headers);
    }

    public AnalyticsModule(final DependencyResolver dependencyResolver, HashMap hashMap, HashMap hashMap2) {
        this.type = 5;
        this.data = dependencyResolver;
        this.extra = hashMap;
    }

    /**
     * Type 3 keeps the url in data, where parseSettingsResponse names it in its failure log; a
     * null url is rejected before either field is set.
     */
    public AnalyticsModule(String str, ErrorCounter errorCounter) {
        this.type = 3;
        if (str == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.extra = errorCounter;
        this.data = str;
    }

    /**
     * Fills the factory's header map in this order; putHeader drops any header whose value is
     * null, so a missing device model or OS version leaves that header out. The installation id is
     * read anew on each call.
     */
    public static void addCrashlyticsHeaders(ViewModelProviderFactory viewModelProviderFactory, AppInfo appInfo) {
        putHeader(viewModelProviderFactory, "X-CRASHLYTICS-GOOGLE-APP-ID", appInfo.googleAppId);
        putHeader(viewModelProviderFactory, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(viewModelProviderFactory, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.6.4");
        putHeader(viewModelProviderFactory, "Accept", "application/json");
        putHeader(viewModelProviderFactory, "X-CRASHLYTICS-DEVICE-MODEL", appInfo.deviceModel);
        putHeader(viewModelProviderFactory, "X-CRASHLYTICS-OS-BUILD-VERSION", appInfo.osBuildVersion);
        putHeader(viewModelProviderFactory, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appInfo.osDisplayVersion);
        putHeader(viewModelProviderFactory, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallationIdSource) appInfo.installationIdSource).getInstallation().id);
    }

    /**
     * Only null skips the put; an empty string is still stored, and a key already present is
     * overwritten.
     */
    public static void putHeader(ViewModelProviderFactory viewModelProviderFactory, String str, String str2) {
        if (str2 != null) {
            ((HashMap) viewModelProviderFactory.headers).put(str, str2);
        }
    }

    /**
     * Unlike instance, which is added only when non-empty, both versions are stored even when
     * null, since HashMap accepts null values; source becomes its decimal string, so 4 gives "4".
     */
    public static HashMap buildMetadataMap(AppInfo appInfo) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", appInfo.buildVersion);
        hashMap.put("display_version", appInfo.displayVersion);
        hashMap.put("source", Integer.toString(appInfo.source));
        String str = appInfo.instanceId;
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("instance", str);
        }
        return hashMap;
    }

    public void executeTask() {
        ((Al) this.extra).b.execute(new zl(this, 0));
    }

    /**
     * One entry is built per format; the loop bound of 1 means only the first format of the group
     * is read. i5 ends as the smallest q*r among formats that nearly fill the limit box, or stays
     * Integer.MAX_VALUE.
     */
    @Override // com.google.android.gms.internal.ads.jd_2
    public Tv B(int i, fh trackGroup, int[] iArr) {
        Sv ordering = MH.j;
        int i2 = ((int[]) this.extra)[i];
        GH parameters = (GH) this.data;
        int i4 = parameters.a;
        int i3;
        int i5 = Integer.MAX_VALUE;
        // Both limits must differ from Integer.MAX_VALUE; otherwise i5 stays at Integer.MAX_VALUE
        // and each entry below is built with its flag true.
        if (i4 != Integer.MAX_VALUE && (i3 = parameters.b) != Integer.MAX_VALUE) {
            // the group holds a single format
            for (int i6 = 0; i6 < 1; i6++) {
                trackGroup.getClass();
                s2_2 format = trackGroup.c[i6];
                int i7 = format.q;
                if (i7 > 0) {
                    int r = format.r;
                    if (r > 0) {
                        int height;
                        int width;
                        // When parameters.c is set and q greater than r disagrees with i4 greater
                        // than i3, the two limits trade places before fitting.
                        if (parameters.c && (i7 > r) != (i4 > i3)) {
                            height = i4;
                            width = i3;
                        } else {
                            width = i4;
                            height = i3;
                        }
                        // Cross-multiplying avoids a division to pick the binding side, and the
                        // other side is rounded up: q=1920, r=1080, width=1280, height=720 gives
                        // 1382400 >= 1382400, so the point is (1280, (1382400+1919)/1920) = (1280,
                        // 720).
                        int i8 = i7 * height;
                        int i9 = r * width;
                        Point point;
                        if (i8 >= i9) {
                            int ignored = Xu.a;
                            point = new Point(width, ((i9 + i7) - 1) / i7);
                        } else {
                            int ignored = Xu.a;
                            point = new Point(((i8 + r) - 1) / r, height);
                        }
                        int i11 = format.q * r;
                        // Both q and r must reach 98 percent of the point, truncated: for (1280,
                        // 720) that means q >= 1254 and r >= 705, and then q*r lowers i5 only if
                        // it is smaller.
                        if (format.q >= ((int) (point.x * 0.98f)) && r >= ((int) (point.y * 0.98f)) && i11 < i5) {
                            i5 = i11;
                        }
                    }
                }
            }
        }
        Object[] objArr = new Object[4];
        int i13 = 0;
        for (int i14 = 0; i14 < 1; i14++) {
            trackGroup.getClass();
            int a = trackGroup.c[i14].a();
            // The flag is true when no area was found, or when a() is not -1 and at most i5; a()
            // of -1 or above i5 gives false.
            boolean z2 = i5 == Integer.MAX_VALUE || (a != -1 && a <= i5);
            int i15 = iArr[i14];
            LH trackInfo = new LH(i, trackGroup, parameters, i15, z2);
            int i16 = i13 + 1;
            if (objArr.length < i16) {
                objArr = Arrays.copyOf(objArr, wv.f(objArr.length, i16));
            }
            objArr[i13] = trackInfo;
            i13 = i16;
        }
        return Ev.w(i13, objArr);
    }

    @Override // com.google.android.gms.internal.ads.OA
    public hB a_5() {
        AtomicInteger counter = se.d0;
        hB body = ((OA) this.data).a_5();
        byte[] bArr = (byte[]) this.extra;
        return new qe(new Kz(bArr), bArr.length, body);
    }

    /**
     * True when the chain that buildPath walks from i passes any entry of ordinal 2.
     */
    @Override // app.metadata.resolve.Resolver
    public boolean isFlagSet(int i) {
        return (Boolean) buildPath(i).local;
    }

    /**
     * Directories are joined with slashes and names with dots, with one slash between them only
     * when directories exist: [a, b] and [C, D] give "a/b/C.D", and no directories give "C.D".
     */
    @Override // app.metadata.resolve.Resolver
    public String getPath(int i) {
        AdsHolder path = buildPath(i);
        List<String> list = (List) path.directories;
        String names = JoinUtils.join((Iterable) path.names, ".", null, null, null, 62);
        StringBuilder sb = new StringBuilder();
        if (!list.isEmpty()) {
            sb.append(JoinUtils.join((Iterable) list, "/", null, null, null, 62));
            sb.append("/");
        }
        sb.append(names);
        return sb.toString();
    }

    /**
     * The non-null check throws when the table holds null at index i.
     */
    @Override // app.metadata.resolve.Resolver
    public String getString(int i) {
        String str = (String) ((StringTable) this.data).strings.get(i);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        return str;
    }

    /**
     * Disposes the load that showProgressAndLoad stored and dismisses its dialog if it is still
     * showing; both fields end null, so a second call does nothing.
     */
    public void dismissDialog() {
        if (((Subscription) this.data) != null) {
            ((Subscription) this.data).dispose();
            this.data = null;
        }
        if (((ProgressDialog) this.extra) != null && ((ProgressDialog) this.extra).isShowing()) {
            ((ProgressDialog) this.extra).dismiss();
        }
        this.extra = null;
    }

    /**
     * This callback and i lock extra, hand their outcome for the item in data to extra's g, and
     * pass g.a() to extra.b once g.d() is true; holding the lock keeps the record, the check and
     * the hand-off together across threads.
     */
    @Override // com.google.android.gms.internal.ads.JH
    public void h0(Throwable th) {
        synchronized (((i7_2) this.extra)) {
            ((xo) ((i7_2) this.extra).g).b((Gr) this.data);
            if (((xo) ((i7_2) this.extra).g).d()) {
                i7_2 aggregator = (i7_2) this.extra;
                aggregator.b(((xo) aggregator.g).a());
            }
        }
    }

    @Override // com.google.android.gms.internal.ads.JH
    public void i(Object obj) {
        i7_2 aggregator = (i7_2) this.extra;
        Ho ho = (Ho) obj;
        synchronized (aggregator) {
            ((xo) ((i7_2) this.extra).g).c(ho, (Gr) this.data);
            if (((xo) ((i7_2) this.extra).g).d()) {
                i7_2 current = (i7_2) this.extra;
                current.b(((xo) current.g).a());
            }
        }
    }

    /**
     * Walks the names in data in list order and collects each resourceClass whose entry's
     * dataClass is cls or a supertype of it and which is cls2 or a subtype, without duplicates;
     * names with no entries in the map are skipped.
     */
    public synchronized ArrayList findSubscribers(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (String str : (ArrayList<String>) this.data) {
            List list = (List) ((HashMap) this.extra).get(str);
            if (list != null) {
                for (DecoderEntry entry : (List<DecoderEntry>) list) {
                    if (entry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.resourceClass) && !arrayList.contains(entry.resourceClass)) {
                        arrayList.add(entry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Writes str under the key held in extra, using the context in data, and then returns true.
     */
    @Override // app.observe.Observer
    public boolean putPreference(String str) {
        Config config = Prefs.instance;
        Prefs prefs = AdsServices.instance.prefs;
        Prefs.write((Context) this.data, (String) this.extra, str);
        return true;
    }

    /**
     * obj must be a Boolean; the returned handle comes from the controller's background worker,
     * which runs a MeasurementsInsertTask carrying this instance and the value.
     */
    @Override // app.tasks.Scheduler
    public ContextHolder scheduleBoolean(Object obj) {
        Boolean bool = (Boolean) obj;
        return ((CrashReportController) this.extra).backgroundWorker.submitTask(new MeasurementsInsertTask(this, 0, bool));
    }

    /**
     * Only statuses 200 to 203 are parsed; a null or malformed body yields null just as a failed
     * status does, and only a failed status is logged, with the url in data.
     */
    public JSONObject parseSettingsResponse(SettingsResponse settingsResponse) {
        JSONObject jSONObject;
        Log.isLoggable("FirebaseCrashlytics", 2);
        int i = settingsResponse.code;
        jSONObject = null;
        if (i == 200 || i == 201 || i == 202 || i == 203) {
            String str2 = settingsResponse.body;
            try {
                jSONObject = new JSONObject(str2);
            } catch (Exception unused) {
            }
        } else {
            StringBuilder append = new StringBuilder("Settings request failed; (status: ").append(i).append(") from ").append((String) this.data);
            Log.e("FirebaseCrashlytics", append.toString(), null);
        }
        return jSONObject;
    }

    /**
     * Disposes any earlier load first so data holds one subscription, then shows a non-cancelable
     * spinner and runs the task on the background scheduler, observing on the main thread.
     */
    public void showProgressAndLoad(BaseActivity activity, View view, String str, String str2, String str3, String str4, String str5) {
        if (((Subscription) this.data) != null) {
            ((Subscription) this.data).dispose();
            this.data = null;
        }
        ProgressDialog progressDialog = new ProgressDialog(activity);
        this.extra = progressDialog;
        progressDialog.setIndeterminate(true);
        ((ProgressDialog) this.extra).setMessage(activity.getString(R.string.wait_few_seconds));
        ((ProgressDialog) this.extra).setCancelable(false);
        if (!((ProgressDialog) this.extra).isShowing()) {
            ((ProgressDialog) this.extra).show();
        }
        // str, str3 and the view go to the task, str4 and str5 to the first consumer and str2 to
        // the second; data takes the pair only after subscribing, which is what dismissDialog
        // disposes.
        ProgressTask progressTask = new ProgressTask(this, view, str, activity, str3);
        Stream stream = new CallableSource(progressTask, 1).subscribeOn(WorkSchedulers.background).observeOn(MainThread.scheduler());
        Jc_2 resultConsumer = new Jc_2();
        resultConsumer.M = this;
        resultConsumer.q = activity;
        resultConsumer.K = str4;
        resultConsumer.L = str5;
        ViewModelProviderFactory viewModelProviderFactory = new ViewModelProviderFactory(this, activity, str2, 8, false);
        ConsumerPair consumerPair = new ConsumerPair(resultConsumer, 1, viewModelProviderFactory);
        stream.subscribe(consumerPair);
        this.data = consumerPair;
    }

    /**
     * Follows next from i until -1, so every chain must end in -1 or the loop never stops. Each
     * string goes to the front, so the lists read from the chain's far end back to i: ordinal 1
     * goes to directories, 0 and 2 go to names, and 2 also sets the flag; a null kind throws.
     */
    public AdsHolder buildPath(int i) {
        LinkedList linkedList = new LinkedList();
        LinkedList linkedList2 = new LinkedList();
        boolean z = false;
        while (i != -1) {
            FontLoadResult fontLoadResult = (FontLoadResult) ((BillingViewModel) this.extra).entries.get(i);
            String string = (String) ((StringTable) this.data).strings.get(fontLoadResult.stringIndex);
            InputFragment inputFragment = fontLoadResult.kind;
            Intrinsics.checkNotNull(inputFragment);
            int ordinal = inputFragment.ordinal();
            if (ordinal == 0) {
                linkedList2.addFirst(string);
            } else if (ordinal == 1) {
                linkedList.addFirst(string);
            } else if (ordinal == 2) {
                linkedList2.addFirst(string);
                z = true;
            }
            i = fontLoadResult.next;
        }
        return new AdsHolder(linkedList, linkedList2, z);
    }

    /**
     * Only type 11 prints its request; every other type falls back to Object's form.
     */
    @Override // java.lang.Object
    public String toString() {
        switch (this.type) {
            case 11:
                return "Request{url=" + ((NoFraudTransaction) this.data) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Passes a message built from the class name of extra's q and the error's code, message and
     * domain to od_2.b, then makes three calls on the listener in data; a RemoteException skips
     * the remaining calls and goes to od_2.d.
     */
    @Override // com.google.android.gms.internal.ads.Zw
    public void u(xb_2 error) {
        ra_2 listener = (ra_2) this.data;
        String canonicalName = ((za_2) this.extra).q.getClass().getCanonicalName();
        int code = error.b;
        String message = (String) error.c;
        try {
            od_2.b(canonicalName + "failed to loaded mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message
                    + ". ErrorDomain = " + ((String) error.d));
            listener.v0(error.g());
            listener.Y0(code, message);
            listener.A(code);
        } catch (RemoteException e) {
            od_2.d("", e);
        }
    }

    /**
     * The suffix is appended as it is, so "Foo" and "Kt" give "FooKt"; the result is paired with
     * this instance.
     */
    public NameRef buildFqName(Identifier identifier, String str) {
        Intrinsics.checkNotNullParameter(identifier, "name");
        String asString = identifier.asString();
        Intrinsics.checkNotNullExpressionValue(asString, "asString(...)");
        return new NameRef(this, new NameValue(asString.concat(str)));
    }

    /**
     * gr.w must be non-null because ConcurrentHashMap rejects null values. rid is written only
     * while the flag is on and gr.n0 is non-empty, and an empty value leaves any earlier rid in
     * place.
     */
    public void putAdIdentifiers(Gr gr) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.data;
        concurrentHashMap.put("aai", gr.w);
        d7_2 flag = g7_2.j6;
        if (((Boolean) AdsClient.instance.flags.read(flag)).booleanValue()) {
            String str = gr.n0;
            if (TextUtils.isEmpty(str)) {
                return;
            }
            concurrentHashMap.put("rid", str);
        }
    }

    /**
     * Returns an immutable one-element set that wraps target with the executor read from ud_2.f, a
     * new set on each call.
     */
    public Set buildPrimarySet(ih target) {
        td_2 executor = ud_2.f;
        return Collections.singleton(new Mi(target, executor));
    }

    /**
     * Builds a new set the same way as buildPrimarySet.
     */
    public Set buildSecondarySet(ih target) {
        td_2 executor = ud_2.f;
        return Collections.singleton(new Mi(target, executor));
    }
}
