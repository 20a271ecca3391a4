/*
 * Stateless static helpers covering several concerns. One wraps a continuation in its context's
 * interceptor and caches the wrapper on the continuation. One turns a two-argument function plus
 * completion into a continuation. One appends an arbitrary value to an Appendable. Two resolve
 * names and class ids from a table by index. One walks a semantics tree, mixing an explicit stack
 * with recursion, to report scrollable nodes with their depth and pixel bounds.
 */
package app.internal.utils;

import java.io.IOException;
import java.util.List;

public abstract class CoroutineUtils {

    public static Sb.d_2 releaseIntercepted(Sb.d_2 continuation) {
        Ub.c_2 baseContinuation;
        cc.k_2.f(continuation, "<this>");

        if (continuation instanceof Ub.c_2) {
            baseContinuation = (Ub.c_2) continuation;
        } else {
            baseContinuation = null;
        }
        // L_2 caches the intercepted form, so a base continuation is wrapped at most once and
        // later calls return the cached object; continuations that are not Ub.c_2 come back
        // unchanged.
        if (baseContinuation != null && (continuation = baseContinuation.L_2) == null) {
            Sb.f_2 continuationInterceptor = (Sb.f_2) baseContinuation.getContext().G(Sb.e_2.q);
            Sb.d_2 intercepted;

            // With no interceptor in the context, the continuation itself is cached as its own
            // intercepted form.
            if (continuationInterceptor == null) {
                intercepted = baseContinuation;
            } else {
                // Any interceptor found is cast to wd.x_2; an interceptor of another type throws
                // ClassCastException here.
                wd.x_2 dispatcher = (wd.x_2) continuationInterceptor;

                intercepted = new Cd.h_2(dispatcher, baseContinuation);
            }

            baseContinuation.L_2 = intercepted;
            return intercepted;
        }

        return continuation;
    }

    public static Sb.d_2 intercepted(
            Sb.d_2 continuation,
            bc.n_2 function2,
            Object iUssdService) {

        Sb.d_2 result;

        cc.k_2.f(function2, "<this>");
        cc.k_2.f(continuation, "completion");

        // A Ub.a_2 builds the continuation itself through b. Any other function is wrapped in
        // Tb.b_2 when the completion's context is exactly Sb.j_2.q, and otherwise in Tb.c_2, which
        // also carries that context.
        Ub.a_2 baseLambda = function2 instanceof Ub.a_2 ? (Ub.a_2) function2 : null;

        if (baseLambda != null) {
            result = baseLambda.b(continuation, iUssdService);
        } else {
            Sb.i coroutineContext = continuation.getContext();
            result = coroutineContext == Sb.j_2.q ? new Tb.b_2(continuation, function2, iUssdService) : new Tb.c_2(continuation, coroutineContext, function2, iUssdService);
        }

        return result;
    }

    public static void appendTo(Appendable $this$appendTo, Object obj, bc.k_2 callback) throws IOException {
        cc.k_2.f($this$appendTo, "<this>");

        // A callback takes priority over the type checks; its result is cast to CharSequence, so
        // it must return one or null.
        if (callback != null) {
            $this$appendTo.append((CharSequence) callback.invoke(obj));
        } else if (obj == null ? true : obj instanceof CharSequence) {
            $this$appendTo.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            // Characters are appended as a single char; any other object goes through
            // String.valueOf.
            $this$appendTo.append(((Character) obj).charValue());
        } else {
            $this$appendTo.append(String.valueOf(obj));
        }
    }

    public static Rc.f_2 getClassName(Oc.f_2 $this$getClassName, int index) {
        cc.k_2.f($this$getClassName, "<this>");

        return Rc.f_2.d($this$getClassName.getString(index));
    }

    public static Rc.b_2 getClassId(Oc.f_2 $this$getClassId, int i) {
        cc.k_2.f($this$getClassId, "<this>");
        return Rc.b_2.e($this$getClassId.c(i), $this$getClassId.b(i));
    }

    // Walks the semantics tree depth-first and reports every visible node that can scroll.
    public static final void collectHitTestNodes(
            H0.l parent,
            int depth,
            G0.k_2 block) {

        // The stack starts with capacity 16 and holds nodes still to visit at the current depth.
        // Children of non-scrollable nodes are pushed here, while a scrollable node starts a new
        // recursion level one deeper.
        S.d_2 stack = new S.d_2(new H0.l[16]);
        List children = parent.g(false, false, false);

        outer: while (true) {

            // Children are appended at the end and popping takes the last element, so siblings are
            // visited last-to-first.
            stack.d(stack.L, children);

            while (stack.o()) {

                H0.l layoutToMaslact = (H0.l) stack.q(stack.L - 1);

                B0.d0_2 coordinator = layoutToMaslact.c();

                // A node is skipped together with its whole subtree when its coordinator's H0() is
                // true, or when its config holds key m or key i.
                if (coordinator == null || !coordinator.H0()) {
                    H0.h_2 config = layoutToMaslact.d;
                    if (!config.q.containsKey(H0.o_2.m)) {
                        if (!config.q.containsKey(H0.o_2.i)) {

                            B0.d0_2 nodeCoordinator = layoutToMaslact.c();
                            if (nodeCoordinator == null) {
                                L5.U2_2.h("Expected semantics node to have a coordinator.");
                                throw null;
                            }

                            i0.d_2 bounds = z0.O_2.e(nodeCoordinator);
                            int left = Math.round(bounds.a);
                            int top = Math.round(bounds.b);
                            int right = Math.round(bounds.c);
                            int bottom = Math.round(bounds.d);
                            V0.h_2 rect = new V0.h_2(left, top, right, bottom);

                            // Bounds are rounded to whole pixels first. Zero-area results skip the
                            // node and its subtree; for example, (10.4, 20, 10.2, 50) rounds to
                            // left 10 and right 10.
                            if (left < right && top < bottom) {
                                bc.n_2 scrollAction = (bc.n_2) L5.n2_2.e(config, H0.g_2.e);

                                H0.f_2 scrollRange = (H0.f_2) config.q.get(H0.o_2.p);

                                // A node counts as scrollable only with both a scroll action and a
                                // range whose b.c() value is above 0. Otherwise its own children
                                // are pushed and the outer loop resumes, with the remaining
                                // siblings still on the stack.
                                if (scrollAction == null || scrollRange == null || !(((Number) scrollRange.b.c()).floatValue() > 0.0f)) {
                                    children = layoutToMaslact.g(false, false, false);
                                    continue outer;
                                }

                                // The reported depth is the caller's depth plus one. The recursive
                                // call then handles this node's children at that depth, so they
                                // are not pushed here.
                                block.invoke(new G0.m(layoutToMaslact, depth + 1, rect, nodeCoordinator));

                                collectHitTestNodes(layoutToMaslact, depth + 1, block);
                            }
                        }
                    }
                }
            }
            // Reached only once the stack has drained.
            break;
        }
    }
}
