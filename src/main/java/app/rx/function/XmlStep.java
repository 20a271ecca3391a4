/*
 * One parameterless step that may throw IOException or XmlPullParserException to its caller.
 */
package app.rx.function;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/** {@link org.xmlpull.v1.XmlPullParser} step. */
public interface XmlStep {
    void execute() throws IOException, XmlPullParserException;
}
