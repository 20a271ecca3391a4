/*
 * Returns Z_2.k's result only for keys held in c, and null for any other key.
 */
package id

import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor

class F_2(c: ArrayList<*>) : N_2() {

    @JvmField
    val c: List<*> = c

    override fun g(key: L): P_2? =
        if (key in c)
            Z_2.k(key.u() as TypeParameterDescriptor)
        else null
}
