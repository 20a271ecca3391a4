/*
 * Eight shared instances, one for each kind 0 to 7, each acting as a factory whose f method builds
 * a different object from the given container. Kinds 2, 3 and 7 take a set or provider from the
 * container, kinds 0, 5 and 6 take a single instance, and kind 1 uses nothing. Kind 4 builds a
 * registry and starts a background thread for it.
 */
package app.mlkit.components;

import F7.b_2;

import L5.R3_2;

import model.d_2;
import model.e_2;

import com.google.android.gms.internal.ads.JE;

import app.core.f_2;
import app.core.g_2;
import app.core.k_2;
import app.core.l;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

import u7.c_2;
import u7.p_2;

public final class ComponentFactory implements c_2 {
	public static final ComponentFactory factoryZero = new ComponentFactory(0);
	public static final ComponentFactory factoryOne = new ComponentFactory(1);
	public static final ComponentFactory factoryTwo = new ComponentFactory(2);
	public static final ComponentFactory factoryThree = new ComponentFactory(3);
	public static final ComponentFactory factoryFour = new ComponentFactory(4);
	public static final ComponentFactory factoryFive = new ComponentFactory(5);
	public static final ComponentFactory factorySix = new ComponentFactory(6);
	public static final ComponentFactory factorySeven = new ComponentFactory(7);
	public final int kind;

	public ComponentFactory(int i) {
		kind = i;
	}

	@Override
	public final Object f(b_2 container) {
		switch (kind) {
			case 0:
				return new e9.c_2((f_2) container.b(f_2.class));
			case 1:
				return new g_2();
			case 2:
				Set set = container.i(p_2.a(d_2.class));
				return new e_2(set);
			case 3:
				var modelRunnerProvider = container.p(g_2.class);
				return new d9.d_2(modelRunnerProvider);
			case 4:
				d9.a_2 registry = new d9.a_2();
				k_2 instance = k_2.q;
				ReferenceQueue referenceQueue = registry.a;
				Set trackedRefs = registry.b;
				// An l entry built from the registry, its queue and its set is added before the
				// thread that shares the same queue and set starts.
				trackedRefs.add(new l(registry, referenceQueue, trackedRefs, instance));
				// Daemon thread that processes the registry's reference queue
				JE je = new JE(referenceQueue, 4, trackedRefs);
				Thread thread = new Thread(je, "MlKitCleaner");
				// Because it is a daemon thread, it does not keep the JVM from exiting.
				thread.setDaemon(true);
				thread.start();
				return registry;
			case 5:
				return new d9.b_2((d9.a_2) container.b(d9.a_2.class));
			case 6:
				f_2 mlKitContext = (f_2) container.b(f_2.class);
				R3_2.f();
				return new b9.b_2();
			default:
				var executorProvider = container.p(b9.b_2.class);
				return new d_2(c9.a_2.class, executorProvider);
		}
	}

}
