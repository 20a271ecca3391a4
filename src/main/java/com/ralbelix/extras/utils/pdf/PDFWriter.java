/*
 * Lays out text and bitmaps on pages of a crl.android.pdfwriter.PDFWriter, keeping a text cursor
 * whose y counts up from the page bottom. Text is wrapped using an estimated character width of
 * half the font size, and each line moves the cursor down by 1.2 times the last font size. When a
 * line or image would cross the bottom margin, a new page is started, the cursor returns to the
 * top-left margin and the PageListener is told; the constructor notifies it once for the first
 * page. TextBlock groups texts so they start on a fresh page together when their estimated line
 * count does not fit. All text is stripped of accents before writing, and the result is emitted
 * through writeToStream or toString.
 */
package com.ralbelix.extras.utils.pdf;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * PDF file writer.
 * Wraps crl.android.pdfwriter.PDFWriter - small pdf file generator.
 */
@SuppressWarnings("unused")
public class PDFWriter {
    public static class PDFText {
        private String font;
        private int size;
        private String text;

        public PDFText(String text, String font, int size) {
            this.setText(text);
            this.setFont(font);
            this.setSize(size);
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getFont() {
            return font;
        }

        public void setFont(String font) {
            this.font = font;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    public static class TextBlock {
        private List<PDFText> textList;

        public TextBlock() {
            textList = new ArrayList<PDFText>();
        }

        public void addText(PDFText pdfText) {
            this.textList.add(pdfText);
        }

        public List<PDFText> getTextList() {
            return textList;
        }

        public void setTextList(List<PDFText> textList) {
            this.textList = textList;
        }
    }

    public static interface PageListener {
        void onNewPage(PDFWriter writer);
    }

    /**
     * Used to remove diacritical marks.
     * <p/>
     * 'Ł' & 'ł' values are special cases in UTF standard, so after applying Normalizer chars are kept as is.
     * This normalizer takes care of those values.
     */
    public static class PolishNormalizer {
        /**
         * Holds only the two mappings added in the constructor; normalize replaces every
         * occurrence of each key.
         */
        private Map<Character, Character> normalizeMap = new HashMap<Character, Character>();

        public PolishNormalizer() {
            normalizeMap.put('Ł', 'L');
            normalizeMap.put('ł', 'l');
        }

        public String normalize(String string) {
            for (Character c : normalizeMap.keySet()) {
                string = string.replace(c, normalizeMap.get(c));
            }
            return string;
        }
    }

    /**
     * Estimated glyph width as a fraction of font size; no real font metrics are used for
     * wrapping.
     */
    private static final float CHAR_SPACE_FACTOR = 0.5f;
    private static final float NEWLINE_SPACE_FACTOR = 1.2f;

    private int width, height;
    private int marginLeft, marginRight, marginTop, marginBottom;
    private Point textCursor;
    private PageListener pageListener;
    private crl.android.pdfwriter.PDFWriter writer;

    /**
     * Size of the most recently added text, used for line height by newLine and
     * addText(TextBlock); 15 until any text is added.
     */
    private float lastTextSize = 15;

    /**
     * Creates new instance of writer and initialize all fields.
     *
     * @param width         - page width
     * @param height        - page height
     * @param marginLeft    - margin size from left to text cursor start
     * @param marginRight   - margin size from right to text split point
     * @param marginTop     - margin size from top to text cursor start
     * @param marginBottom  - margin size from bottom to text split point
     * @param cacheDir      - directory for generating temp file
     * @param pageListener  - PageListener to notify about new page creation
     * @throws FileNotFoundException
     */
    public PDFWriter(int width, int height, int marginLeft, int marginRight, int marginTop, int marginBottom, PageListener pageListener, String cacheDir) throws FileNotFoundException {
        this.width = width;
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        this.pageListener = pageListener;
        this.writer = new crl.android.pdfwriter.PDFWriter(width, height, cacheDir);
        // The starting y is height minus marginTop because y is measured from the bottom of the
        // page.
        this.setTextCursor(new Point(marginLeft, height - marginTop));
        // Runs before the constructor returns, after all fields are set, so the listener also sees
        // the first page.
        notifyNewPage();
    }

    /**
     * Writes to stream prepered (generated) PDF contents
     * @param stream - PDF content stream
     * @throws IOException
     */
    public void writeToStream(FileOutputStream stream) throws IOException {
        writer.asStream(stream);
    }

    /**
     * Example: width 600, margins 50 and 50, size 10 gives character width 5, line length 500 and
     * 100 chars per line, so 250 chars need ceil(2.5) = 3 lines; empty text needs 0. If one
     * estimated character is wider than the line, charsPerLine is 0, the float division gives
     * infinity and the cast yields Integer.MAX_VALUE.
     */
    private int getRequiredNumberOfLines(String text, int size) {
        int charLength = text.length() ;
        float charTotalLength = CHAR_SPACE_FACTOR * size;
        float textLength = charLength * charTotalLength;
        int lineLength = width - marginLeft - marginRight;
        int charsPerLine = (int) (lineLength / charTotalLength);
        int numberOfLines = (int) Math.ceil((float) charLength / charsPerLine);
        return numberOfLines;
    }

    public void addText(String font, int size, String text) {
        // Set first so that newLine spaces these lines by this size.
        lastTextSize = size;
        int offset = 0;
        float pixSize = CHAR_SPACE_FACTOR * size;
        final int numberOfLines = getRequiredNumberOfLines(text, size);
        for(int line = 0; line < numberOfLines; line++){
            // Uses the cursor's current x, while the line count assumes the full width between
            // margins; newLine resets x to marginLeft after each chunk.
            int lineSpace = width - textCursor.x - marginRight;
            int maxStringSize = (int) (lineSpace / pixSize);
            int endOffset = offset + maxStringSize;
            // Clamp so the last chunk ends at the end of the text.
            if (endOffset > text.length()) {
                endOffset = text.length();
            }
            addText(textCursor.x, textCursor.y, font, size, text.substring(offset, endOffset));
            offset = endOffset;
            // A new line follows every chunk, so the cursor ends at the start of the next line;
            // empty text writes nothing and does not move.
            newLine();
        }
    }

    public void addText(PDFText pdfText) {
        addText(pdfText.getFont(), pdfText.getSize(), pdfText.getText());
    }

    public void addText(TextBlock block) {
        List<PDFText> textList = block.getTextList();
        int numberOfLines = 0;
        // Line height comes from the previous text's size, not from the block's sizes. Example:
        // cursor y 300, bottom margin 50, last size 15 gives height ceil(18) = 18 and 250 / 18 =
        // 13 lines left.
        int lineHeight =  (int) Math.ceil(NEWLINE_SPACE_FACTOR * lastTextSize);
        int linesLeft = (textCursor.y - marginBottom) / lineHeight;
        for (PDFText pdfText : textList) {
            numberOfLines += getRequiredNumberOfLines(pdfText.getText(), pdfText.getSize());
        }
        // Only moves to a new page when the block doesn't fit; a block longer than a page still
        // breaks inside newLine.
        if(numberOfLines > linesLeft){
            newPage();
        }
        for (PDFText pdfText : textList) {
            addText(pdfText.getFont(), pdfText.getSize(), pdfText.getText());
        }
    }

    /**
     * Use this method with caution - no new line symbol include & no width check
     */
    public void addText(int leftPosition, int topPositionFromBottom, String font, int fontSize, String text) {
        // The font is set on the underlying writer for every call, with the Type1 subtype.
        writer.setFont("Type1", font);
        text = deAccent(text);
        writer.addText(leftPosition, topPositionFromBottom, fontSize, text);
    }

    /**
     * Strips accents with commons-lang, then on API 9 and above also decomposes to NFD and removes
     * combining marks, and finally maps Ł and ł through PolishNormalizer.
     */
    private String deAccent(String str) {
        String returnString = StringUtils.stripAccents(str);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            String nfdNormalizedString = Normalizer.normalize(returnString, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
            returnString = pattern.matcher(nfdNormalizedString).replaceAll("");
        }
        PolishNormalizer polishNormalizer = new PolishNormalizer();
        returnString = polishNormalizer.normalize(returnString);
        return returnString;
    }

    /**
     * Move position of cursor one line down.
     * If end of page reached new page is created automatically
     */
    public void newLine() {
        getTextCursor().x = getMarginLeft();
        // The check happens before moving: if the next line would go below the bottom margin, a
        // new page is started instead.
        if (getTextCursor().y - (NEWLINE_SPACE_FACTOR * lastTextSize) < getMarginBottom()) {
            newPage();
            getTextCursor().y = getHeight() - getMarginTop();
        } else {
            // Compound assignment to the int y truncates: with size 11, 300 - 13.2 = 286.8 becomes
            // 286.
            getTextCursor().y -= (NEWLINE_SPACE_FACTOR * lastTextSize);
        }
    }


    public void addImage(int left, int bottom, Bitmap bitmap) {
        writer.addImage(left, bottom, bitmap);
    }

    public void addImage(Bitmap bitmap) {
        // The image is placed with its top at the cursor; if its bottom would cross the margin, a
        // new page comes first, though an image taller than the usable page still extends below
        // it.
        if ((textCursor.y - bitmap.getHeight()) < marginBottom) {
            newPage();
        }
        int left = textCursor.x;
        int bottom = textCursor.y - bitmap.getHeight();
        addImage(left, bottom, bitmap);
        // Only y moves below the image; x is unchanged and no spacing is added.
        textCursor.y -= bitmap.getHeight();
    }

    private void resetCursorToNewPage() {
        getTextCursor().set(getMarginLeft(), getHeight() - getMarginTop());
    }

    public void newPage() {
        writer.newPage();
        resetCursorToNewPage();
        notifyNewPage();
    }

    private void notifyNewPage() {
        if (pageListener != null) {
            pageListener.onNewPage(this);
        }
    }

    /**
     * Only the underlying content is cleared; the cursor and lastTextSize keep their values.
     */
    public void clear() {
        writer.clear();
    }

    @Override
    public String toString() {
        return writer.asString();
    }


    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public Point getTextCursor() {
        return textCursor;
    }

    public void setTextCursor(Point textCursor) {
        this.textCursor = textCursor;
    }
}
