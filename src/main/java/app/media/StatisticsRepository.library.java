/*
 * Holds a different unrelated helper in each instance, chosen by the integer kind that its
 * constructor sets. The fields primary, secondary and flag mean whatever that helper needs, so
 * most methods cast them to the types their own constructor stored and fail with a
 * ClassCastException on an instance built for another kind. The roles shown include a Glide
 * request tracker, a layout-node depth set, a saved-state restarter, a Gson object-constructor
 * lookup, a protobuf extension writer, a bearer-token request initializer, gRPC transport listener
 * callbacks, a Custom Tabs intent builder, a codec adapter factory and a task continuation queue.
 * Several roles use primary as a lock and flag as a one-shot or reentry guard.
 */
package app.media;

import app.worker.FailingConstructor;

import sync.SyncHolder;

import layout.DepthComparator;
import layout.DepthMapFactory;
import layout.LayoutNode;
import layout.NodeSet;

import ui.DialogClickListener;

import scheduling.SynchronizationContext;

import util.Checks;
import app.internal.utils.Closeables;
import util.DateUtils;
import app.internal.utils.FragmentHelper;
import util.LayoutWeights;
import util.Preconditions;
import app.internal.utils.ReflectionFacade;
import app.internal.utils.ThemeColors;
import util.ThemeUtils;

import collections.CollectionsKt;

import protobuf.ExtendableMessage;
import protobuf.ExtensionDescriptor;
import protobuf.FieldSet;
import protobuf.FontLoadResult;
import protobuf.LazyIterator;
import protobuf.MessageLite;
import protobuf.SmallSortedMap;
import protobuf.TipItem;
import protobuf.TipNotification;

import analytics.measurement.DispatchTask;

import ads.client.ContextHolder;
import ads.client.ErrorInfo;
import ads.client.TabSession;

import grpc.ChannelLogger;
import grpc.Instrumented;
import grpc.Status;

import transport.ConnectionClientTransport;
import transport.ForwardingTransport;
import transport.InternalSubchannel;
import transport.MessageProducer;
import transport.SubchannelTask;
import transport.TransportEventTask;
import transport.TransportInUseUpdater;
import transport.TransportListener;

import http.HttpRequest;
import http.HttpRequestInitializer;
import http.HttpResponse;
import http.HttpUnsuccessfulResponseHandler;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Binder;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.s_2;

import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.internal.ads.HG;
import com.google.android.gms.internal.ads.Js;
import com.google.android.gms.internal.ads.Ms;
import com.google.android.gms.internal.ads.Qz;
import com.google.android.gms.internal.ads.S5;
import com.google.android.gms.internal.ads.Sn;
import com.google.android.gms.internal.ads.Tn;
import com.google.android.gms.internal.ads.Xu;
import com.google.android.gms.internal.ads.Zw;
import com.google.android.gms.internal.ads.d7_2;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.id_2;
import com.google.android.gms.internal.ads.kG;
import com.google.android.gms.internal.ads.mG;
import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.pG;
import com.google.android.gms.internal.ads.rG;
import com.google.android.gms.internal.ads.s2_2;
import com.google.android.gms.internal.ads.vc_2;
import com.google.android.gms.internal.ads.w5;
import com.google.android.gms.internal.ads.wd_2;
import com.google.android.gms.internal.ads.x5_2;

import delegation.LazyKt;

import types.TypeConstructor;

import app.intelligence.BloodPressurePoint;
import app.intelligence.ChartSeries;
import app.intelligence.DatedPoint;
import app.intelligence.Metric;
import app.intelligence.ReportData;
import app.intelligence.Trend;

import app.view.ItemComparator;

import app.report.PartialStats;

import app.measurement.Measurement;

import app.di.component.MeasurementCursor;

import typetoken.TypeToken;

import descriptors.CallableDescriptor;
import descriptors.ClassifierDescriptor;
import descriptors.TypeParameterDescriptor;

import equivalence.DescriptorEquivalence;

import collection.EventOwner;
import collection.MutableScatterMap;
import collection.ScatterGroups;

import checker.TypeConstructorEquality;

import glideutil.GlideSupplier;
import glideutil.Util;

import vector.MutableVector;

import functions.Action;

import state.StateObject;
import state.StateRecord;
import state.Transactions;

import request.Request;

import lazy.LazyMode;
import lazy.LazyValue;

import providers.ContextSupplier;

import memo.MemoizedSupplier;

import codec.TrackThreadSupplier;

import browser.ColorSchemeParams;

import contexts.ThemedContext;

import category.CategoryFlyweight;

import com.bumptech.glide.b_2;

import pointer.PointerEvent;

import input.PointerId;
import input.PointerInputChange;

import savedstate.Recreator;
import savedstate.SavedStateProvider;
import savedstate.SavedStateRegistry;
import savedstate.SavedStateRegistryOwner;

import owner.Lifecycle;

import events.AttachObserver;

import iterable.IteratorWithAdditions;
import iterable.SafeIterableMap;

import auth.AccountCredential;

import authutil.AuthException;
import authutil.AuthUtil;
import authutil.AvailabilityException;

import credentials.AvailabilityIOException;
import credentials.UserRecoverableIOException;

import authio.AuthIOException;

import gsonctor.ObjectCreator;

import gson.EnumSetConstructor;
import gson.GsonTypes;
import gson.ObjectConstructor;
import gson.UnsafeConstructor;

import reflection.ReflectionHelper;

import gsonutil.CreatorChecks;

import handlers.ErrorConstructor;

import containers.TreeContainerFactory;

import sets.SetFactory;

import queues.QueueFactory;

import lists.ListFactory;

import navigable.NavigableFactory;

import registry.RegistryFactory;

import deframer.DeframerHolder;

import internal.Intrinsics;

import tasks.Task;
import tasks.TaskContinuation;

import locale.LocaleHelper;

import tabs.TabIntent;

import customtabs.TabsCallback;

import binding.ServiceClient;

import network.DefaultNetworkCallback;

import wire.CodedOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Shared holder whose role depends on {@code kind}; each constructor sets up one role
 * and the meaning of {@code primary}, {@code secondary} and {@code flag} follows from it.
 */
public class StatisticsRepository implements TypeConstructorEquality, HttpRequestInitializer, HttpUnsuccessfulResponseHandler, MessageProducer, TransportListener, GlideSupplier, Zw {
    /**
     * Set once by getInstance; volatile so the unsynchronized first check there sees a fully built
     * instance.
     */
    public static volatile StatisticsRepository INSTANCE;

    /**
     * Kind 19, the codec adapter factory: createAdapter names its callback thread from primary's
     * trackType and its queueing thread from secondary's. Flag starts true, which lets
     * createAdapter try its alternate buffer enqueuer before the queueing-thread one.
     */
    public StatisticsRepository(int trackType) {
        this.kind = 19;
        TrackThreadSupplier callbackSupplier = new TrackThreadSupplier(trackType, 17);
        TrackThreadSupplier queueingSupplier = new TrackThreadSupplier(trackType, 18);
        this.primary = callbackSupplier;
        this.secondary = queueingSupplier;
        this.flag = true;
    }

    /**
     * Kind 16: onError reads primary's a field for its message and reportError hands the result to
     * secondary. Flag starts false and is set by the first onError, so only that first error is
     * reported.
     */
    public StatisticsRepository(Sn sn, wd_2 future) {
        this.kind = 16;
        this.primary = sn;
        this.secondary = future;
        this.flag = false;
    }

    /**
     * Kind 17, used by h0 and i: after ms.a(js) they also call ms.g() only when notify was true.
     */
    public StatisticsRepository(Ms ms, Js js, boolean notify) {
        this.kind = 17;
        this.primary = ms;
        this.secondary = js;
        this.flag = notify;
    }

    /**
     * The caller picks the kind here. Note the swap: the first parameter lands in secondary and
     * the third in primary. The transport callbacks below read primary as the transport and
     * secondary as the subchannel, with flag false until shutdownWithStatus runs.
     */
    public StatisticsRepository(Object second, int kind, Object first) {
        this.kind = kind;
        this.secondary = second;
        this.flag = false;
        this.primary = first;
    }

    /**
     * Kind 4, for areEquivalent: both descriptors build the axioms used when two type parameters
     * are compared, and allowCopies is passed on unchanged as flag.
     */
    public StatisticsRepository(CallableDescriptor first, CallableDescriptor second, boolean allowCopies) {
        this.kind = 4;
        this.flag = allowCopies;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Kind 23, for isSelected, which searches the pointer event held in secondary; flag is not
     * used.
     */
    public StatisticsRepository(EventOwner owner, PointerEvent event) {
        this.kind = 23;
        this.primary = owner;
        this.secondary = event;
    }

    /**
     * Kind 6: the registry starts detached, and flag stays false until attachOwner links it to the
     * owner's lifecycle.
     */
    public StatisticsRepository(SavedStateRegistryOwner owner) {
        this.kind = 6;
        this.primary = owner;
        this.secondary = new SavedStateRegistry();
    }

    /**
     * The byte argument only selects this overload over the single-int codec constructor; its
     * value is ignored. Each case fills just the fields its role reads, and the others keep their
     * defaults.
     */
    public StatisticsRepository(int kind, byte unused) {
        this.kind = kind;
        switch (kind) {
            // Primary serves only as a lock; secondary stays null until a method such as
            // addListener creates its tracker lazily under that lock.
            case 10:
                this.primary = new Object();
                return;
            // Primary is weakly keyed, so a request held only there can be garbage collected
            // without being removed. Secondary keeps strong references to requests paused by
            // clearPending. For kind 11, toString reports primary's size and flag as the paused
            // state.
            case 11:
                this.primary = Collections.newSetFromMap(new WeakHashMap<>());
                this.secondary = new HashSet<>();
                return;
            // Lock in primary, no queue yet and flag false: the state enqueue and drainQueue
            // expect, since enqueue creates the ArrayDeque on first use.
            case 13:
                this.primary = new Object();
                this.secondary = null;
                this.flag = false;
                return;
            case 15:
                this.secondary = id_2.b;
                return;
            case 18:
                this.primary = new ArrayList<>();
                this.secondary = Qz.b;
                this.flag = false;
                return;
            // Kind 20: primary collects the state objects that commitRecords walks, and secondary
            // holds the callbacks that flushCallbacks runs, starting with room for 16.
            case 20:
                {
                    long[] emptyGroup = ScatterGroups.EMPTY;
                    this.primary = new MutableScatterMap();
                    this.secondary = new MutableVector(new Action[16]);
                    return;
                }
            // Same state as the TabSession constructor given a null session: a bare VIEW intent
            // with instant apps allowed.
            case 22:
                this.primary = new Intent("android.intent.action.VIEW");
                this.secondary = new ColorSchemeParams(7);
                this.flag = true;
                return;
            // The depth set: secondary, ordered by the comparator, is the actual set. Primary is a
            // lazy node-to-depth map, built only when first read. With flag false, addNode,
            // removeNode and containsNode skip all cross-checks against that map.
            default:
                {
                    this.flag = false;
                    this.primary = LazyKt.lazy(LazyMode.NONE, DepthMapFactory.INSTANCE);
                    DepthComparator comparator = new DepthComparator(1);
                    this.secondary = new NodeSet(comparator);
                    return;
                }
        }
    }

    /**
     * Kind 2, for createConstructor: map holds the registered instance creators and list the
     * filters. Flag true lets that method fall back to UnsafeConstructor when nothing else fits.
     */
    public StatisticsRepository(Map map, List list) {
        this.kind = 2;
        this.primary = map;
        this.flag = true;
        this.secondary = list;
    }

    /**
     * Kind 14 keeps only a lock object in secondary.
     */
    public StatisticsRepository(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.secondary = new Object();
                return;
            // Kind 15 stores the executor and immediately submits a DispatchTask that receives
            // this instance and the context, so that work may start before the constructor
            // returns.
            case 15:
                {
                    Executor executor = id_2.b;
                    this.secondary = executor;
                    executor.execute(new DispatchTask(this, 24, context));
                    return;
                }
            // Connectivity monitor (getInstance uses kind 0, which lands here): secondary is the
            // listener set and primary pairs a memoized connectivity source with the listener.
            // registerNetworkCallback registers nothing while the set is empty.
            default:
                {
                    this.secondary = new HashSet<>();
                    ContextSupplier contextSupplier = new ContextSupplier(context, 7, false);
                    MemoizedSupplier memoizedSupplier = new MemoizedSupplier(9, contextSupplier);
                    ConnectivityListener listener = new ConnectivityListener(this);
                    this.primary = new SyncHolder(memoizedSupplier, listener);
                    return;
                }
        }
    }


    /**
     * Kind 12, for get(): glide and the module list feed the registry factory, and flag guards
     * against reentry. annotationModule is not stored.
     */
    public StatisticsRepository(b_2 glide, ArrayList modules, LayoutWeights annotationModule) {
        this.kind = 12;
        this.primary = glide;
        this.secondary = modules;
    }

    /**
     * Kind 3: positions an iterator over the message's extension fields and preloads the first
     * entry into secondary, which writeFieldsUntil then treats as the next entry to write. With no
     * extensions, secondary stays null and writeFieldsUntil writes nothing. Lazy fields are read
     * through a LazyIterator wrapper.
     */
    public StatisticsRepository(ExtendableMessage message) {
        this.kind = 3;
        FieldSet extensions = message.extensions;
        boolean hasLazyField = extensions.hasLazyField;
        SmallSortedMap fields = extensions.fields;
        Iterator iterator;
        if (hasLazyField) {
            Iterator entries = ((FontLoadResult) fields.entrySet()).iterator();
            LazyIterator lazyIterator = new LazyIterator();
            iterator = lazyIterator;
            lazyIterator.iterator = entries;
        } else {
            iterator = ((FontLoadResult) fields.entrySet()).iterator();
        }
        this.primary = iterator;
        if (iterator.hasNext()) {
            this.secondary = (Map.Entry) iterator.next();
        }
        this.flag = false;
    }

    /**
     * Kind 5: primary stays null until authorize stores a token, and flag, false here, lets
     * shouldRetry clear that token once after a 401.
     */
    public StatisticsRepository(AccountCredential credential) {
        this.kind = 5;
        this.secondary = credential;
    }

    /**
     * With a session, the intent is pinned to the session's package. The session callback's binder
     * goes in the SESSION extra, and SESSION_ID is added only when the session has one. Build()
     * later fills the remaining extras.
     */
    public StatisticsRepository(TabSession session) {
        this.kind = 22;
        Intent intent = new Intent("android.intent.action.VIEW");
        this.primary = intent;
        this.secondary = new ColorSchemeParams(7);
        this.flag = true;
        if (session != null) {
            intent.setPackage(((ComponentName) session.componentName).getPackageName());
            IBinder binder = ((TabsCallback) session.callback).asBinder();
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", binder);
            PendingIntent sessionId = (PendingIntent) session.sessionId;
            if (sessionId != null) {
                bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", sessionId);
            }
            intent.putExtras(bundle);
        }
    }

    public StatisticsRepository(Object value) {
        this.kind = 9;
        this.primary = value;
    }


    /**
     * Locks on secondary so concurrent callers disconnect at most once: the first clears primary,
     * and later calls find null and do nothing. Pending binder commands are flushed right after
     * the disconnect.
     */
    public static void disconnectClient(StatisticsRepository repository) {
        synchronized (repository.secondary) {
            ServiceClient client = (S5) repository.primary;
            if (client != null) {
                client.disconnect();
                repository.primary = null;
                Binder.flushPendingCommands();
                return;
            }
        }
    }

    /**
     * Double-checked lazy singleton. Passing the application context keeps the singleton from
     * holding an Activity, and kind 0 takes the default connectivity branch of the Context
     * constructor.
     */
    public static StatisticsRepository getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (StatisticsRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new StatisticsRepository(context.getApplicationContext(), 0);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the pending map and flag before running the callbacks, then runs them in insertion
     * order and empties the vector. A size of 0 skips the loop, because the do-while body would
     * otherwise read content[0].
     */
    public static final void flushCallbacks(StatisticsRepository repository) {
        ((MutableScatterMap) repository.primary).clear();
        int index = 0;
        repository.flag = false;
        MutableVector callbacks = (MutableVector) repository.secondary;
        int size = callbacks.size;
        if (size > 0) {
            Object[] content = callbacks.content;
            do {
                ((Action) content[index]).invoke();
            } while (++index < size);
        }
        callbacks.clear();
    }


    /**
     * For each state object pending in primary, takes its record from the current transaction and
     * stores it as the object's committed record. An object with no record there raises a state
     * error. Afterwards it clears the map, flag and callback vector; unlike flushCallbacks, it
     * drops the callbacks without running them.
     */
    public static final void commitRecords(StatisticsRepository repository) {
        MutableScatterMap pending = (MutableScatterMap) repository.primary;
        Object[] keys = pending.keys;
        long[] metadata = pending.metadata;
        // Groups run from 0 to lastIndex inclusive. For example, a metadata array of length 3
        // gives lastIndex 1 and visits groups 0 and 1, while a length-1 array gives -1 and skips
        // the walk.
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int groupIndex = 0;
            while (true) {
                long group = metadata[groupIndex];
                // Skip groups whose eight slots are all empty or deleted.
                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                    // Below the last group, groupIndex - lastIndex is negative, its complement is
                    // non-negative and the shift yields 0, so all 8 slots are read. At the last
                    // group, ~0 is -1, the shift yields 1 and only 7 slots are read, which also
                    // triggers the break below.
                    int slotCount = 8 - (~(groupIndex - lastIndex) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A control byte below 0x80 marks a full slot.
                        if ((0xffL & group) < 128L) {
                            // Each 64-bit group covers eight keys, so the slot's key sits at
                            // groupIndex * 8 + slot; for example, group 2, slot 3 is key 19.
                            StateObject stateObject = (StateObject) keys[(groupIndex << 3) + slot];
                            // Throws NullPointerException on a null key before the transaction
                            // lookup.
                            stateObject.getClass();
                            StateRecord record = (StateRecord) ((MutableScatterMap) Transactions.current(stateObject).records).get(stateObject);
                            if (record == null) {
                                Checks.throwStateError("committing a node that was not updated in the current transaction");
                                throw null;
                            }
                            stateObject.committedRecord = record;
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (groupIndex == lastIndex) {
                    break;
                }
                groupIndex++;
            }
        }
        pending.clear();
        repository.flag = false;
        ((MutableVector) repository.secondary).clear();
    }


    /**
     * Returns an error message for interfaces and abstract classes, and null for any class that
     * reflection could instantiate; createConstructor turns a message into a FailingConstructor.
     */
    public static String checkInstantiable(Class cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: "
                    .concat(cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: "
                    .concat(cls.getName());
        }
        return null;
    }

    /**
     * A null request counts as removed. Otherwise the request is taken out of both the tracked set
     * and the pending set, and it is cleared only if it was in at least one of them, which is what
     * the result reports.
     */
    public boolean removeTarget(Request request) {
        boolean removedAny = true;
        if (request == null) {
            return true;
        }
        boolean removed = ((Set) this.primary).remove(request);
        if (!((HashSet) this.secondary).remove(request) && !removed) {
            removedAny = false;
        }
        if (removedAny) {
            request.clear();
        }
        return removedAny;
    }

    /**
     * Creates the tracker lazily under the primary lock, then adds the listener under
     * app.attributes.L. removeListener takes the same two locks in the same order.
     */
    public void addListener(x5_2 listener) {
        synchronized (this.primary) {
            if ((w5) this.secondary == null) {
                this.secondary = new w5();
            }
            w5 tracker = (w5) this.secondary;
            synchronized (app.attributes.L) {
                tracker.O.add(listener);
            }
        }
    }

    /**
     * Runs at most once per holder: flag is set only at the end. If the context cannot be turned
     * into an Application, the method logs and returns with flag still false, so a later call can
     * retry. The tracker's own R flag keeps it from registering lifecycle callbacks twice. A
     * context that is an Activity is handed to tracker.a immediately.
     */
    public void registerLifecycle(Context context) {
        synchronized (this.primary) {
            if (!this.flag) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                Application application;
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                } else {
                    application = null;
                }
                if (application == null) {
                    od_2.f("Can not cast Context to Application");
                    return;
                }
                if ((w5) this.secondary == null) {
                    this.secondary = new w5();
                }
                w5 tracker = (w5) this.secondary;
                if (!tracker.R) {
                    application.registerActivityLifecycleCallbacks(tracker);
                    if (context instanceof Activity) {
                        tracker.a((Activity) context);
                    }
                    tracker.K = application;
                    d7_2 setting = g7_2.I0;
                    tracker.S = (Long) ContextHolder.instance.flags.get(setting);
                    tracker.R = true;
                }
                this.flag = true;
            }
            return;
        }
    }

    /**
     * The ordered set in secondary gives the answer. With flag set, the depth map must agree on
     * membership, otherwise a check error is thrown.
     */
    public boolean containsNode(LayoutNode node) {
        boolean contains = ((NodeSet) this.secondary).contains(node);
        if (this.flag && contains != ((Map) ((LazyValue) this.primary).getValue()).containsKey(node)) {
            Checks.throwCheckError("inconsistency in TreeSet");
            throw null;
        }
        return contains;
    }


    /**
     * Picks how Gson creates an instance of the token's type, trying in order: EnumSet and EnumMap
     * builders, a no-argument constructor of a concrete class, default collection or map
     * implementations, an instantiability check, and finally Unsafe allocation or an error
     * constructor, depending on flag. Instance creators are checked for both the full type and the
     * raw type before anything else.
     */
    public ObjectConstructor createConstructor(TypeToken typeToken) {
        Type type = typeToken.type;
        Map instanceCreators = (Map) this.primary;
        CreatorChecks.verifyAbsent(instanceCreators.get(type));
        Class rawType = typeToken.rawType;
        CreatorChecks.verifyAbsent(instanceCreators.get(rawType));
        boolean isEnumSet = EnumSet.class.isAssignableFrom(rawType);
        ObjectConstructor collectionConstructor = null;
        ObjectConstructor specialConstructor;
        if (isEnumSet) {
            specialConstructor = new EnumSetConstructor(0, type);
        } else if (rawType == EnumMap.class) {
            specialConstructor = new ObjectCreator(5, type);
        } else {
            specialConstructor = null;
        }
        if (specialConstructor != null) {
            return specialConstructor;
        }
        GsonTypes.filterResult((List) this.secondary);
        ObjectConstructor defaultConstructor;
        lookup: {
            noConstructor: {
                // Only concrete classes are searched for a no-argument constructor. A missing
                // constructor, or an abstract class, leaves defaultConstructor null and falls
                // through to the collection defaults.
                if (!Modifier.isAbstract(rawType.getModifiers())) {
                    Constructor declaredConstructor;
                    try {
                        declaredConstructor = rawType.getDeclaredConstructor((Class[]) null);
                    } catch (NoSuchMethodException e) {
                        break noConstructor;
                    }
                    ReflectionFacade recordHelper = ReflectionHelper.RECORD_HELPER;
                    String exceptionMessage;
                    try {
                        // A failure to make the constructor accessible is not thrown here; it is
                        // wrapped in an ErrorConstructor that carries the message.
                        declaredConstructor.setAccessible(true);
                        exceptionMessage = null;
                    } catch (Exception e) {
                        exceptionMessage = "Failed making constructor '" + ReflectionHelper.constructorToString(declaredConstructor)
                                + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                                + e.getMessage();
                    }
                    if (exceptionMessage != null) {
                        defaultConstructor = new ErrorConstructor(3, exceptionMessage, false);
                        break lookup;
                    }
                    defaultConstructor = new ObjectCreator(6, declaredConstructor);
                    break lookup;
                }
            }
            defaultConstructor = null;
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        factories: {
            // The subtypes are tested before their supertypes. SortedSet precedes Set and
            // ConcurrentNavigableMap precedes ConcurrentMap, since each of the former also matches
            // the latter.
            if (Collection.class.isAssignableFrom(rawType)) {
                if (SortedSet.class.isAssignableFrom(rawType)) {
                    collectionConstructor = new TreeContainerFactory(14);
                } else if (Set.class.isAssignableFrom(rawType)) {
                    collectionConstructor = new SetFactory(14);
                } else if (Queue.class.isAssignableFrom(rawType)) {
                    collectionConstructor = new QueueFactory(14);
                } else {
                    collectionConstructor = new ListFactory(14);
                }
            } else if (Map.class.isAssignableFrom(rawType)) {
                if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                    collectionConstructor = new NavigableFactory(15);
                } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                    collectionConstructor = new TreeContainerFactory(15);
                } else if (SortedMap.class.isAssignableFrom(rawType)) {
                    collectionConstructor = new SetFactory(15);
                } else {
                    // Only a parameterized plain Map gets its key type inspected. For example,
                    // Map<Integer, String> takes QueueFactory(15), while Map<String, X> or a raw
                    // Map falls through to ListFactory(15).
                    if (type instanceof ParameterizedType) {
                        Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                        Objects.requireNonNull(keyType);
                        Type canonicalKeyType = GsonTypes.canonicalize((Type) keyType);
                        Class rawKeyType = GsonTypes.getRawType(canonicalKeyType);
                        canonicalKeyType.hashCode();
                        if (!String.class.isAssignableFrom(rawKeyType)) {
                            collectionConstructor = new QueueFactory(15);
                            break factories;
                        }
                    }
                    collectionConstructor = new ListFactory(15);
                }
            }
        }
        if (collectionConstructor != null) {
            return collectionConstructor;
        }
        // Reaches here only for types with no special, default or collection constructor;
        // interfaces and abstract classes stop with a FailingConstructor.
        String instantiationError = checkInstantiable(rawType);
        if (instantiationError != null) {
            return new FailingConstructor(7, instantiationError, false);
        }
        ObjectConstructor fallbackConstructor;
        if (this.flag) {
            fallbackConstructor = new UnsafeConstructor(rawType);
        } else {
            String message = "Unable to create instance of " + rawType
                    + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.";
            fallbackConstructor = new ErrorConstructor(2, message, false);
        }
        return fallbackConstructor;
    }

    /**
     * The attempt count is 3 when the G4 flag setting reads true and 1 otherwise; the error and
     * count go to secondary together.
     */
    public synchronized void reportError(ErrorInfo errorInfo) {
        d7_2 setting = g7_2.G4;
        int attempts = true == ((Boolean) ContextHolder.instance.flags.get(setting)).booleanValue() ? 3 : 1;
        Tn result = new Tn(attempts, errorInfo);
        ((wd_2) this.secondary).c(result);
    }

    /**
     * Does nothing when no tracker was ever created; otherwise it uses the same lock order as
     * addListener.
     */
    public void removeListener(x5_2 listener) {
        synchronized (this.primary) {
            w5 tracker = (w5) this.secondary;
            if (tracker != null) {
                synchronized (app.attributes.L) {
                    tracker.O.remove(listener);
                }
                return;
            }
        }
    }

    /**
     * Registers only once and only while there are listeners. isConnected is seeded from the
     * current active network before the callback is registered. A RuntimeException leaves flag
     * false, so a later call tries again.
     */
    public void registerNetworkCallback() {
        if (!this.flag && !((HashSet) this.secondary).isEmpty()) {
            SyncHolder syncHolder = (SyncHolder) this.primary;
            GlideSupplier managerSupplier = (GlideSupplier) syncHolder.connectivityManager;
            Network activeNetwork = ((ConnectivityManager) managerSupplier.get()).getActiveNetwork();
            boolean registered = false;
            syncHolder.isConnected = activeNetwork != null;
            try {
                ((ConnectivityManager) managerSupplier.get()).registerDefaultNetworkCallback((DefaultNetworkCallback) syncHolder.networkCallback);
                registered = true;
            } catch (RuntimeException e) {
                Log.isLoggable("ConnectivityMonitor", 5);
            }
            this.flag = registered;
        }
    }

    /**
     * Valid only while the owner is still INITIALIZED. It adds the Recreator first and then the
     * registry's attach observer, and both the registry's attached flag and this holder's flag
     * block a second attach.
     */
    public void attachOwner() {
        SavedStateRegistryOwner owner = (SavedStateRegistryOwner) this.primary;
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() != s_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage"
                    .toString());
        }
        lifecycle.addObserver(new Recreator(owner));
        SavedStateRegistry registry = (SavedStateRegistry) this.secondary;
        registry.getClass();
        if (registry.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.".toString());
        }
        lifecycle.addObserver(new AttachObserver(2, registry));
        registry.attached = true;
        this.flag = true;
    }

    /**
     * Attaches first if needed, refuses once the owner is STARTED or later, and restores only
     * once. A null bundle, or one without the registry key, leaves restoredState null.
     */
    public void performRestore(Bundle bundle) {
        if (!this.flag) {
            attachOwner();
        }
        Lifecycle lifecycle = ((SavedStateRegistryOwner) this.primary).getLifecycle();
        if (lifecycle.getCurrentState().compareTo(s_2.STARTED) >= 0) {
            String message = "performRestore cannot be called when owner is " + lifecycle.getCurrentState();
            throw new IllegalStateException(message.toString());
        }
        SavedStateRegistry registry = (SavedStateRegistry) this.secondary;
        if (!registry.attached) {
            throw new IllegalStateException("You must call performAttach() before calling performRestore(Bundle)."
                    .toString());
        }
        if (registry.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.".toString());
        }
        registry.restoredState = bundle != null ? bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
        registry.restored = true;
    }

    /**
     * Starts from restored state that no provider has claimed, so that data survives another save,
     * then lets each registered provider's bundle replace its key. Nothing is written to outBundle
     * when the result is empty.
     */
    public void performSave(Bundle outBundle) {
        Intrinsics.checkNotNullParameter(outBundle, "outBundle");
        SavedStateRegistry registry = (SavedStateRegistry) this.secondary;
        registry.getClass();
        Bundle components = new Bundle();
        Bundle restoredState = (Bundle) registry.restoredState;
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        SafeIterableMap providers = (SafeIterableMap) registry.components;
        providers.getClass();
        IteratorWithAdditions iterator = new IteratorWithAdditions(providers);
        providers.iterators.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((SavedStateProvider) entry.getValue()).saveState());
        }
        if (!components.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
        }
    }

    /**
     * With flag set, the depth removed from the map must be the node's depth when the set held the
     * node, or null when it did not; any mismatch is a check error.
     */
    public boolean removeNode(LayoutNode node) {
        if (!node.isAttached()) {
            Checks.throwCheckError("DepthSortedSet.remove called on an unattached node");
            throw null;
        }
        boolean removed = ((NodeSet) this.secondary).remove(node);
        if (this.flag && !Intrinsics.areEqual((Integer) ((Map) ((LazyValue) this.primary).getValue()).remove(node), removed ? Integer.valueOf(node.depth) : null)) {
            Checks.throwCheckError("invalid node depth");
            throw null;
        }
        return removed;
    }

    /**
     * Equal constructors match directly. Two type parameters are compared through the equivalence
     * helper, with axioms built from the two captured descriptors and flag passed along. Any other
     * pair is not equivalent.
     */
    @Override
    public boolean areEquivalent(TypeConstructor first, TypeConstructor second) {
        CallableDescriptor descriptorA = (CallableDescriptor) this.primary;
        Intrinsics.checkNotNullParameter(descriptorA, "$a");
        CallableDescriptor descriptorB = (CallableDescriptor) this.secondary;
        Intrinsics.checkNotNullParameter(descriptorB, "$b");
        Intrinsics.checkNotNullParameter(first, "c1");
        Intrinsics.checkNotNullParameter(second, "c2");
        boolean equivalent;
        if (first.equals(second)) {
            equivalent = true;
        } else {
            ClassifierDescriptor firstDescriptor = first.getDeclarationDescriptor();
            ClassifierDescriptor secondDescriptor = second.getDeclarationDescriptor();
            if (firstDescriptor instanceof TypeParameterDescriptor && secondDescriptor instanceof TypeParameterDescriptor) {
                DescriptorEquivalence equivalence = DescriptorEquivalence.INSTANCE;
                TypeParameterDescriptor firstParameter = (TypeParameterDescriptor) firstDescriptor;
                TypeParameterDescriptor secondParameter = (TypeParameterDescriptor) secondDescriptor;
                DialogClickListener axioms = new DialogClickListener(descriptorA, 3, descriptorB);
                equivalent = equivalence.areTypeParametersEquivalent(firstParameter, secondParameter, this.flag, axioms);
            } else {
                equivalent = false;
            }
        }
        return equivalent;
    }

    /**
     * Fetches a token for each request and keeps it in primary, so shouldRetry can clear exactly
     * that token. Each catch wraps its exception as an IOException subtype, and the first matching
     * catch in this order wins.
     */
    @Override
    public void authorize(HttpRequest request) throws AuthIOException {
        try {
            if (false) {
                throw (AvailabilityException) null;
            }
            this.primary = ((AccountCredential) this.secondary).getToken();
            request.headers.setAuthorization("Bearer " + (String) this.primary);
            return;
        } catch (AvailabilityException e) {
            throw new AvailabilityIOException(e);
        } catch (UserRecoverableAuthException e) {
            throw new UserRecoverableIOException(e);
        } catch (AuthException e) {
            throw new AuthIOException(e);
        }
    }

    /**
     * Requires flag, which shutdownWithStatus sets first. It logs, drops the transport from
     * channelz by its log id, then queues the not-in-use update ahead of the terminated event on
     * the subchannel's synchronization context, so they run in that order.
     */
    @Override
    public void transportShutdown2() {
        Preconditions.checkState("transportShutdown() must be called before transportTerminated().", this.flag);
        InternalSubchannel subchannel = (InternalSubchannel) this.secondary;
        ChannelLogger logger = subchannel.channelLogger;
        Object[] args = new Object[1];
        Instrumented transport = (ConnectionClientTransport) this.primary;
        args[0] = transport.getLogId();
        logger.logFormatted(2, "{0} Terminated", args);
        Instrumented removed = (Instrumented) subchannel.channelz.transports.remove(Long.valueOf(transport.getLogId().id));
        ForwardingTransport forwardingTransport = (ForwardingTransport) transport;
        TransportInUseUpdater inUseUpdater = new TransportInUseUpdater(subchannel, forwardingTransport, false);
        SynchronizationContext syncContext = subchannel.syncContext;
        syncContext.execute(inUseUpdater);
        syncContext.execute(new TransportEventTask(this, 1));
    }

    /**
     * Walks a snapshot, so clearing or restarting requests does not disturb the set. Each
     * unfinished request is cleared. When not paused it restarts at once; when paused it is parked
     * in secondary instead.
     */
    public void clearPending() {
        for (Request request : (ArrayList<Request>) Util.getSnapshot((Set) this.primary)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!this.flag) {
                    request.begin();
                    continue;
                }
                ((HashSet) this.secondary).add(request);
            }
        }
    }

    /**
     * Retries once: the first 401 clears the cached token and returns true, so authorize fetches a
     * fresh one. A second 401 finds flag set and returns false, and so does any other status.
     */
    @Override
    public boolean shouldRetry(HttpRequest request, HttpResponse response, boolean supportsRetry) throws IOException {
        try {
            if (response.statusCode == 401 && !this.flag) {
                this.flag = true;
                AuthUtil.clearToken((Context) ((AccountCredential) this.secondary).context, (String) this.primary);
                return true;
            }
            return false;
        } catch (AuthException e) {
            throw new AuthIOException(e);
        }
    }

    /**
     * Once flag is set, a later future is ignored.
     */
    public void setFuture(ScheduledFuture future) {
        synchronized (this.primary) {
            if (!this.flag) {
                this.secondary = future;
            }
        }
    }

    /**
     * The in-use change is not applied here; it is queued on the subchannel's synchronization
     * context.
     */
    @Override
    public void transportInUse(boolean inUse) {
        ForwardingTransport transport = (ForwardingTransport) (ConnectionClientTransport) this.primary;
        InternalSubchannel subchannel = (InternalSubchannel) this.secondary;
        subchannel.getClass();
        TransportInUseUpdater inUseUpdater = new TransportInUseUpdater(subchannel, transport, inUse);
        subchannel.syncContext.execute(inUseUpdater);
    }

    /**
     * Flag is set while the registry is being built, so a nested call throws instead of recursing.
     * The finally block resets flag and ends the trace section even when building fails.
     */
    @Override
    public Object get() {
        if (this.flag) {
            throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        }
        Trace.beginSection("Glide registry");
        this.flag = true;
        try {
            return RegistryFactory.createAndInitRegistry((b_2) this.primary, (List) this.secondary);
        } finally {
            this.flag = false;
            Trace.endSection();
        }
    }

    /**
     * Sets flag before queuing the shutdown task, which transportShutdown2 later checks as its
     * precondition.
     */
    @Override
    public void shutdownWithStatus(Status status) {
        InternalSubchannel subchannel = (InternalSubchannel) this.secondary;
        subchannel.channelLogger.logFormatted(2, "{0} SHUTDOWN with {1}", ((ConnectionClientTransport) this.primary).getLogId(), InternalSubchannel.printShortStatus(status));
        this.flag = true;
        SubchannelTask task = new SubchannelTask(this, 19, status);
        subchannel.syncContext.execute(task);
    }

    /**
     * Acts only when js.k() is true, then calls js.c with the error and js.a0(false) before
     * ms.a(js). Afterwards it calls ms.g() only when flag is set.
     */
    @Override
    public void h0(Throwable error) {
        Js js = (Js) this.secondary;
        if (js.k()) {
            js.c(error);
            js.a0(false);
            Ms ms = (Ms) this.primary;
            ms.a(js);
            if (this.flag) {
                ms.g();
            }
        }
    }

    /**
     * Unlike h0, no js.k() check: it calls js.a0(true) and then ms.a(js), with ms.g() called only
     * when flag is set.
     */
    @Override
    public void i(Object result) {
        Js js = (Js) this.secondary;
        js.a0(true);
        Ms ms = (Ms) this.primary;
        ms.a(js);
        if (this.flag) {
            ms.g();
        }
    }

    /**
     * Logs READY, then queues TransportEventTask with 0 on the synchronization context;
     * transportShutdown2 queues the same task type with 1.
     */
    @Override
    public void onReady() {
        InternalSubchannel subchannel = (InternalSubchannel) this.secondary;
        subchannel.channelLogger.log(2, "READY");
        TransportEventTask task = new TransportEventTask(this, 0);
        subchannel.syncContext.execute(task);
    }

    /**
     * Writes extension entries in iterator order while their field number is below limit. It stops
     * at the first entry at or above limit and leaves it in secondary for the next call. For
     * example, with fields 5, 10 and 200 and a limit of 100, it writes 5 and 10 and keeps 200.
     */
    public void writeFieldsUntil(int limit, CodedOutputStream output) {
        while (true) {
            Map.Entry entry = (Map.Entry) this.secondary;
            if (entry == null || ((ExtensionDescriptor) entry.getKey()).number >= limit) {
                return;
            }
            ExtensionDescriptor descriptor = (ExtensionDescriptor) ((Map.Entry) this.secondary).getKey();
            boolean messageSetWireFormat = this.flag;
            int dataSize = 0;
            // The message-set layout applies only when flag is set and the field is a single,
            // non-repeated message; other fields use the normal tag layout.
            if (messageSetWireFormat && descriptor.type.javaType == TipItem.MESSAGE && !descriptor.isRepeated) {
                // Message-set item: start group, type id, message, end group.
                MessageLite value = (MessageLite) ((Map.Entry) this.secondary).getValue();
                output.writeTag(1, 3);
                output.writeTag(2, 0);
                output.writeRawVarint32(descriptor.number);
                output.writeMessage(3, value);
                output.writeTag(1, 4);
            } else {
                Object value = ((Map.Entry) this.secondary).getValue();
                FieldSet defaultInstance = FieldSet.DEFAULT_INSTANCE;
                TipNotification type = descriptor.type;
                boolean isRepeated = descriptor.isRepeated;
                int number = descriptor.number;
                if (isRepeated) {
                    List list = (List) value;
                    // Packed fields write one length-delimited tag, then the summed byte size of
                    // all elements, then the elements without tags; so the sizes are computed in a
                    // first pass.
                    if (descriptor.isPacked) {
                        output.writeTag(number, 2);
                        for (Object element : list) {
                            dataSize += FieldSet.computeElementSizeNoTag(type, element);
                        }
                        output.writeRawVarint32(dataSize);
                        for (Object element : list) {
                            FieldSet.writeElementNoTag(output, type, element);
                        }
                    } else {
                        // Unpacked repeated fields get a tag per element, with group elements
                        // framed by start-group and end-group tags instead.
                        for (Object element : list) {
                            if (type == TipNotification.GROUP) {
                                MessageLite group = (MessageLite) element;
                                output.writeTag(number, 3);
                                group.writeTo(output);
                                output.writeTag(number, 4);
                                continue;
                            }
                            output.writeTag(number, type.wireType);
                            FieldSet.writeElementNoTag(output, type, element);
                        }
                    }
                } else if (type == TipNotification.GROUP) {
                    MessageLite group = (MessageLite) value;
                    output.writeTag(number, 3);
                    group.writeTo(output);
                    output.writeTag(number, 4);
                } else {
                    output.writeTag(number, type.wireType);
                    FieldSet.writeElementNoTag(output, type, value);
                }
            }
            // Advances to the next entry, or sets secondary to null at the end, which makes the
            // loop return on its next check.
            Iterator iterator = (Iterator) this.primary;
            if (iterator.hasNext()) {
                this.secondary = (Map.Entry) iterator.next();
                continue;
            }
            this.secondary = null;
        }
    }

    /**
     * Returns null when no tracker has been created yet; the activity is read under the primary
     * lock.
     */
    public Activity getCurrentActivity() {
        Activity activity;
        synchronized (this.primary) {
            w5 tracker = (w5) this.secondary;
            if (tracker == null) {
                return null;
            }
            activity = tracker.q;
        }
        return activity;
    }

    /**
     * Looks up the first change with a matching pointer id and reports whether it is pressed. An
     * id missing from the event gives false.
     */
    public boolean isSelected(long pointerId) {
        List changes = (List) ((PointerEvent) this.secondary).changes;
        int size = changes.size();
        boolean selected = false;
        int index = 0;
        Object match;
        while (true) {
            if (index >= size) {
                match = null;
                break;
            }
            match = changes.get(index);
            if (PointerId.same(((PointerInputChange) match).id, pointerId)) {
                break;
            }
            index++;
        }
        PointerInputChange change = (PointerInputChange) match;
        return change != null ? change.pressed : selected;
    }

    /**
     * Synchronized with flag, so only the first error code is reported; later calls return at
     * once.
     */
    public synchronized void onError(int code) {
        if (this.flag) {
            return;
        }
        this.flag = true;
        String message = "Error from: " + ((Sn) this.primary).a + ", code: " + code;
        reportError(new ErrorInfo(code, message, "undefined", null, null));
    }

    /**
     * With flag set, the first add records the node's depth and a later add must see the same
     * depth, otherwise a check error is thrown. Without flag, nodes go straight into the ordered
     * set.
     */
    public void addNode(LayoutNode node) {
        if (!node.isAttached()) {
            Checks.throwCheckError("DepthSortedSet.add called on an unattached node");
            throw null;
        }
        if (this.flag) {
            LazyValue depths = (LazyValue) this.primary;
            Integer knownDepth = (Integer) ((Map) depths.getValue()).get(node);
            if (knownDepth == null) {
                ((Map) depths.getValue()).put(node, node.depth);
            } else {
                int depth = node.depth;
                if (knownDepth.intValue() != depth) {
                    Checks.throwCheckError("invalid node depth");
                    throw null;
                }
            }
        }
        ((NodeSet) this.secondary).add(node);
    }

    /**
     * On the first call only, it runs primary's Runnable, then polls the message queue. It returns
     * null once the queue is empty.
     */
    @Override
    public InputStream next() {
        if (!this.flag) {
            ((Runnable) this.primary).run();
            this.flag = true;
        }
        return (InputStream) ((ArrayDeque) ((AccountCredential) ((DeframerHolder) this.secondary).source).messageQueue).poll();
    }


    /**
     * Adds a SESSION extra with a null binder when no session was set. It adds the instant-apps
     * flag from flag and a share state of 0. Accept-Language goes into the browser headers bundle
     * only when the locale gives one and the header is not already there.
     */
    public TabIntent build() {
        Intent intent = (Intent) this.primary;
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.flag);
        ((ColorSchemeParams) this.secondary).getClass();
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        String acceptLanguage = LocaleHelper.getAcceptLanguage();
        if (!TextUtils.isEmpty(acceptLanguage)) {
            Bundle headers;
            if (intent.hasExtra("com.android.browser.headers")) {
                headers = intent.getBundleExtra("com.android.browser.headers");
            } else {
                headers = new Bundle();
            }
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", acceptLanguage);
                intent.putExtra("com.android.browser.headers", headers);
            }
        }
        return new TabIntent(18, intent);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return ((NodeSet) this.secondary).toString();
            case 2:
                return ((Map) this.primary).toString();
            case 11:
                return super.toString() + "{numRequests=" + ((Set) this.primary).size() + ", isPaused=" + this.flag + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Creates the queue on first use; the primary lock is shared with drainQueue.
     */
    public void enqueue(TaskContinuation continuation) {
        synchronized (this.primary) {
            if ((ArrayDeque) this.secondary == null) {
                this.secondary = new ArrayDeque<>();
            }
            ((ArrayDeque) this.secondary).add(continuation);
        }
    }

    /**
     * Flag marks a drain in progress, so a concurrent call returns at once. Each continuation is
     * polled under the lock but run outside it, so a continuation may enqueue more without
     * deadlocking. Flag is reset under the lock when the queue is found empty.
     */
    public void drainQueue(Task task) {
        synchronized (this.primary) {
            if ((ArrayDeque) this.secondary == null || this.flag) {
                return;
            }
            this.flag = true;
        }
        while (true) {
            TaskContinuation continuation;
            synchronized (this.primary) {
                continuation = (TaskContinuation) ((ArrayDeque) this.secondary).poll();
                if (continuation == null) {
                    this.flag = false;
                    return;
                }
            }
            continuation.onComplete(task);
        }
    }


    /**
     * Creates the codec inside a trace section, picks a buffer enqueuer, wraps both in an adapter
     * on a new callback thread, and then configures the adapter with flags. On any failure it
     * calls adapter.m() if an adapter was built, or else releases the bare codec, and rethrows.
     */
    public kG createAdapter(pG configuration) throws IOException {
        String codecName = configuration.a.a;
        kG adapter = null;
        MediaCodec codec = null;
        try {
            String sectionName = "createCodec:" + codecName;
            int sdkInt = Xu.a;
            Trace.beginSection(sectionName);
            codec = MediaCodec.createByCodecName(codecName);
            rG bufferEnqueuer;
            int flags;
            chooseEnqueuer: {
                // The HG enqueuer with flags 4 is tried only when flag is set, Xu.a is at least 34
                // and vc_2.g accepts the format's l. Any other case uses a dedicated queueing
                // thread with flags 0.
                if (this.flag) {
                    s2_2 format = configuration.c;
                    if (Xu.a >= 34 && vc_2.g(format.l)) {
                        bufferEnqueuer = new HG(codec);
                        flags = 4;
                        break chooseEnqueuer;
                    }
                }
                Object queueingLock = mG.g;
                String queueingThreadName = kG.e(((TrackThreadSupplier) this.secondary).trackType, "ExoPlayer:MediaCodecQueueingThread:");
                HandlerThread queueingThread = new HandlerThread(queueingThreadName);
                bufferEnqueuer = new mG(codec, queueingThread);
                flags = 0;
            }
            String callbackThreadName = kG.e(((TrackThreadSupplier) this.primary).trackType, "ExoPlayer:MediaCodecAsyncAdapter:");
            HandlerThread callbackThread = new HandlerThread(callbackThreadName);
            adapter = new kG(codec, callbackThread, bufferEnqueuer);
            Trace.endSection();
            kG.d(adapter, configuration.b, configuration.d, flags);
            return adapter;
        } catch (Exception e) {
            if (adapter == null) {
                if (codec != null) {
                    codec.release();
                }
            } else {
                adapter.m();
            }
            throw e;
        }
    }
}
