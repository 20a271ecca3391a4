/*
 * Abstract base for creating Typeface objects, with static helpers. computeFakeStyle maps weight
 * and italic to a style code from 0 to 3. findBestFont scores candidate fonts against a requested
 * style. createFromCacheFile loads a font resource through a temporary file. getInstance lazily
 * creates one shared ServiceFactory and returns the EventLogger it gives for a new LoggerOptions.
 * Subclasses supply the two abstract factory methods.
 */
package app.internal.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import app.fonts.FontStyleUtils;
import app.fonts.FontWeight;
import filecache.ReflectionHelper;
import fontprovider.FontInfo;
import fontres.FontFamilyEntry;
import fontsel.StyleExtractor;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TypefaceCompatBase {
    public static ServiceFactory instance;

    public TypefaceCompatBase() {
        new ConcurrentHashMap<>();
    }

    /**
     * Bit 1 is set when the weight compares at or above FontWeight.BOLD_THRESHOLD, and bit 2 when
     * FontStyleUtils.isStyle finds flag 1 in fontStyle. So bold and italic give 3, bold alone 1,
     * italic alone 2, and neither 0.
     */
    public static final int computeFakeStyle(FontWeight fontWeight, int fontStyle) {
        boolean weightBolder = fontWeight.compareTo(FontWeight.BOLD_THRESHOLD) >= 0;
        boolean italic = FontStyleUtils.isStyle(fontStyle, 1);
        if (italic && weightBolder) {
            return 3;
        } else if (weightBolder) {
            return 1;
        } else {
            return italic ? 2 : 0;
        }
    }

    /**
     * Creates the ServiceFactory once under the class lock, then asks it for the EventLogger for a
     * fresh LoggerOptions. The method is already synchronized, so the inner block re-enters the
     * same monitor.
     */
    public static synchronized EventLogger getInstance() {
        byte b10 = (byte) ((byte) 1 | 2);
        if (b10 == 3) {
            LoggerOptions options = new LoggerOptions();
            synchronized (TypefaceCompatBase.class) {
                if (instance == null) {
                    instance = new ServiceFactory(12);
                }
                return (EventLogger) instance.get(options);
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        if ((b10 & 1) == 0) {
            stringBuilder.append(" enableFirelog");
        }
        if ((b10 & 2) == 0) {
            stringBuilder.append(" firelogEventType");
        }
        throw new IllegalStateException("Missing required properties:".concat(stringBuilder.toString()));
    }

    public abstract Typeface createFromFontFamily(Context context, FontFamilyEntry entry, Resources resources, int style);

    public abstract Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style);

    /**
     * Returns null when no temp file can be obtained, when copying the resource fails, or when
     * Typeface.createFromFile throws a RuntimeException. Once a file exists, the finally block
     * deletes it on every path, including the successful one.
     */
    public Typeface createFromCacheFile(Context context, Resources resources, int resId, String path, int style) {
        File file = ReflectionHelper.getTempFile(context);
        Typeface typeface = null;
        if (file == null) {
            return null;
        } else {
            try {
                if (ReflectionHelper.copyToFile(file, resources, resId)) {
                    typeface = Typeface.createFromFile(file.getPath());
                }
                return typeface;
            } catch (RuntimeException e) {
                return null;
            } finally {
                file.delete();
            }
        }
    }

    /**
     * A candidate's score is twice the absolute gap from the wanted weight, plus 1 when its italic
     * flag differs. The lowest score wins, and ties keep the earlier font. Example: style 3 wants
     * 700 italic, so a 600 italic font scores 200 and a 700 upright font scores 1. An empty array
     * gives null.
     */
    public FontInfo findBestFont(FontInfo[] fontFiles, int style) {
        int desiredWeight = 400;
        StyleExtractor weightSelector = new StyleExtractor(4);
        if ((style & 1) != 0) {
            desiredWeight = 700;
        }
        boolean desiredItalic = (style & 2) != 0;
        FontInfo bestMatch = null;
        int minScore = Integer.MAX_VALUE;
        for (FontInfo candidate : fontFiles) {
            int score = Math.abs(weightSelector.weightOf(candidate) - desiredWeight) * 2
                    + (weightSelector.isItalic(candidate) == desiredItalic ? 0 : 1);
            if (bestMatch == null || minScore > score) {
                bestMatch = candidate;
                minScore = score;
            }
        }
        return bestMatch;
    }

    public TypefaceCompatBase(int kind) {}
}
