/*
 * Gathers static helpers for HTTP protocol lists and headers, path encoding, and launching Android
 * intents from overlay data, alongside one class that implements many callback interfaces, each
 * method with its own behaviour. The protocol helpers chain: serializeProtocols first turns the
 * list into wire names through toProtocolStrings, which drops HTTP_1_0, then writes a length byte
 * before each name. openOverlayIntent takes a prebuilt intent from an OverlayInfoParcel or builds
 * one from its fields, and hands any intent it completes to launchIntent, which reports through
 * the optional ready and overlay listeners. The only instance state is the kind code fixed at
 * construction, which createCollection reads to choose its container.
 */
package app.core2;

import app.attributes.BasicTypeProjection;
import app.attributes.ClassDescriptor;
import app.attributes.TypeProjection;
import app.attributes.TypeUtils;
import app.attributes.Variance;


import app.internal.utils.ToolbarHelper;

import app.messaging.Eraser;

import ads.client.ContextHolder;

import buffers.Buffer;
import buffers.ByteString;
import buffers.Utf8Codec;

import charts.ChartPoint;

import collections.CollectionUtils;

import components.Component;
import components.ListDelegate;

import descriptors.ModuleContext;

import errors.EnumMismatchException;

import factories.FactoryWrapper;

import holders.AdsHolder;

import http.FontRequest;
import http.FontRequestBuilder;
import http.Protocol;

import labels.LabeledColor;

import launch.IntentLauncher;

import lists.ListViewModel;

import loaders.LoaderRegistry;
import loaders.ModelLoaderRegistry;

import media.ByteBufferDataSource;
import media.SourceProvider;

import modules.DataFragment;

import app.overlay.OverlayInfoParcel;
import overlay.OverlayListener;
import app.overlay.ReadyListener;

import paths.PathEncoding;

import threading.Disposable;
import threading.ThreadFactories;

import app.measurement.User;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.od_2;
import com.google.firebase.components.ComponentRegistrar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A bag of static helpers and interface adapters.
 */
public class CompatHelper
        implements DataFragment,
        flow.FlowHandler,
        ListViewModel, ListDelegate, AdsHolder, ModelLoaderRegistry, SourceProvider, Disposable, reporting.Reporter, listeners.Listener {

    /**
     * Fixed at construction; createCollection returns a LinkedHashSet for 14 and a TreeMap for any
     * other value.
     */
    public final int kind;

    public CompatHelper(int kind) {
        this.kind = kind;
    }

    /**
     * The flag is not read; every instance made this way gets kind 3, so its createCollection
     * yields a TreeMap.
     */
    public CompatHelper(boolean defaultsDisabled) {
        this(3);
    }

    // Returns a copy of the response without its body.
    public static FontRequest stripResponseBody(FontRequest request) {
        // A null request, or one whose body is already null, is returned unchanged; only a request
        // carrying a body is rebuilt through its builder with the body cleared.
        if ((request == null ? null : request.body) != null) {
            FontRequestBuilder builder = request.toBuilder();
            builder.body = null;
            request = builder.build();
        }
        return request;
    }

    /**
     * Keeps list order, skips HTTP_1_0 entries and maps each remaining Protocol to its wireName,
     * so [HTTP_1_0, X] gives a one-element list holding X's wire name. Any element that is not a
     * Protocol fails the cast with ClassCastException.
     */
    public static ArrayList toProtocolStrings(List protocols) {
        Iterable<Protocol> iterableList = protocols;
        ArrayList protocolBuffer = new ArrayList<>();
        for (Object next : iterableList) {
            Protocol it = (Protocol) next;
            if (it != Protocol.HTTP_1_0) {
                protocolBuffer.add(next);
            }
        }
        // Presized from the filtered buffer before the wire names are copied in.
        ArrayList list = new ArrayList<>(CollectionUtils.sizeOf(protocolBuffer));
        for (Protocol protocol : (ArrayList<Protocol>) protocolBuffer) {
            list.add(protocol.wireName);
        }
        return list;
    }

    /**
     * Picks the projection for a type parameter's erased upper bound from the attribute
     * flexibility. Ordinals 0 and 1 give the bound as an OUT projection when the module config is
     * enabled and the bound's constructor has parameters, a type built from the attributes when it
     * has none, and an INVARIANT nullable Any when the config is disabled. Ordinal 2 gives the
     * bound as INVARIANT, and any other ordinal throws EnumMismatchException.
     */
    public static TypeProjection computeProjection(
            ModuleContext moduleContext,
            javatypes.TypeAttributes typeAttr,
            Eraser typeParameterUpperBoundEraser,
            ClassDescriptor erasedUpperBound
    ) {
        TypeProjection projection;
        // Since typeAttr is already declared as TypeAttributes, this test fails only for null,
        // which returns the bound as an OUT projection.
        if (!(typeAttr instanceof javatypes.TypeAttributes)) {
            return new BasicTypeProjection(erasedUpperBound, Variance.OUT_VARIANCE);
        }
        // Non-flexible attributes are replaced by a copy marked INFLEXIBLE, so the switch below
        // reads that flexibility instead of the original one.
        if (!typeAttr.isFlexible) {
            typeAttr = javatypes.TypeAttributes.copy(typeAttr, javatypes.TypeFlexibility.INFLEXIBLE, false, null, null, 61);
        }
        switch (typeAttr.flexibility.ordinal()) {
            case 0:
            case 1: {
                if (moduleContext.getConfig().enabled) {
                    List parameters = erasedUpperBound.getTypeConstructor().getParameters();
                    if (!((Collection) parameters).isEmpty()) {
                        projection = new BasicTypeProjection(erasedUpperBound, Variance.OUT_VARIANCE);
                        return projection;
                    }
                    return TypeUtils.createTypeOf(moduleContext, typeAttr);
                } else {
                    return new BasicTypeProjection(builtins.Builtins.getBuiltIns(moduleContext).getNullableAnyType(), Variance.INVARIANT);
                }
            }
            case 2: {
                return new BasicTypeProjection(erasedUpperBound, Variance.INVARIANT);
            }
            default:
                throw new EnumMismatchException(10);
        }
    }

    // Each protocol name is written as a length byte followed by its UTF-8 bytes.
    public static byte[] serializeProtocols(List protocols) {
        // The prefix is it.length(), the char count; for an ASCII name this matches its byte
        // count, so a two-char name produces three bytes: 2, then the two characters.
        Buffer buffer = new Buffer();
        for (Object next : toProtocolStrings(protocols)) {
            String it = (String) next;
            buffer.writeByte(it.length());
            buffer.writeUtf8(it);
        }
        // Drains the whole buffer, so the array holds every framed name in list order; an empty
        // list, or one holding only HTTP_1_0, yields an empty array.
        return buffer.readByteArray(buffer.size);
    }

    /**
     * Writes the string into a fresh buffer as UTF-8 and lets PathEncoding.encodeBuffer produce
     * the ByteString, passing toNfcForm through.
     */
    public static ByteString stringToPath(String str, boolean toNfcForm) {
        Utf8Codec charset = PathEncoding.UTF8;
        Buffer buffer = new Buffer();
        buffer.writeUtf8(str);
        return PathEncoding.encodeBuffer(buffer, toNfcForm);
    }

    /**
     * Uses File.toString(), so the path is encoded exactly as the File holds it (a relative path
     * stays relative), with NFC conversion off.
     */
    public static ByteString fileToPath(File file) {
        String sep = ByteString.SEPARATOR;
        String path = file.toString();
        return stringToPath(path, false);
    }

    /**
     * Exact, case-sensitive match on the java.vm.name property; if the property is absent, equals
     * receives null and the result is false.
     */
    public static boolean isDalvikVm() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    // Returns false for hop-by-hop headers.
    public static boolean isEndToEndHeader(String headerName) {
        // Matching ignores case, so keep-alive and KEEP-ALIVE are both rejected; any other name,
        // including null, returns true.
        return !"Connection".equalsIgnoreCase(headerName)
                && !"Keep-Alive".equalsIgnoreCase(headerName)
                && !"Proxy-Authenticate".equalsIgnoreCase(headerName)
                && !"Proxy-Authorization".equalsIgnoreCase(headerName)
                && !"TE".equalsIgnoreCase(headerName)
                && !"Trailers".equalsIgnoreCase(headerName)
                && !"Transfer-Encoding".equalsIgnoreCase(headerName)
                && !"Upgrade".equalsIgnoreCase(headerName);
    }

    /**
     * overlayEnabled selects one of two paths. When set, only the intent's data URI goes to
     * IntentLauncher.resolveUri, the listener receives the numeric code through notifyResult, and
     * true is returned only for code 5; an ActivityNotFoundException becomes code 6. Otherwise the
     * intent itself is started, and notifyLaunched gets the same true or false that is returned.
     * On both paths readyListener.onReady runs only when no exception was thrown.
     */
    public static final boolean launchIntent(
            Context context,
            Intent intent,
            ReadyListener readyListener,
            OverlayListener listener,
            boolean overlayEnabled
    ) {
        if (overlayEnabled) {
            Uri data = intent.getData();
            int result;
            try {
                IntentLauncher intentLauncher = container.ServiceContainer.INSTANCE.store;
                result = launch.IntentLauncher.resolveUri(context, data);
                if (readyListener != null) {
                    readyListener.onReady();
                }
            } catch (ActivityNotFoundException e) {
                od_2.f(e.getMessage());
                result = 6;
            }
            // Runs after success and failure alike, so the listener also sees code 6 after a
            // failed lookup.
            if (listener != null) {
                listener.notifyResult(result);
            }
            return result == 5;
        }
        try {
            launch.Logger.log("Launching an intent: " + intent.toURI());
            IntentLauncher intentLauncher = container.ServiceContainer.INSTANCE.store;
            launch.IntentLauncher.startActivity(context, intent);
            if (readyListener != null) {
                readyListener.onReady();
            }
            if (listener != null) {
                listener.notifyLaunched(true);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            od_2.f(e.getMessage());
            if (listener != null) {
                listener.notifyLaunched(false);
            }
            return false;
        }
    }

    /**
     * Returns false without launching when the parcel is null, when there is no prebuilt intent
     * and the title is empty, or when the component name has no slash. A prebuilt intent wins over
     * every other parcel field except showCloseButton, which is always passed on as
     * overlayEnabled.
     */
    public static final boolean openOverlayIntent(
            Context context,
            OverlayInfoParcel appOverlayPart,
            ReadyListener readyListener,
            OverlayListener listener
    ) {
        if (appOverlayPart == null) {
            od_2.f("No intent data for launcher overlay.");
            return false;
        }
        g7_2.a(context);
        boolean showCloseButton = appOverlayPart.showCloseButton;
        Intent intent = appOverlayPart.intent;
        if (intent != null) {
            return launchIntent(context, intent, readyListener, listener, showCloseButton);
        }
        // Built from parcel fields: title is the URL, message an optional MIME type, positiveText
        // an optional target package and negativeText an optional component name.
        Intent viewIntent = new Intent();
        String url = appOverlayPart.title;
        if (TextUtils.isEmpty(url)) {
            od_2.f("Open GMSG did not contain a URL.");
            return false;
        }
        String mimeType = appOverlayPart.message;
        // A MIME type is attached only when message is non-empty; otherwise the URL is set alone.
        if (!TextUtils.isEmpty(mimeType)) {
            viewIntent.setDataAndType(Uri.parse(url), mimeType);
        } else {
            viewIntent.setData(Uri.parse(url));
        }
        viewIntent.setAction("android.intent.action.VIEW");
        String targetPackage = appOverlayPart.positiveText;
        if (!TextUtils.isEmpty(targetPackage)) {
            viewIntent.setPackage(targetPackage);
        }
        String componentName = appOverlayPart.negativeText;
        if (!TextUtils.isEmpty(componentName)) {
            // Splits at the first slash only, so p/q/r gives package p and class q/r; a name with
            // no slash is rejected.
            String[] parts = componentName.split("/", 2);
            if (parts.length < 2) {
                od_2.f("Could not parse component name from open GMSG: ".concat(componentName));
                return false;
            }
            viewIntent.setClassName(parts[0], parts[1]);
        }
        // The packageName field carries decimal intent flags; unparsable text leaves flagBits at
        // 0, so addFlags adds nothing and the launch still goes ahead.
        String flags = appOverlayPart.packageName;
        if (!TextUtils.isEmpty(flags)) {
            int flagBits = 0;
            try {
                flagBits = Integer.parseInt(flags);
            } catch (NumberFormatException e) {
                od_2.f("Could not parse intent flags.");
            }
            viewIntent.addFlags(flagBits);
        }
        // Two Boolean settings from the ContextHolder provider add handling. The first adds a
        // fixed flag plus the custom tabs user opt-out extra. Only when the first is off is the
        // second checked, and it routes the intent through IntentLauncher.openInBrowser before the
        // normal launch below.
        if ((Boolean) ContextHolder.INSTANCE.provider.get(g7_2.T3)) {
            viewIntent.addFlags(268435456);
            viewIntent.putExtra("android.support.customtabs.extra.user_opt_out", true);
        } else {
            if ((Boolean) ContextHolder.INSTANCE.provider.get(g7_2.S3)) {
                IntentLauncher intentLauncher = container.ServiceContainer.INSTANCE.store;
                launch.IntentLauncher.openInBrowser(context, viewIntent);
            }
        }
        return launchIntent(context, viewIntent, readyListener, listener, showCloseButton);
    }

    /**
     * Wraps the registry's StreamModel-to-InputStream loader in a ModelLoaderWrapper built with
     * the constant 1.
     */
    public @Override loaders.ModelLoader buildInputStreamLoader(LoaderRegistry registry) {
        return new loaders.ModelLoaderWrapper(registry.buildLoader(loaders.StreamModel.class, InputStream.class), 1);
    }

    /**
     * t1 must be a User and t2 a List; they are paired in a LabeledColor, and other types fail the
     * casts.
     */
    public @Override Object combineWith(Object t1, Object t2) {
        List topPerformer = (List) t2;
        return new LabeledColor((User) t1, topPerformer);
    }

    /**
     * Keeps the registrar's order. A named component is rebuilt with the same fields, except that
     * its factory becomes a FactoryWrapper carrying the name and the original definition; an
     * unnamed one is added unchanged.
     */
    public @Override List wrapComponents(ComponentRegistrar registrar) {
        ArrayList result = new ArrayList();
        for (Component componentDefinition : (List<Component>) registrar.getComponents()) {
            String name = componentDefinition.name;
            Component component = componentDefinition;
            if (name != null) {
                Set published = componentDefinition.publishes;
                component = new Component(
                        name, componentDefinition.dependencies, componentDefinition.interfaces,
                        componentDefinition.kind, componentDefinition.flags,
                        new FactoryWrapper(name, 9, componentDefinition),
                        published
                );
            }
            result.add(component);
        }
        return result;
    }

    /**
     * Reports success for any arguments without reading either file.
     */
    public @Override boolean verifyFile(Object targetIsa, File featuresFile, File baseline) {
        return true;
    }

    /**
     * The argument must be an ExecutorService; shutdown lets submitted tasks finish but refuses
     * new ones.
     */
    public @Override void shutdownExecutor(Object executor) {
        Executor e = (Executor) executor;
        ((ExecutorService) e).shutdown();
    }

    /**
     * A cached pool that creates threads on demand and reuses idle ones, named by a numbered
     * pattern; stop it through shutdownExecutor.
     */
    public @Override Object createExecutor() {
        return Executors.newCachedThreadPool(ThreadFactories.create("grpc-okhttp-%d"));
    }

    /**
     * The returned Settings wraps a new ClickHandler created with the argument 7.
     */
    public settings.Settings buildSettings() {
        app.rx.function.ClickHandler delegate = new app.rx.function.ClickHandler(7);
        Bundle bundle = new Bundle();
        Calendar calendar = Calendar.getInstance();
        calendar.add(1, 3);
        return new settings.Settings(delegate);
    }

    /**
     * Never returns normally: sneakyThrow rethrows the flow exception unchanged, so callers get
     * the original exception even though this method declares none.
     */
    public @Override Object throwUnchecked(flow.FlowException flowException) {
        throw CompatHelper.<RuntimeException>sneakyThrow(flowException);
    }

    /**
     * Prefers the remote version. A non-zero remote version sets source to 1 and the local version
     * is never queried. Otherwise a non-zero local version sets source to -1, and when both are 0
     * source keeps the value LoadResult starts with.
     */
    public @Override modules.LoadResult loadDynamicModule(
            Context context,
            String moduleId,
            modules.ModuleLoader moduleLoader
    ) {
        modules.LoadResult result = new modules.LoadResult();
        int remoteVersion = moduleLoader.getRemoteVersion(context, moduleId, true);
        result.remoteVersion = remoteVersion;
        if (remoteVersion != 0) {
            result.source = 1;
        } else {
            int localVersion = moduleLoader.getLocalVersion(context, moduleId);
            result.localVersion = localVersion;
            if (localVersion != 0) {
                result.source = -1;
            }
        }
        return result;
    }

    /**
     * dataRef must be a ByteBuffer; the retriever reads it through a ByteBufferDataSource.
     */
    public @Override void setRetrieverSource(MediaMetadataRetriever retriever, Object dataRef) {
        ByteBuffer data = (ByteBuffer) dataRef;
        retriever.setDataSource(new ByteBufferDataSource(data));
    }

    /**
     * Looks up the package with a fixed flag and returns its signatures array; an unknown package
     * throws NameNotFoundException to the caller.
     */
    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
        return packageInfo.signatures;
    }

    /**
     * Each call returns a new, empty container.
     */
    public @Override Object createCollection() {
        switch (this.kind) {
            case 14:
                return new LinkedHashSet<>();
            default:
                return new TreeMap<>();
        }
    }

    /**
     * Same ByteBuffer adaptation as setRetrieverSource, for a MediaExtractor; any IOException from
     * the extractor propagates.
     */
    public @Override void setExtractorSource(MediaExtractor extractor, Object dataRef) throws IOException {
        ByteBuffer data = (ByteBuffer) dataRef;
        extractor.setDataSource(new ByteBufferDataSource(data));
    }

    // Calls makePathElements reflectively on the given path list.
    public Object[] invokeMakePathElements(
            Object pathList,
            ArrayList files, File optimizedDirectory, ArrayList suppressedExceptions
    ) {
        Method method;
        // The target is matched on the parameter list (List, File, List) through
        // ToolbarHelper.findMethod. The lookup runs before the try block, so only failures while
        // invoking or casting are wrapped in EnumMismatchException with code 6, naming the path
        // list's class.
        Class[] parameterTypes = new Class[]{
                List.class,
                File.class,
                List.class
        };
        Class<?> cl = pathList.getClass();
        method = ToolbarHelper.findMethod(cl, "makePathElements", parameterTypes);

        Object[] elements;
        try {
            Object[] args = new Object[]{
                    files,
                    optimizedDirectory,
                    suppressedExceptions
            };
            Object invoked = method.invoke(pathList, args);
            // The cast sits inside the try block, so a result that is not an Object[] is reported
            // the same way as an invocation error.
            elements = Object[].class.cast(invoked);
        } catch (Exception exception) {
            throw new EnumMismatchException(6, "Failed to invoke method " + "makePathElements" + " on an object of type " + String.valueOf(pathList.getClass()), exception);
        }
        return elements;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable escapes
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
