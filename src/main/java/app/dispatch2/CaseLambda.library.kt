/*
 * Runs one of many small behaviors chosen by caseId. Each behavior takes its input from arg and
 * its state from captured, and invoke casts both to the types that case expects, so a value of the
 * wrong type fails at its cast before any work is done. Side-effect cases return Unit, and the
 * others return a string, a looked-up object or null. Case 18 recurses by building a fresh
 * CaseLambda with the same id and captured value. Case 16 asks the captured deserializer for an
 * outer class when it builds a nested one.
 */
package app.dispatch2

// Left out of the build (excluded-sources.txt): library internals the minifier merged into CaseLambda, verbatim from the first
// commit: kotlin-stdlib collection toString (0, 1), Compose runtime/ui (2-4, 9, 10, 18, 27), okhttp cache (5), kotlin-reflect
// descriptors and type erasure (7, 8, 15-17, 24-26), a collection add (6), a listenable future completion (20).

class CaseLambda(val caseId: Int, val captured: Any?) {
    /**
     * Returns the case's value, or Unit for the cases that run only for their effects. Callers
     * must pair each caseId with the arg and captured types that case casts to.
     */
    fun invoke(arg: Any?): Any? {
        when (caseId) {
            // A collection that contains itself prints a marker instead of recursing. Every other
            // element goes through toString, which gives "null" for a null element.
            0 -> return if (arg === captured as AbstractCollection<*>) "(this Collection)" else arg.toString()
            1 -> {
                // Builds "key=value" for one entry and puts "(this Map)" on either side that is
                // the captured map itself. For example, the entry ("a", 1) yields "a=1".
                val entry = arg as Map.Entry<*, *>
                val map = captured as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            2 -> {
                // The arg is only type-checked; a null or any Throwable leads to removing the
                // captured callback.
                arg as Throwable?
                Q.B_2.K.removeFrameCallback(captured as Choreographer.FrameCallback)
                return Unit
            }
            3 -> {
                val cause = arg as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(cause)
                val recomposer = captured as Q.t0_2
                // Lock b is held while c is read and r, o and d are updated, so these fields
                // change together.
                synchronized(recomposer.b) {
                    val job = recomposer.c
                    // When a job is present, the state goes to ShuttingDown, the job receives the
                    // cancellation, o is cleared and a follow-up holding the cause is handed to
                    // job.i. When there is no job, the cancellation is kept in d and the state
                    // goes straight to ShutDown.
                    if (job != null) {
                        val state = recomposer.r
                        state.m(null, Q.n0_2.ShuttingDown)
                        job.a(cancellation)
                        recomposer.o = null
                        job.i(Q.O_2(recomposer, 1, cause))
                    } else {
                        recomposer.d = cancellation
                        val state = recomposer.r
                        state.m(null, Q.n0_2.ShutDown)
                    }
                }
                return Unit
            }
            // Passes arg on to z of the captured object, null included.
            4 -> {
                (captured as Q.u_2).z(arg)
                return Unit
            }
            5 -> {
                // Any IOException that reaches here sets T on the captured object; the exception
                // itself is not stored.
                arg as IOException
                val cache = captured as Qd.g_2
                cache.T = true
                return Unit
            }
            6 -> {
                (captured as rd.f_2).add(arg!!)
                return Unit
            }
            7 -> {
                val module = arg as sc.y_2
                // The result depends only on the module passed in and the captured value.
                val arrayType = module.s().q(captured as pc.j_2)
                return arrayType
            }
            8 -> {
                arg as sc.y_2
                // The module is checked for type but not used, and the captured value is returned
                // on every call.
                return captured as id.v_2
            }
            9 -> {
                // A null value is passed on to U unchanged.
                val value = arg as V0.b_2?
                (captured as B0.F_2).U(value)
                return Unit
            }
            10 -> {
                val observer = captured as a0.v_2
                // When c is set, the call does nothing and still returns Unit.
                if (!observer.c) {
                    synchronized(observer.h as S.d_2) {
                        // Both j and its b must be non-null here, or !! throws.
                        val scope = (observer.j as a0.u_2?)!!
                        val current = scope.b!!
                        val token = scope.d
                        var map = scope.c
                        // The map in scope.c is created on first use and registered once through
                        // f.j with the current b. Later calls reuse it.
                        if (map == null) {
                            map = x.v_2()
                            scope.c = map
                            scope.f.j(current, map)
                        }
                        // Records arg through scope.c together with the token d, the current b and
                        // the map.
                        scope.c(arg, token, current, map)
                    }
                }
                return Unit
            }
            15 -> {
                val fqName = arg as Rc.c_2
                val resolver = captured as rc.r_2
                // A found fragment gets the components passed to r1 before it is returned. If no
                // fragment is found, the result is null.
                val fragment = resolver.d(fqName)
                if (fragment != null) {
                    // An unset components property throws UninitializedPropertyAccessException,
                    // but only after a fragment was found.
                    val components = resolver.d
                        ?: throw UninitializedPropertyAccessException("lateinit property components has not been initialized")
                    fragment.r1(components)
                    return fragment
                }
                return null
            }
            16 -> {
                val key = arg as ed.f_2
                val deserializer = captured as ed.g_2
                val components = deserializer.a
                // Each component in j is asked in order, and the first non-null answer wins before
                // any class data is read.
                val iterator = components.j.iterator()
                while (iterator.hasNext()) {
                    val found = (iterator.next() as uc.c_2).a(key.a)
                    if (found != null) {
                        return found
                    }
                }
                val classId = key.a
                // Class ids in the shared set ed.g_2.c are never built here and give null.
                if (!ed.g_2.c.contains(classId)) {
                    var classData = key.b
                    // Class data comes from the key when present, otherwise from components.d. If
                    // neither has it, the result is null.
                    if (classData == null) {
                        classData = components.d.f(classId)
                        if (classData == null) {
                            return null
                        }
                    }
                    val outerClassId = classId.f()
                    val names = classData.a
                    val proto = classData.b
                    val versionInfo = classData.c
                    // A top-level class needs a package fragment, while a nested class takes its
                    // context from its outer class instead.
                    val parentContext = if (outerClassId == null) {
                        val packageFqName = classId.g()
                        val fragments = ListHelper.packageFragments(components.f, packageFqName).iterator()
                        var match: sc.D_2? = null
                        while (fragments.hasNext()) {
                            val fragment = fragments.next() as sc.D_2
                            // A fragment of type fd.c_2 matches only when its G0().m() contains
                            // the class's short name. Any other fragment type matches at once, so
                            // fragment order decides which one is used.
                            if (fragment is fd.c_2) {
                                val shortName = classId.i()
                                if ((fragment.G0() as gd.o_2).m().contains(shortName)) {
                                    match = fragment
                                    break
                                }
                            } else {
                                match = fragment
                                break
                            }
                        }
                        // If no fragment matches, the class cannot be placed and null is returned.
                        val packageFragment = match ?: return null
                        val typeTable = proto.n0
                        val types = Oc.g_2(typeTable)
                        val requirements = proto.p0
                        val requirementTable = if (app.internal.utils.K.size == 0) Oc.h_2.a else Oc.h_2()
                        deserializer.a.a(packageFragment, names, types, requirementTable, versionInfo, null)
                    } else {
                        // The outer class is resolved through the captured deserializer. The
                        // result is null if that class is not a gd.h_2 or its k().m() lacks this
                        // short name.
                        val outerClass = deserializer.a(outerClassId, null) as? gd.h_2 ?: return null
                        val shortName = classId.i()
                        if (!outerClass.k().m().contains(shortName)) {
                            return null
                        }
                        outerClass.U
                    }
                    // The class is built from the chosen context, the proto, the names, the
                    // version info and classData.d.
                    return gd.h_2(parentContext, proto, names, versionInfo, classData.d)
                }
                return null
            }
            17 -> {
                arg as Rc.b_2
                // Returns Q, or sc.O_2.a when Q is null; the arg is only type-checked.
                return (captured as fd.c_2).Q ?: sc.O_2.a
            }
            18 -> {
                val node = arg as f0.c_2
                val action: B0.u0_2
                // A node whose q.V is false is skipped together with its subtree.
                if (!node.q.V) {
                    action = B0.u0_2.SkipSubtreeAndContinueTraversal
                } else {
                    val child = node.X
                    action = B0.u0_2.ContinueTraversal
                    // The child is first checked by a fresh visitor that has the same captured
                    // value. B0.f_2.u runs with the child and that visitor only if the check
                    // returns ContinueTraversal.
                    if (child != null) {
                        val target = captured as Xa.j_2
                        val visitor = CaseLambda(18, target)
                        if (visitor.invoke(child) == action) {
                            B0.f_2.u(child, visitor)
                        }
                    }
                    // X and W are cleared whenever q.V is true, whether or not a child existed.
                    node.X = null
                    node.W = null
                }
                return action
            }
            20 -> {
                val error = arg as Throwable?
                val futureHolder = captured as h3.m
                // There are three outcomes. With no error, require checks that the future is
                // already done and throws IllegalArgumentException otherwise. A
                // CancellationException cancels the future with interruption allowed. Any other
                // error goes to k.
                if (error == null) {
                    require(futureHolder.q.isDone)
                } else if (error is CancellationException) {
                    futureHolder.q.cancel(true)
                } else {
                    val future = futureHolder.q
                    // One level of wrapping is removed: a RuntimeException whose cause is an
                    // IOException passes the IOException on, and an error without a cause passes
                    // itself.
                    val cause = error.cause
                    future.k(cause ?: error)
                }
                return Unit
            }
            24 -> {
                val supertypes = arg as id.e_2
                val typeConstructor = captured as id.g_2
                // d() is called first on every invocation, before supertypes.a is read.
                typeConstructor.d()
                var types: Collection<Any?> = supertypes.a
                // An empty supertype collection falls back to a one-element list holding c(), or
                // to an empty list when c() is null.
                if (types.isEmpty()) {
                    val defaultType = typeConstructor.c()
                    val defaults = if (defaultType != null) listOf(defaultType) else null
                    types = defaults ?: emptyList()
                }
                // Only a collection that is not already a List is copied.
                val list = types as? List<Any?> ?: types.toList()
                supertypes.b = typeConstructor.g(list)
                return Unit
            }
            25 -> {
                val refiner = arg as jd.f_2
                // The captured object is refined with the given refiner, and b() of that result is
                // returned.
                return (captured as id.u_2).d(refiner).b()
            }
            26 -> {
                val erasureKey = arg as app.attributes.O_2
                val typeParameter = erasureKey.a
                val eraser = captured as p8.l
                val attributes = erasureKey.b
                val visited = attributes.e
                val result: id.v_2
                // A type parameter already in the visited set is not expanded again and erases
                // straight to q(attributes), which stops cycles between parameters.
                if (visited != null && visited.contains(typeParameter.b())) {
                    result = eraser.q(attributes)
                } else {
                    val defaultType = typeParameter.p()
                    // LinkedHashSet keeps parameters in the order they are collected, so the
                    // substitution map follows that order.
                    val set = LinkedHashSet<sc.T_2>()
                    TypeCollector.collectTypeParameters(defaultType, defaultType, set, visited)
                    // Each collected parameter is keyed by M() and maps to a projection.
                    // Parameters already visited go through Z_2.l. Other parameters are erased
                    // with typeParameter added to the visited set, so their nested erasure cannot
                    // come back to it.
                    val substitutions = set.associate { parameter ->
                        val projection = if (visited != null && visited.contains(parameter)) {
                            app.attributes.Z_2.l(parameter, attributes)
                        } else {
                            val visitedSet = attributes.e
                            val erasedType = eraser.r(
                                parameter,
                                Gc.a_2.a(attributes, null, false, if (visitedSet != null) visitedSet + typeParameter else setOf(typeParameter), null, 47)
                            )
                            app.internal.utils.K as mb.c_2
                            mb.c_2.i(parameter, attributes, eraser, erasedType)
                        }
                        parameter.M() to projection
                    }
                    val substitutor = app.attributes.W_2.e(app.attributes.M_2(substitutions, false))
                    val upperBounds = typeParameter.getUpperBounds()
                    val erasedBounds = eraser.A(substitutor, upperBounds, attributes)
                    // A non-empty set of erased bounds must hold exactly one type, which require
                    // checks. An empty set falls back to q(attributes).
                    if (!erasedBounds.q.isEmpty()) {
                        eraser.L as id.d_2
                        require(erasedBounds.q.R == 1) { "Should only be one computed upper bound if no need to intersect all bounds" }
                        result = erasedBounds.single() as id.v_2
                    } else {
                        result = eraser.q(attributes)
                    }
                }
                return result
            }
            27 -> {
                val scope = arg as app.graphics.H_2
                val modifier = captured as j0.K
                // b, c, a and e are called on every pass, while the other fields are written only
                // when their values differ.
                scope.b(modifier.W)
                scope.c(modifier.X)
                scope.a(modifier.Y)
                // Each changed field writes its new value and ORs its own bit into q, and
                // unchanged fields leave q alone. For example, if only Z and l0 change, q gains 8
                // | 32768 = 32776.
                modifier.Z.let { value ->
                    if (scope.N != value) {
                        scope.q = scope.q or 8
                        scope.N = value
                    }
                }
                modifier.a0.let { value ->
                    if (scope.O != value) {
                        scope.q = scope.q or 16
                        scope.O = value
                    }
                }
                modifier.b0.let { value ->
                    if (scope.P != value) {
                        scope.q = scope.q or 32
                        scope.P = value
                    }
                }
                modifier.c0.let { value ->
                    if (scope.S != value) {
                        scope.q = scope.q or 256
                        scope.S = value
                    }
                }
                modifier.d0.let { value ->
                    if (scope.T != value) {
                        scope.q = scope.q or 512
                        scope.T = value
                    }
                }
                modifier.e0.let { value ->
                    if (scope.U != value) {
                        scope.q = scope.q or 1024
                        scope.U = value
                    }
                }
                modifier.f0.let { value ->
                    if (scope.V != value) {
                        scope.q = scope.q or 2048
                        scope.V = value
                    }
                }
                scope.e(modifier.g0)
                modifier.h0.let { value ->
                    if (scope.X != value) {
                        scope.q = scope.q or 8192
                        scope.X = value
                    }
                }
                modifier.i0.let { value ->
                    if (scope.Y != value) {
                        scope.q = scope.q or 16384
                        scope.Y = value
                    }
                }
                // Q and R are compared through j0.r_2.c, and Z through F_2.n, rather than with !=.
                modifier.j0_3.let { value ->
                    if (!j0.r_2.c(scope.Q, value)) {
                        scope.q = scope.q or 64
                        scope.Q = value
                    }
                }
                modifier.k0.let { value ->
                    if (!j0.r_2.c(scope.R, value)) {
                        scope.q = scope.q or 128
                        scope.R = value
                    }
                }
                modifier.l0.let { value ->
                    if (!app.graphics.F_2.n(scope.Z, value)) {
                        scope.q = scope.q or 32768
                        scope.Z = value
                    }
                }
                return Unit
            }
        }
    }
}
