/*
 * HTTP helpers: mapping a protocol token to a Protocol, deriving a URL from the part of another
 * URL after a known prefix, and rendering bytes as a C-style escaped string. resolveUrl either
 * appends that remainder to a replacement base or treats it as a host after lowercasing its
 * leading characters.
 */
package app.internal.utils;

import chars.AsciiUtil;
import com.google.android.gms.internal.auth.ByteString;
import network.Protocol;
import urls.HttpUrl;
import runtime.Intrinsics;
import ranges.IntIterator;
import ranges.IntProgression;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import timing.Timeout;
import text.PathUtil;
import text.TextUtil;

public abstract class HttpUtil {
    /**
     * Matching is exact and case-sensitive, so any other token, including "HTTP/1.1", throws
     * IOException naming the token.
     */
    public static Protocol parseProtocol(String str) throws IOException {
        if (str.equals("http/1.0")) {
            return Protocol.HTTP_1_0;
        } else if (str.equals("http/1.1")) {
            return Protocol.HTTP_1_1;
        } else if (str.equals("h2_prior_knowledge")) {
            return Protocol.H2_PRIOR_KNOWLEDGE;
        } else if (str.equals("h2")) {
            return Protocol.HTTP_2;
        } else if (str.equals("spdy/3.1")) {
            return Protocol.SPDY_3;
        } else if (str.equals("quic")) {
            return Protocol.QUIC;
        } else {
            throw new IOException(Intrinsics.withPrefix(str, "Unexpected protocol: "));
        }
    }

    /**
     * The int argument is a set of flags: bit 4 enables host derivation and bit 8 discards str2.
     * The method returns null when the URL is invalid, lacks the prefix, has nothing after it, or
     * when the derived host fails validation.
     */
    public static HttpUrl resolveUrl(HttpUrl httpUrl, String str, String str2, int i) {
        boolean z;
        if ((i & 4) != 0) {
            z = true;
        } else {
            z = false;
        }
        if ((i & 8) != 0) {
            str2 = null;
        }
        if (!httpUrl.invalid) {
            String url = httpUrl.getUrl();
            if (TextUtil.startsWith(url, str, false) && url.length() != str.length()) {
                char charAt = url.charAt(str.length());
                // Only continue when the character after the prefix is not a lowercase letter
                if ('a' > charAt || charAt >= '{') {
                    // With a replacement base, the remainder after str is appended to it and
                    // parsed.
                    if (str2 != null) {
                        return HttpUrl.parse(str2.concat(PathUtil.relativePath(str, url)));
                    }
                    // Without bit 4 the input URL is returned unchanged.
                    if (!z) {
                        return httpUrl;
                    }
                    String relativePath = PathUtil.relativePath(str, url);
                    // Lowercasing applies only when the first character passes
                    // AsciiUtil.isValidAt.
                    if ((relativePath.length() != 0) && AsciiUtil.isValidAt(0, relativePath)) {
                        if (relativePath.length() != 1 && AsciiUtil.isValidAt(1, relativePath)) {
                            Integer num = null;
                            // Finds the first index that fails isValidAt, which is at least 2 here
                            // because indices 0 and 1 passed. Everything before the preceding
                            // character is lowercased: if index 4 fails, indices 0 to 2 are
                            // lowercased and index 3 onward is kept. If no index fails, the whole
                            // remainder is lowercased.
                            IntProgression intProgression = new IntProgression(0, relativePath.length() - 1, 1);
                            IntIterator it = intProgression.iterator();
                            while (true) {
                                if (!it.hasNext) {
                                    break;
                                }
                                Object next = it.next();
                                if (!AsciiUtil.isValidAt(((Number) next).intValue(), relativePath)) {
                                    num = (Integer) next;
                                    break;
                                }
                            }
                            if (num != null) {
                                int intValue = num.intValue() - 1;
                                String substring = relativePath.substring(0, intValue);
                                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                                String lowerAscii = AsciiUtil.toLowerAscii(substring);
                                String substring2 = relativePath.substring(intValue);
                                Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                                relativePath = lowerAscii.concat(substring2);
                            } else {
                                relativePath = AsciiUtil.toLowerAscii(relativePath);
                            }
                        } else if (relativePath.length() != 0) {
                            // When the remainder has one character or the second fails the check,
                            // only an uppercase ASCII first letter is lowercased; '[' is the code
                            // after 'Z'.
                            char first = relativePath.charAt(0);
                            if ('A' <= first && first < '[') {
                                char lowerCase = Character.toLowerCase(first);
                                String substring3 = relativePath.substring(1);
                                Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
                                relativePath = lowerCase + substring3;
                            }
                        }
                    }
                    if (HttpUrl.isValidHost(relativePath)) {
                        return HttpUrl.parse(relativePath);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Subclasses supply the Timeout for the given unit.
     */
    public abstract Timeout timeout(TimeUnit timeUnit);

    /**
     * Quote, apostrophe and backslash get a backslash, codes 7 to 13 use their letter escapes,
     * printable ASCII from 32 to 126 is copied, and every other byte becomes a backslash and three
     * octal digits.
     */
    public static String escapeBytes(ByteString byteString) {
        StringBuilder sb = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            byte c = byteString.byteAt(i);
            if (c == 34) {
                sb.append("\\\"");
            } else if (c == 39) {
                sb.append("\\'");
            } else if (c != 92) {
                switch (c) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        // Bytes are signed, so values above 127 arrive negative, and masking each
                        // shifted group keeps exactly three octal digits. For example, 0xFF (-1)
                        // gives \377, 0x80 (-128) gives \200 and 27 gives \033.
                        if (c < 32 || c > 126) {
                            sb.append('\\');
                            sb.append((char) (((c >>> 6) & 3) + 48));
                            sb.append((char) (((c >>> 3) & 7) + 48));
                            sb.append((char) ((c & 7) + 48));
                            break;
                        } else {
                            sb.append((char) c);
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }
}
