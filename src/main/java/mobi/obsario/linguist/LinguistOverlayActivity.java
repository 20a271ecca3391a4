/*
 * Shows an overlay that offers to translate the app into the configured language of the
 * LinguistHelper found for the base context. Translate turns translation on and applies it; close
 * sets RESULT_CANCELED; never-translate stores an opt-out flag and sets RESULT_OK. Each choice
 * first calls the helper's listener if one is set, then finishes. Without a helper the activity
 * finishes at once in onCreate.
 */
package mobi.obsario.linguist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public final class LinguistOverlayActivity extends Activity {
    LinguistHelper linguist;

    @Override
    protected void attachBaseContext(Context base) {
        // With no helper the base context is attached unwrapped and the activity ends in onCreate.
        linguist = LinguistHelper.from(base);
        if (linguist == null) {
            super.attachBaseContext(base);
            return;
        }
        base = LinguistHelper.wrap(base, linguist.config.language.getLocale());
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (linguist == null) {
            finish();
            return;
        }

        setContentView(R.layout.ls_activity_overlay);

        findViewById(R.id.translate)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (linguist.listener != null) linguist.listener.onTranslate();
                        // The listener hears onTranslate before translation is enabled and
                        // applied; no result is set on this path, unlike close and
                        // never-translate.
                        linguist.setTranslationEnabled(true);
                        linguist.applyChanges();
                        finish();
                    }
                });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linguist.listener != null) linguist.listener.onClose();
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // A second lookup made from the activity's own context; only the never-translate button
        // uses it, while the message and the other buttons use linguist.
        final LinguistHelper helper = LinguistHelper.from(this);

        TextView neverTranslate = (TextView) findViewById(R.id.never_translate);
        {
            String language = helper.config.language.getLocale().getDisplayLanguage();
            neverTranslate.setText(getString(R.string.ls_never_translate, language));
            neverTranslate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helper.listener != null) helper.listener.onNeverTranslate();
                    // RESULT_OK here and RESULT_CANCELED from close let the caller tell an opt-out
                    // from a plain dismissal.
                    helper.preferences.edit().putBoolean("KEY_OPTED_OUT", true).apply();
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }

        {
            TextView message = (TextView) findViewById(R.id.message);
            // The language is shown by its display name in the device's default locale, as in the
            // never-translate text.
            String language = linguist.config.language.getLocale().getDisplayLanguage();
            message.setText(getString(R.string.ls_translate_message, language));
        }
    }
}
