package mobi.obsario.translation

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import android.view.View
import androidx.preference.Preference
import mobi.obsario.translation.parser.DefaultParserFactory
import mobi.obsario.translation.parser.ParserFactory
import java.util.Locale

/**
 * Machine translation of the app's texts into a device language the app ships no strings for.
 * With the device language among the shipped ones nothing needs translating; otherwise texts are
 * translated once a translation engine is ready. No engine is available in this build, so such a
 * device stays in [State.Unavailable] and texts are shown as shipped.
 */
object Translator {

    /**
     * Only init sets state, and only to TranslationNotRequired or Unavailable. Before init it is
     * Initialising.
     */
    sealed class State {
        object Initialising : State()
        object Ready : State()
        object LocaleNotSupported : State()
        object TranslationNotRequired : State()
        data class Unavailable(val reason: String) : State()
    }

    fun interface OnStateChangedListener {
        fun onStateChanged(state: State)
    }

    private const val KEY_ENABLED = "translator_enabled"

    /**
     * Listeners are called in the order they were added. Adding the same listener twice keeps one
     * entry.
     */
    private val listeners = LinkedHashSet<OnStateChangedListener>()
    private val parserFactory: ParserFactory = DefaultParserFactory()
    private val translations = HashMap<String, String>()

    var state: State = State.Initialising
        private set(value) {
            field = value
            // Iterates over a copy, so a listener may add or remove listeners while being called.
            listeners.toList().forEach { it.onStateChanged(value) }
        }

    /** True when the device language is none of the supported ones. */
    var isTranslationRequired: Boolean = false
        private set

    /**
     * [defaultLocale] is the language of the shipped texts, [supported] the languages shipped;
     * [ids] is the app's R.id class, the views whose texts are looked up by id.
     */
    @JvmStatic
    fun init(context: Context, defaultLocale: Locale, supported: List<Locale>, ids: Class<*>) {
        val device = Locale.getDefault()
        // Compares language only: a device in en-GB counts as supported when en-US is listed. An
        // empty supported list always requires translation.
        isTranslationRequired = supported.none { it.language == device.language }
        // Every init call notifies all listeners, even when the state is unchanged.
        state = if (!isTranslationRequired) State.TranslationNotRequired
        else State.Unavailable("No translation engine for " + device.language + " from " + defaultLocale.language)
    }

    @JvmStatic
    fun addListener(listener: OnStateChangedListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: OnStateChangedListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext).getBoolean(KEY_ENABLED, true)

    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext).edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    /**
     * A null context skips the preference check and depends on the state alone.
     */
    private fun active(context: Context?) = state == State.Ready && (context == null || isEnabled(context))

    /** The text in the device language, or [text] itself while nothing is translated. */
    @JvmStatic
    fun translate(text: String): String = if (state == State.Ready) translations[text] ?: text else text

    /** Translates the texts the view shows. */
    @JvmStatic
    fun translate(view: View) {
        if (!active(view.context)) return
        val parser = parserFactory.get(view) ?: return
        val texts = parser.text
        // Null texts stay null. A translated text that isTranslationSameAsOriginal accepts is
        // written back as null.
        parser.text = texts.map { original ->
            original?.let { translate(it) }?.takeUnless { original.isTranslationSameAsOriginal(it) }
        }
    }

    /** Translates a preference's title and summary. */
    @JvmStatic
    fun translate(preference: Preference) {
        if (!active(preference.context)) return
        // toString drops any styling spans of the title and summary.
        preference.title?.let { preference.title = translate(it.toString()) }
        preference.summary?.let { preference.summary = translate(it.toString()) }
    }

    /** The context with [locale] as its configuration's locale; a null locale keeps the context's own. */
    @JvmStatic
    fun forceLocale(context: Context, locale: Locale?): Context {
        if (locale == null) return context
        // Changes the process-wide default locale, which init reads through Locale.getDefault().
        Locale.setDefault(locale)
        // A copy, so the passed context's own configuration is left unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
