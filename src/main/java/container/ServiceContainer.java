/*
 * Builds one shared set of service objects when the class loads and exposes them as final fields
 * of INSTANCE. The constructor creates each object in a fixed order and sets the starting state of
 * several of them directly, so their initial values are set here rather than in their own classes.
 * Only one field depends on the device: the SDK level picks which implementation sdkHelper holds.
 * The constructor is public, so other code can build a separate container with its own objects,
 * including its own lock in holder.
 */
package container;

import worker.PressureViewModel;

import common.ValueHolder;

import ads.MobileAdsManager;

import platform.AudioSettings;
import platform.PlatformInfo;
import platform.FontRequest;
import platform.FontLoadResult;
import platform.BillingViewModel;

import android.os.Build;

import app.media.StatisticsRepository;

import com.google.android.gms.internal.ads.D4_2;
import com.google.android.gms.internal.ads.Jc_2;
import com.google.android.gms.internal.ads.Jk;
import com.google.android.gms.internal.ads.Mc_2;
import com.google.android.gms.internal.ads.Q5_2;
import com.google.android.gms.internal.ads.ce_2;
import com.google.android.gms.internal.ads.ed_2;
import com.google.android.gms.internal.ads.j7_2;

import diagnostics.ErrorCounter;
import notification.Notifier;
import app.overlay.DelegateHolder;
import app.perf.CompatFactory;
import policy.Policy;
import state.StateHolder;
import app.core2.CompatHelper;

/**
 * Central service container holding the app's shared singleton instances.
 */
public final class ServiceContainer {

    /**
     * Created during class initialization, so every object below exists before any code first
     * reads INSTANCE.
     */
    public static final ServiceContainer INSTANCE = new ServiceContainer();

    public final


    ce_2 validator;
    public final Notifier notifier;
    public final CompatFactory listeners;
    public final StateHolder holder;
    public final MobileAdsManager encoder;
    public final ed_2 clock;
    public final Policy defaultPolicy;
    public final j7_2 queue;
    public final Jk reader;
    public final j7_2 executorPool;
    public final DelegateHolder router;
    public final CompatHelper dispatcher;
    public final AudioSettings config;
    public final PlatformInfo store;
        public final FontRequest sdkHelper;
    public final ErrorCounter scheduler;
    public final PressureViewModel session;
        public final ValueHolder timer;
    public final D4_2 logger;
    public final StatisticsRepository frameBuffer;
    public final j7_2 workers;
    public final j7_2 cache;
    public final Mc_2 resolver;
    public final j7_2 bufferPool;
    public final Jc_2 requestFactory;
    public final Q5_2 counter;

    public ServiceContainer() {
        dispatcher = new CompatHelper(20);
        scheduler = new ErrorCounter(21);
        store = new PlatformInfo();
        bufferPool = new j7_2(24);
        // Chosen by API level, newest first: SDK 31 gives a BillingViewModel, SDK 29 a
        // FontLoadResult, and SDK 27 falls through to a plain FontRequest.
        sdkHelper = Build.VERSION.SDK_INT >= 30 ? new BillingViewModel() :
                Build.VERSION.SDK_INT >= 28 ? new FontLoadResult() : new FontRequest();
        frameBuffer = new StatisticsRepository(13, (byte) 0);
        clock = new ed_2();
        config = new AudioSettings();
        // Audio starts unmuted at full volume (1.0).
        config.muted = false;
        config.volume = 1.0F;
        counter = new Q5_2(0);
        defaultPolicy = Policy.DEFAULT;
        timer = new ValueHolder(3, false);
        timer.value = 0L;
        cache = new j7_2(0);
        encoder = new MobileAdsManager(3);
        logger = new D4_2(17);
        queue = new j7_2(19);
        requestFactory = new Jc_2(13);
        // The session starts inactive, with no listener, host, result or target.
        session = new PressureViewModel(3);
        session.listener = null;
        session.active = false;
        session.host = null;
        session.result = null;
        session.target = null;
        holder = new StateHolder();
        holder.current = null;
        holder.pending = null;
        holder.count = 0;
        // Each container gets its own lock object for holder, so two containers never contend on
        // the same monitor.
        holder.lock = new Object();
        listeners = new CompatFactory(20);
        workers = new j7_2(9);
        router = new DelegateHolder(2);
        reader = new Jk(3, (byte) 0);
        resolver = new Mc_2();
        notifier = new Notifier(2);
        validator = new ce_2();
        executorPool = new j7_2(21);
    }
}
