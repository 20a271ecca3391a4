/*
 * Keeps three untyped slots, target, source and cache, whose meaning is fixed by the constructor
 * used. Each method casts those slots to the types it needs, so a method works only on an instance
 * built by its matching constructor. Styled-attribute getters read a Context and a TypedArray. d
 * and b hand out and take back instances, and c and a build and mark m0.b_2 layers under a lock on
 * source. rebuildTable and handleEvent maintain and feed a node tree; addFieldValue and
 * flushEntries collect values and write them to a destination; the layout helpers measure widgets;
 * startSync launches a coroutine.
 */
package app.fit;

import L5.T1_2;
import L5.r3_2;
import L5.w2_2;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import app.preferences.AppPreferencesProvider;
import app.measurement.query.UserManager;

import com.ralbelix.myheart.R;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

public final class StyledHolder implements j0.x_2, v1.c_2 {

    /**
     * Static, so one failure in createCompatLayer switches every instance in the process to the
     * overlay layer on devices below API 29.
     */
    public static boolean transitionsEnabled = true;
    /**
     * For the layer methods this slot holds the overlay made by getOrCreateOverlay; for the
     * TypedArray constructor it stays null until getTypeface stores a reusable TypedValue.
     */
    public Object cache;
    public Object source;
    public Object target;

    public StyledHolder(Object cache, Object target, Object source) {
        this.cache = cache;
        this.target = target;
        this.source = source;
    }

    /**
     * Only usersRepository goes through cc.k_2.f; preferences and cache are stored as given.
     */
    public StyledHolder(UserManager usersRepository, AppPreferencesProvider preferences, HealthRecordSyncRepository cache) {
        cc.k_2.f(usersRepository, "usersRepository");
        this.target = usersRepository;
        this.source = preferences;
        this.cache = cache;
    }

    public StyledHolder(ic.d_2 argumentRange, List[] lists, Method method) {
        cc.k_2.f(argumentRange, "argumentRange");
        this.target = argumentRange;
        this.source = lists;
        this.cache = method;
    }

    public StyledHolder(sc.i classifierDescriptor, List arguments, StyledHolder cache) {
        cc.k_2.f(classifierDescriptor, "classifierDescriptor");
        cc.k_2.f(arguments, "arguments");
        this.target = classifierDescriptor;
        this.source = arguments;
        this.cache = cache;
    }

    public StyledHolder(android.content.Context context, android.content.res.TypedArray typedArray) {
        this.target = context;
        this.source = typedArray;
    }

    /**
     * flushEntries puts target's entries into cache as a Map and sets source's entries, keyed by
     * Field, on cache by reflection.
     */
    public StyledHolder(Object cache) {
        com.google.api.client.util.c_2 arrays = com.google.api.client.util.c_2.b();
        com.google.api.client.util.c_2 fields = com.google.api.client.util.c_2.b();
        this.cache = cache;
        this.target = arrays;
        this.source = fields;
    }

    public StyledHolder() {
        this.target = java.util.Collections.emptyList();
        this.source = java.util.Collections.emptyList();
    }

    /**
     * The returned holder owns the TypedArray. Call recycle2 only after every getter has been
     * used, since a recycled TypedArray must not be read again.
     */
    public static StyledHolder obtain(android.content.Context context, android.util.AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new StyledHolder(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes));
    }

    @Override
    public void a(m0.b_2 layer) {
        // Locks on source, the same monitor c uses, so marking a layer and creating one never
        // interleave. The q flag turns a repeat call into a no-op, so layer.b runs at most once
        // per layer through this method.
        synchronized (this.source) {
            if (!layer.q) {
                layer.q = true;
                layer.b();
            }
        }
    }

    @Override
    public boolean b(Object instance) {
        // The instance's flag is set to true before it goes to source and cache, and d clears it
        // again. The flag therefore shows whether the instance was last passed here or handed out
        // by d.
        if (instance instanceof k4.b_2) {
            ((k4.b_2) instance).b().a = true;
        }
        ((k4.c_2) this.source).b(instance);
        // Only cache's result is returned.
        return ((v1.c_2) this.cache).b(instance);
    }

    @Override
    public m0.b_2 c() {
        m0.b_2 layer;
        synchronized (this.source) {
            ViewGroup viewGroup = (ViewGroup) this.target;
            int sdkInt = android.os.Build.VERSION.SDK_INT;
            // From API 29, j0.e_2.a runs on the view group and m0.g_2 backs the layer. Below 29
            // the compat layer is tried while transitionsEnabled holds, and the overlay layer is
            // used otherwise. Example: API 28 after one compat failure gives m0.i over the
            // overlay.
            if (sdkInt >= 29) {
                j0.e_2.a(viewGroup);
            }
            m0.d_2 impl = sdkInt >= 29 ? new m0.g_2() : transitionsEnabled ? createCompatLayer() : new m0.i(getOrCreateOverlay((ViewGroup) this.target));
            layer = new m0.b_2(impl);
        }
        return layer;
    }

    // Falls back to the overlay-based layer for good once the compat layer cannot be created
    private m0.d_2 createCompatLayer() {
        try {
            return new m0.e_2((ViewGroup) this.target, new j0.p_2(), new l0.b_2());
        } catch (Throwable th) {
            // Any Throwable, not only an Exception, clears the static flag.
            transitionsEnabled = false;
            return new m0.i(getOrCreateOverlay((ViewGroup) this.target));
        }
    }

    @Override
    public Object d() {
        // An instance from cache is reused when there is one; a new one is created through
        // target.g() only when cache returns null. Either way, the k4.b_2 flag is cleared before
        // the instance is returned.
        Object instance = ((v1.c_2) this.cache).d();
        if (instance == null) {
            instance = ((k4.a_2) this.target).g();
            if (Log.isLoggable("FactoryPools", 2)) {
                instance.getClass().toString();
            }
        }
        if (instance instanceof k4.b_2) {
            ((k4.b_2) instance).b().a = false;
        }
        return instance;
    }

    // Clears the table, then records the node path of the given items under the id
    public void rebuildTable(long id, List list, boolean propagate) {
        C.b_2 root = (C.b_2) this.source;
        x.s_2 table = (x.s_2) this.cache;
        // The table is emptied in place. e goes to 0, and unless the metadata is the shared
        // x.C_2.a array, its words go through Pb.m.o and the byte at index d is set to 0xFF.
        // Example: d = 16 gives word 16 >> 3 = 2 and shift (16 & 7) << 3 = 0, so the low byte of
        // word 2 is set.
        table.e = 0;
        long[] metadata = table.a;
        if (metadata != x.C_2.a) {
            Pb.m.o(metadata);
            long[] slots = table.a;
            int capacity = table.d;
            int index = capacity >> 3;
            long word = slots[index];
            long shift = (capacity & 7) << 3;
            long marked = (word & (~(255L << shift))) | (255L << shift);
            slots[index] = marked;
        }
        Object[] values = table.c;
        // Every value slot up to d is nulled so groups from the previous call are dropped, and f
        // is recomputed from d with e now 0.
        Pb.m.m(0, table.d, null, values);
        table.f = x.C_2.a(table.d) - table.e;
        int size = list.size();
        C.b_2 parent = root;
        // searching stays 1 while each item matches a child of the current parent. The first miss
        // sets it to 0, and from then on every later item gets a new node.
        int searching = 1;
        for (int i = 0; i < size; i++) {
            c0.k_2 item = (c0.k_2) list.get(i);
            v0.d_2 node = null;
            if (searching != 0) {
                S.d_2 children = parent.a;
                int count = children.L;
                if (count > 0) {
                    Object[] childArray = children.q;
                    int j = 0;
                    do {
                        Object child = childArray[j];
                        // child.b is compared with the item through cc.k_2.a, and the first child
                        // that matches wins.
                        if (cc.k_2.a(((v0.d_2) child).b, item)) {
                            node = (v0.d_2) child;
                            break;
                        }
                        j++;
                    } while (j < count);
                }
                if (node != null) {
                    // A reused node gets h set and records id in c. It joins the id's group, which
                    // is created on first use, and then becomes the parent for the next item.
                    node.h = true;
                    node.c.a(id);
                    Object group = table.c(id);
                    if (group == null) {
                        x.w_2 created = new x.w_2();
                        table.f(id, created);
                        group = created;
                    }
                    ((x.w_2) group).a(node);
                    parent = node;
                } else {
                    searching = 0;
                }
            }
            // Example: items [A, B, C] where root has a child for A that has no child for B. A is
            // reused, B is created under A and C under B, and the id's group receives A, B, C in
            // that order.
            if (node == null) {
                node = new v0.d_2(item);
                node.c.a(id);
                Object group = table.c(id);
                if (group == null) {
                    x.w_2 created = new x.w_2();
                    table.f(id, created);
                    group = created;
                }
                ((x.w_2) group).a(node);
                parent.a.b(node);
                parent = node;
            }
        }
        // With propagate set, each occupied table entry, meaning a metadata byte below 128, is
        // passed with its key to i on each direct child of root. Deeper nodes are not visited
        // here.
        if (propagate) {
            long[] keys = table.b;
            Object[] groups = table.c;
            long[] metadataWords = table.a;
            int lastIndex = metadataWords.length - 2;
            if (lastIndex >= 0) {
                int wordIndex = 0;
                while (true) {
                    long word = metadataWords[wordIndex];
                    // A word that fails this mask test is skipped whole, with no slot examined.
                    if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                        // Every word but the last scans 8 slots; at wordIndex == lastIndex the
                        // expression gives 7, and the loop then returns. Example: metadata of
                        // length 3 gives lastIndex 1, so word 0 scans 8 slots and word 1 scans 7.
                        int slotCount = 8 - ((~(wordIndex - lastIndex)) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((255 & word) < 128) {
                                int entryIndex = (wordIndex << 3) + slot;
                                long key = keys[entryIndex];
                                x.w_2 group = (x.w_2) groups[entryIndex];
                                S.d_2 children = root.a;
                                int count = children.L;
                                if (count > 0) {
                                    Object[] childArray = children.q;
                                    int j = 0;
                                    do {
                                        ((v0.d_2) childArray[j]).i(key, group);
                                        j++;
                                    } while (j < count);
                                }
                            }
                            word >>= 8;
                        }
                        if (slotCount != 8) {
                            return;
                        }
                    }
                    if (wordIndex == lastIndex) {
                        return;
                    } else {
                        wordIndex++;
                    }
                }
            }
        }
    }

    public boolean handleEvent(c4.o_2 event, boolean initial) {
        C.b_2 root = (C.b_2) this.source;
        z0.n_2 coordinates = (z0.n_2) this.target;
        // root.a decides whether dispatch happens at all. When it returns false, no child sees the
        // event and root.c is not called.
        boolean changed = root.a((x.l) event.L, coordinates, event, initial);
        boolean result = false;
        if (!changed) {
            return false;
        }
        S.d_2 children = root.a;
        int count = children.L;
        int dispatched;
        if (count > 0) {
            Object[] childArray = children.q;
            int j = 0;
            dispatched = 0;
            do {
                // The child call comes first in the condition, so every child receives the event
                // even after one has returned true; dispatched only records whether any did.
                if (!((v0.d_2) childArray[j]).h(event, initial) && dispatched == 0) {
                    dispatched = 0;
                } else {
                    dispatched = 1;
                }
            } while (++j < count);
        } else {
            dispatched = 0;
        }
        // The count is read again, so this second pass, calling g on each child, sees the children
        // list as the first pass left it.
        int finalCount = children.L;
        int finished;
        if (finalCount > 0) {
            Object[] childArray = children.q;
            int j = 0;
            finished = 0;
            do {
                if (!((v0.d_2) childArray[j]).g(event) && finished == 0) {
                    finished = 0;
                } else {
                    finished = 1;
                }
            } while (++j < finalCount);
        } else {
            finished = 0;
        }
        // root.c runs after both passes. The result is true if any child returned true in either
        // pass.
        root.c(event);
        return finished != 0 || dispatched != 0 ? true : result;
    }

    public android.content.res.ColorStateList getColorStateList(int index) {
        android.content.res.TypedArray typedArray = (android.content.res.TypedArray) this.source;
        // A resource reference goes through k1.f_2.c with the holder's Context. An inline color, a
        // zero id or a null result falls back to the TypedArray's own getColorStateList.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                android.content.res.ColorStateList stateList = k1.f_2.c((Context) this.target, resourceId);
                if (stateList != null) {
                    return stateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public android.graphics.drawable.Drawable getDrawable(int index) {
        android.content.res.TypedArray typedArray = (android.content.res.TypedArray) this.source;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            // Unlike getColorStateList, a non-zero id returns r3_2.c's result directly, with no
            // fallback when it is null.
            if (resourceId != 0) {
                return r3_2.c((Context) this.target, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    public android.graphics.drawable.Drawable getCachedDrawable(int index) {
        // Returns null when the attribute is missing or holds no resource reference, instead of
        // reading an inline value.
        if (((android.content.res.TypedArray) this.source).hasValue(index)) {
            int resourceId = ((android.content.res.TypedArray) this.source).getResourceId(index, 0);
            if (resourceId != 0) {
                q.r_2 manager = q.r_2.a();
                android.content.Context context = (Context) this.target;
                // The shared q.r_2 instance stays locked for the whole lookup, so concurrent calls
                // through this method are serialised.
                synchronized (manager) {
                    return manager.a.f(context, resourceId, true);
                }
            }
        }
        return null;
    }

    public android.graphics.Typeface getTypeface(int index, int style, q.O_2 callback) {
        int resourceId = ((android.content.res.TypedArray) this.source).getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        }
        // An id of 0 returns null before anything is allocated. The TypedValue is created once and
        // kept in cache, so repeated calls reuse it, and a restricted Context yields null before
        // m1.m.a is called.
        if (((android.util.TypedValue) this.cache) == null) {
            this.cache = new android.util.TypedValue();
        }
        android.util.TypedValue typedValue = (android.util.TypedValue) this.cache;
        ThreadLocal threadLocal = m1.m.a;
        Context context = (Context) this.target;
        if (context.isRestricted()) {
            return null;
        }
        return m1.m.a(context, resourceId, typedValue, style, callback, true, false);
    }

    public void recycle2() {
        ((android.content.res.TypedArray) this.source).recycle();
    }

    // Copies the collected values into the destination map, then into the destination's fields
    public void flushEntries() {
        com.google.api.client.util.c_2 arrays = (com.google.api.client.util.c_2) this.target;
        arrays.getClass();
        Iterator it = new Sc.J_2(3, arrays).iterator();
        Object destination;
        while (true) {
            com.google.api.client.util.b_2 entries = (com.google.api.client.util.b_2) it;
            boolean hasNext = entries.hasNext();
            // destination is read from cache on every round, before the hasNext test, so it is
            // already set for the field loop below even when there are no map entries.
            destination = this.cache;
            if (!hasNext) {
                break;
            }
            Map.Entry entry = (Map.Entry) entries.next();
            Map map = (Map) destination;
            Object key = entry.getKey();
            com.google.api.client.util.d_2 value = (com.google.api.client.util.d_2) entry.getValue();
            // Each value's pair (b, a) is combined by T1_2.o into one value, and put overwrites
            // any existing key in the destination map.
            map.put(key, T1_2.o(value.b, value.a));
        }
        com.google.api.client.util.c_2 fields = (com.google.api.client.util.c_2) this.source;
        fields.getClass();
        Iterator it2 = new Sc.J_2(3, fields).iterator();
        while (true) {
            com.google.api.client.util.b_2 fieldEntries = (com.google.api.client.util.b_2) it2;
            if (!fieldEntries.hasNext()) {
                return;
            }
            Map.Entry entry = (Map.Entry) fieldEntries.next();
            Field field = (Field) entry.getKey();
            com.google.api.client.util.d_2 value = (com.google.api.client.util.d_2) entry.getValue();
            // Field values are set on the same destination object after the map entries. When both
            // collections hold entries, cache must therefore be a Map and also an object that has
            // these fields.
            com.google.api.client.util.m.d(field, destination, T1_2.o(value.b, value.a));
        }
    }

    public void applyLayout(c1.e_2 container, int pass, int width, int height) {
        // b0 and c0 are zeroed around the O and L calls and then restored, with a negative saved
        // value coming back as 0. Example: saved values -5 and 20 are restored as 0 and 20.
        int savedMinWidth = container.b0;
        int savedMinHeight = container.c0;
        container.b0 = 0;
        container.c0 = 0;
        container.O(width);
        container.L(height);
        if (savedMinWidth < 0) {
            container.b0 = 0;
        } else {
            container.b0 = savedMinWidth;
        }
        if (savedMinHeight < 0) {
            container.c0 = 0;
        } else {
            container.c0 = savedMinHeight;
        }
        // The pass number goes to the container held in cache, not to the one passed in, and U
        // then runs on that container.
        c1.e_2 target = (c1.e_2) this.cache;
        target.t0 = pass;
        target.U();
    }

    public boolean measureChild(int strategy, c1.d_2 widget, f1.e_2 measurer) {
        O4.i measure = (O4.i) this.source;
        measure.b = widget.p0[0];
        measure.c = widget.p0[1];
        measure.d = widget.q();
        measure.e = widget.k();
        measure.j = false;
        measure.k = strategy;
        // On an axis with behaviour 3 and a positive W, where t for that axis is 4, the measurer
        // is given 1 instead. Example: p0 = {3, 2}, W = 1.5 and t[0] = 4 make measure.b 1 while c
        // stays 2.
        boolean horizontalFlexible = measure.b == 3;
        boolean verticalFlexible = measure.c == 3;
        boolean horizontalRatio = horizontalFlexible && widget.W > 0.0f;
        boolean verticalRatio = verticalFlexible && widget.W > 0.0f;
        int[] behaviors = widget.t;
        if (horizontalRatio && behaviors[0] == 4) {
            measure.b = 1;
        }
        if (verticalRatio && behaviors[1] == 4) {
            measure.c = 1;
        }
        measurer.b(widget, measure);
        widget.O(measure.f);
        widget.L(measure.g);
        widget.E = measure.i;
        widget.I(measure.h);
        // k goes back to 0 after measuring. The returned j was cleared before the measurer ran, so
        // it reflects only this call.
        measure.k = 0;
        return measure.j;
    }

    public n0.a_2 getOrCreateOverlay(ViewGroup viewGroup) {
        n0.b_2 container = (n0.b_2) this.cache;
        // The overlay is created once and kept in cache. Later calls return it even when a
        // different ViewGroup is passed, and only the first ViewGroup ever receives the view.
        if (container == null) {
            android.content.Context context = viewGroup.getContext();
            container = new n0.b_2(context);
            container.setClipChildren(false);
            container.setClipToPadding(false);
            container.setTag(R.id.overlay_view, Boolean.TRUE);
            viewGroup.addView(container);
            this.cache = container;
        }
        return container;
    }

    public void addFieldValue(Field field, Class cls, Serializable serializable) {
        com.google.api.client.util.c_2 fields = (com.google.api.client.util.c_2) this.source;
        com.google.api.client.util.d_2 values = (com.google.api.client.util.d_2) fields.get(field);
        // The first call for a field records cls in a new entry. Later calls pass whether cls
        // equals that recorded class to w2_2.g before appending.
        if (values == null) {
            values = new com.google.api.client.util.d_2(cls);
            fields.put(field, values);
        }
        w2_2.g(cls == values.a);
        values.b.add(serializable);
    }

    public void startSync() {
        try {
            oe.c_2.a.a("Start syncing");
            // Only the launch is guarded. CancellationException is rethrown so cancellation still
            // propagates, and any other Throwable goes to jc.G_2.c instead of reaching the caller.
            wd.C_2.u(androidx.lifecycle.i0_2.g(androidx.lifecycle.W_2.R), null, 0, new SyncCoroutine(this, null), 3);
        } catch (Throwable th) {
            if (th instanceof CancellationException) {
                throw th;
            }
            jc.G_2.c(th);
        }
    }

    public void flushLayoutRules(c1.e_2 container) {
        ((ArrayList) this.target).clear();
        int size = container.q0.size();
        for (int i = 0; i < size; i++) {
            c1.d_2 widget = (c1.d_2) container.q0.get(i);
            int[] behaviors = widget.p0;
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                ((ArrayList) this.target).add(widget);
            }
        }
        container.s0.b = true;
    }

    public StyledHolder(int ignored) {}
}
