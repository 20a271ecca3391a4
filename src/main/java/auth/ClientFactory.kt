/*
 * Combines three unrelated groups of helpers with a factory that turns an integer client type into
 * an ApiClient. The JVM helpers decide how a function's value parameters map to JVM types, and
 * whether a Java method and the function it overrides disagree on which parameters map to
 * primitives. The media-type parsers split a string into a lowercased type and a flat list of
 * parameter names and values. Client creation tries createClient first, falls through
 * createDefaultClient to createClientByType, and ends in buildClient, which throws, for any type
 * that neither switch handles.
 */
package auth

import accounts.GoogleAccountClient
import android.accounts.Account
import android.content.Context
import android.os.Bundle
import android.os.Looper
import api.ApiClient
import api.ConnectionCallbacks
import api.ConnectionFailedListener
import authservice.AuthServiceClient
import builtins.BuiltInNames
import builtins.BuiltIns
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import common.ClientSettings
import config.ClientConfig
import configured.ConfiguredServiceClient
import connections.ConnectionClient
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import http.MediaType
import impl.ValueParameterDescriptor
import javadescriptors.JavaClassDescriptor
import javadescriptors.JavaMethodDescriptor
import jvmtypes.JvmType
import jvmtypes.ObjectJvmType
import jvmtypes.PrimitiveJvmType
import jvmtypes.TypeMappingMode
import licenses.OssLicensesServiceClient
import optionclients.OptionsServiceClient
import options.ServiceOptions
import overrides.ErasedBuiltinMethods
import primitives.JvmPrimitiveType
import remote.RemoteServiceClient
import resolve.DescriptorUtils
import signin.SignInClient
import support.Casts
import typefactory.JvmTypeFactory
import types.TypeUtils
import utils.TypeRendering
import java.util.Locale

/**
 * clientType is fixed at construction and selects the branch in createClient, createClientByType
 * and getRequiredScopes.
 */
class ClientFactory(val clientType: Int) {

    companion object {
        /**
         * Only a JavaMethodDescriptor checked against a FunctionDescriptor is compared; every
         * other pair returns false. The result is true as soon as one paired parameter differs in
         * whether getOverrideReturnType maps it to a primitive JVM type.
         */
        @JvmStatic
        fun isOverrideCompatible(superDescriptor: CallableDescriptor, subDescriptor: CallableDescriptor): Boolean {
            if (subDescriptor is JavaMethodDescriptor && superDescriptor is FunctionDescriptor) {
                subDescriptor.valueParameters.size
                superDescriptor.valueParameters.size

                val subParams = subDescriptor.original().valueParameters
                val baseParams = superDescriptor.original().valueParameters

                // Parameters of the original descriptors are paired by position, and zip stops at
                // the shorter list, so extra parameters on either side are never compared.
                for ((subParam, baseParam) in subParams zip baseParams) {
                    val subRetReq = getOverrideReturnType(subDescriptor as FunctionDescriptor, subParam) is PrimitiveJvmType
                    val baseRetReq = getOverrideReturnType(superDescriptor, baseParam) is PrimitiveJvmType
                    if (subRetReq != baseRetReq) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Returns the JVM type for valueParameter, rendered with TypeMappingMode.DEFAULT either
         * from its declared type or from its nullable form; the nullable form is chosen only in
         * the two cases checked below.
         */
        @JvmStatic
        fun getOverrideReturnType(f: FunctionDescriptor, valueParameter: ValueParameterDescriptor): JvmType {
            val typeFactory = JvmTypeFactory.INSTANCE
            // First case: a one-parameter function named remove, really declared outside Java
            // classes and not itself a built-in, for example a class implementing
            // MutableCollection<Int> that declares remove(element: Int).
            if (f.name.asString() == "remove" && f.valueParameters.size == 1
                    && DescriptorUtils.realDeclaration(f).containingDeclaration !is JavaClassDescriptor
                    && !BuiltIns.isBuiltIn(f)) {
                val overriddenTypes = f.original().valueParameters
                val renderedParameterType = TypeRendering.renderTypeForArrayOptimization(
                        overriddenTypes.first().type, TypeMappingMode.DEFAULT, typeFactory)
                // The overridden built-in is looked up only when that parameter renders as
                // primitive int; a null result means there is none, and the code falls through to
                // the second case.
                if (renderedParameterType is PrimitiveJvmType && renderedParameterType.jvmPrimitiveType == JvmPrimitiveType.INT) {
                    val overriddenMember = ErasedBuiltinMethods.overriddenBuiltin(f)
                    if (overriddenMember != null) {
                        val renderedOverridden = TypeRendering.renderTypeForArrayOptimization(
                                overriddenMember.original().valueParameters.first().type, TypeMappingMode.DEFAULT, typeFactory)
                        // If that built-in belongs to MutableCollection and its own parameter
                        // renders as java/lang/Object, the parameter is mapped from its nullable
                        // form instead of as primitive int.
                        if (DescriptorUtils.unsafeFqName(overriddenMember.containingDeclaration) == BuiltInNames.MUTABLE_COLLECTION.toUnsafe() &&
                                renderedOverridden is ObjectJvmType && renderedOverridden.internalName == "java/lang/Object") {
                            return TypeRendering.renderTypeForArrayOptimization(
                                    TypeUtils.withNullability(valueParameter.type, true), TypeMappingMode.DEFAULT, typeFactory)
                        }
                    }
                }
            }
            // A single parameter of the same primitive class as the containing class is mapped boxed
            if (f.valueParameters.size != 1)
                return TypeRendering.renderTypeForArrayOptimization(valueParameter.type, TypeMappingMode.DEFAULT, typeFactory)

            // A function whose container is not a class has no primitive class to compare against,
            // so it keeps its declared type.
            val overriddenType = f.containingDeclaration as? ClassDescriptor
                    ?: return TypeRendering.renderTypeForArrayOptimization(valueParameter.type, TypeMappingMode.DEFAULT, typeFactory)

            val functionParameterType = f.valueParameters.first().type.typeConstructor().classifier() as? ClassDescriptor
            // The containing class must be one that BuiltIns reports a primitive type for, and its
            // fully qualified name must equal that of the parameter's class. For example, a method
            // of Int taking one Int gets the nullable mapping, while one taking a Long does not.
            if (functionParameterType == null || BuiltIns.primitiveType(overriddenType) == null ||
                DescriptorUtils.fqName(overriddenType) != DescriptorUtils.fqName(functionParameterType)) {
                return TypeRendering.renderTypeForArrayOptimization(valueParameter.type, TypeMappingMode.DEFAULT, typeFactory)
            }
            return TypeRendering.renderTypeForArrayOptimization(
                    TypeUtils.withNullability(valueParameter.type, true), TypeMappingMode.DEFAULT, typeFactory)
        }

        /**
         * Parses a string of the form type/subtype followed by parameters. Any malformed part
         * raises IllegalArgumentException through require, and the message quotes the offending
         * rest of the string. The type is lowercased with Locale.US, so the result does not depend
         * on the device locale's case rules.
         */
        @JvmStatic
        fun String.toMediaType(): MediaType {
            val typeSubtype = MediaType.TYPE_SUBTYPE.matcher(this)
            require(typeSubtype.lookingAt()) { "No subtype found for: \"$this\"" }
            val type = typeSubtype.group(1).lowercase(Locale.US)
            typeSubtype.group(2).lowercase(Locale.US)

            val parameterNamesAndValues = ArrayList<String>()
            val parameter = MediaType.PARAMETER.matcher(this)
            // end marks where the next parameter match must start. Each pass anchors the matcher
            // with region plus lookingAt, so no text between matches is skipped, and the loop ends
            // only when end reaches length.
            var end = typeSubtype.end()
            while (end < length) {
                parameter.region(end, length)
                require(parameter.lookingAt()) {
                    "Parameter is not formatted correctly: \"${substring(end)}\" for: \"$this\""
                }
                val name = parameter.group(1)
                // A match without a name group consumes input but records nothing.
                if (name == null) {
                    end = parameter.end()
                    continue
                }
                val token = parameter.group(2)
                // Group 3 supplies the value when the token group is absent. A quoted token such
                // as 'utf-8' becomes utf-8, while '' (length 2) keeps its quotes.
                val value = when {
                    token == null -> parameter.group(3)
                    // single-quoted values lose their quotes
                    token.startsWith("'") && token.endsWith("'") && token.length > 2 ->
                        token.substring(1, token.length - 1)
                    else -> token
                }
                // Names and values go into one flat list in alternating order, so entry 2k is a
                // name and entry 2k+1 is its value.
                parameterNamesAndValues.add(name)
                parameterNamesAndValues.add(value)
                end = parameter.end()
            }
            return MediaType(this, type, parameterNamesAndValues.toTypedArray())
        }

        /**
         * Turns each IllegalArgumentException from toMediaType, including the require failures,
         * into null; other exceptions still propagate.
         */
        @JvmStatic
        fun String.toMediaTypeOrNull(): MediaType? {
            return try {
                toMediaType()
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        /**
         * Reverses zigzag encoding, which stores signed values in the order 0, -1, 1, -2, 2. The
         * low bit carries the sign, so -(n and 1) is either 0 or all ones, and ushr keeps the sign
         * bit from spreading. For example, 3 gives 1 xor -1 = -2, and 4 gives 2 xor 0 = 2.
         */
        @JvmStatic
        fun decodeZigZag32(n: Int): Int {
            return (n ushr 1) xor -(n and 1)
        }

        /**
         * Same decoding on Long; 1L and n keeps the mask 64 bits wide. For example, 5L gives 2 xor
         * -1 = -3.
         */
        @JvmStatic
        fun decodeZigZag64(n: Long): Long {
            return (n ushr 1) xor -(1L and n)
        }
    }

    /**
     * Types not matched here go through createDefaultClient to createClientByType, so a type
     * handled there can still be created through this method.
     */
    fun createClient(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        extra: Any?,
        callbacks: ConnectionCallbacks,
        failedCallbacks: ConnectionFailedListener
    ): ApiClient {
        return when (clientType) {
            2 -> OssLicensesServiceClient(
                context,
                looper,
                185,
                settings,
                callbacks,
                failedCallbacks
            )
            // The sign-in client gets a Bundle built here. It holds the account from settings,
            // which may be null, and fixed flags: prompt mode for auth codes is on, and every
            // other flag is off or null.
            3 -> SignInClient(context, looper, settings, run {
                val bundle = Bundle()
                // sessionId is cast to a nullable Int, so a null id is simply left out of the
                // bundle, while a non-Int value fails the cast.
                val sessionId = settings.sessionId as Int?
                bundle.putParcelable(
                        "com.google.android.gms.signin.internal.clientRequestedAccount",
                        settings.account as Account?)
                if (sessionId != null) {
                    bundle.putInt(
                            "com.google.android.gms.common.internal.ClientSettings.sessionId",
                            sessionId)
                }

                bundle.putBoolean(
                        "com.google.android.gms.signin.internal.offlineAccessRequested", false)
                bundle.putBoolean(
                        "com.google.android.gms.signin.internal.idTokenRequested", false)
                bundle.putString(
                        "com.google.android.gms.signin.internal.serverClientId", null)
                bundle.putBoolean(
                        "com.google.android.gms.signin.internal.usePromptModeForAuthCode", true)
                bundle.putBoolean(
                        "com.google.android.gms.signin.internal.forceCodeForRefreshToken", false)
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null)
                bundle.putString("com.google.android.gms.signin.internal.logSessionId", null)
                bundle.putBoolean(
                        "com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false)
                bundle
            }, callbacks, failedCallbacks)
            4 -> {
                Casts.checkOptions(extra)
                throw NullPointerException()
            }
            // extra goes through Casts.checkOptions, but the remote client itself is built without
            // it.
            5 -> {
                Casts.checkOptions(extra)
                RemoteServiceClient(settings, context, looper, callbacks, failedCallbacks)
            }
            // Types 7 and 8 need extra to be the matching options object; the cast fails on any
            // other value, including null.
            7 -> OptionsServiceClient(context, looper, settings, extra as ServiceOptions, callbacks, failedCallbacks)
            8 -> GoogleAccountClient(
                context,
                looper,
                settings,
                extra as GoogleSignInOptions,
                callbacks,
                failedCallbacks
            )
            else -> createDefaultClient(context, looper, settings, extra, callbacks, failedCallbacks)
        }
    }

    /**
     * Second switch for types 0, 1, 6 and 9; type 9 likewise needs extra to be a ClientConfig. Any
     * other type reaches buildClient.
     */
    fun createClientByType(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        extra: Any?,
        callbacks: ConnectionCallbacks,
        failedCallbacks: ConnectionFailedListener
    ): ApiClient {
        return when (clientType) {
            0 -> PageTask(context, looper, 300, settings, callbacks, failedCallbacks)
            1 -> ConnectionClient(settings, context, looper, callbacks, failedCallbacks)
            6 -> AuthServiceClient(context, looper, 224, settings, callbacks, failedCallbacks)
            9 -> ConfiguredServiceClient(context, looper, settings, extra as ClientConfig, callbacks, failedCallbacks)
            else -> buildClient(context, looper, settings, extra, callbacks, failedCallbacks)
        }
    }

    /**
     * Always throws, so a clientType matched by neither switch fails at creation with
     * UnsupportedOperationException.
     */
    fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        extra: Any?,
        callbacks: ConnectionCallbacks,
        failedCallbacks: ConnectionFailedListener
    ): ApiClient {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    fun createDefaultClient(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        extra: Any?,
        callbacks: ConnectionCallbacks,
        failedCallbacks: ConnectionFailedListener
    ): ApiClient {
        return createClientByType(context, looper, settings, extra, callbacks, failedCallbacks)
    }

    /**
     * Type 8 returns an empty list directly. Every other type uses getDefaultScopes, which is also
     * empty, so all types get no scopes.
     */
    open fun getRequiredScopes(): List<*> {
        return if (clientType == 8) {
            emptyList<Any>()
        } else {
            getDefaultScopes()
        }
    }

    fun getDefaultScopes(): List<*> {
        return emptyList<Any>()
    }

}
