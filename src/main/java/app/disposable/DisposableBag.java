/*
 * Collects Subscription objects so they can be disposed together, guarded by the volatile
 * `disposed` flag and the object's monitor. Each method checks the flag once without the lock and
 * again inside it, because another thread may dispose the bag between the two checks. `b` adds an
 * entry, `c` removes one without disposing it, and `d` removes one and disposes it. `clear`
 * disposes the current entries but keeps the bag usable, while `dispose` also sets the flag for
 * good. Both of those detach the set under the lock and call `disposeAll` after leaving it.
 */
package app.disposable;

import Gb.f_2;
import Gb.i;

import L5.y_2;

import java.util.ArrayList;

import qb.b_2;

public final class DisposableBag implements Subscription, sb.a_2 {
    public i resources;
    public volatile boolean disposed;

    /**
     * Goes through every slot of `set.e`; empty slots fail the instanceof test and are skipped. A
     * throwing entry does not stop the loop, so all later entries are still disposed. A single
     * failure is rethrown through `f_2.c`, and two or more are thrown together as one `b_2`. A
     * null set does nothing.
     */
    public static void disposeAll(i set) {
        if (set != null) {
            ArrayList arrayList = null;
            for (Object entry : (Object[]) set.e) {
                if (entry instanceof Subscription) {
                    Subscription subscription = (Subscription) entry;
                    try {
                        subscription.dispose();
                    } catch (Throwable th) {
                        y_2.c(th);
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                        }
                        arrayList.add(th);
                    }
                }
            }
            if (arrayList != null) {
                if (arrayList.size() == 1) {
                    throw f_2.c((Throwable) arrayList.get(0));
                }
                throw new b_2(arrayList);
            }
        }
    }

    @Override
    public final boolean b(Subscription subscription) {
        tb.b_2.b(subscription, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    i set = this.resources;
                    // The set is created on the first add, so an empty bag holds null.
                    if (set == null) {
                        set = new i(0);
                        this.resources = set;
                    }
                    set.b(subscription);
                    return true;
                }
            }
        }
        // Reached only when the bag is already disposed. The incoming subscription is disposed at
        // once and false is returned, so it is not left open.
        subscription.dispose();
        return false;
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            i set;
            synchronized (this) {
                if (this.disposed) {
                    return;
                }
                // The flag is set and the set detached in the same locked block, so a later `b`
                // sees `disposed` and no add can land in a set that is already being disposed.
                this.disposed = true;
                set = this.resources;
                this.resources = null;
            }
            disposeAll(set);
        }
    }

    public final void clear() {
        if (!this.disposed) {
            i set;
            synchronized (this) {
                if (this.disposed) {
                    return;
                }
                // Unlike `dispose`, the flag stays false, so the next `b` starts a new set.
                set = this.resources;
                this.resources = null;
            }
            disposeAll(set);
        }
    }

    @Override
    public final boolean c(Subscription subscription) {
        tb.b_2.b(subscription, "disposables is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            i set = this.resources;
            if (set != null) {
                Object[] keys = (Object[]) set.e;
                int mask = set.b;
                // open addressing: probe from the hashed slot until the entry or an empty slot is found
                int hashCode = subscription.hashCode() * -1640531527;
                // The hash is multiplied, then its high 16 bits are folded into the low ones
                // before masking, so the index always lies in 0..mask (0..15 when mask is 15).
                int index = (hashCode ^ (hashCode >>> 16)) & mask;
                Object entry = keys[index];
                // An empty home slot means the subscription is not present, so nothing is probed
                // further.
                if (entry == null) {
                    return false;
                }
                if (!entry.equals(subscription)) {
                    do {
                        // Masking wraps the probe past the last slot back to index 0.
                        index = (index + 1) & mask;
                        entry = keys[index];
                        if (entry == null) {
                            return false;
                        }
                    } while (!entry.equals(subscription));
                    set.c0(index, mask, keys);
                } else {
                    set.c0(index, mask, keys);
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean d(Subscription subscription) {
        // Disposes only an entry this bag actually held and removed; a subscription it never held
        // is left untouched and false is returned.
        if (!c(subscription)) {
            return false;
        }
        subscription.dispose();
        return true;
    }
}
