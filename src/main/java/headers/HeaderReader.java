/*
 * Parses header lines into OkHttp Headers until the blank line, drawing each line from a budget
 * that is kept across calls. Each line is split at its first colon after the first character.
 * Lines without such a colon are added under an empty name.
 */
package headers;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.internal.Internal;

import okio.BufferedSource;

import java.io.IOException;

import kotlin.text.StringsKt;

/**
         * Reads header lines from {@code source} up to the first empty line, within a limit on the bytes read.
         */
        public final class HeaderReader {
            public final BufferedSource source;

            /**
             * Number of bytes of headers that may still be read.
             */
            public long remaining;

            public HeaderReader(BufferedSource source) {
                this.source = source;
                this.remaining = 262144;
            }

            public final Headers readHeaders() throws IOException {
                Headers.Builder headerBuilder = new Headers.Builder();
                String line;
                while (true) {
                    // readUtf8LineStrict throws EOFException when no newline appears within the
                    // remaining limit, which is how the budget is enforced.
                    line = source.readUtf8LineStrict(remaining);
                    // The budget drops by the line's character count; the line terminator is not
                    // counted.
                    remaining -= (long) line.length();
                    if ((line.length() == 0)) {
                        break;
                    }
                    // The search starts at index 1, so a leading colon is never the separator,
                    // e.g. ":path:x" gives name ":path" and value "x".
                    int index = StringsKt.indexOf(line, ':', 1, false);
                    if(index != -1) {
                        String name = line.substring(0, index);
                        Intrinsics.checkNotNull(name, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                        String value = line.substring(index + 1);
                        Intrinsics.checkNotNull(value, "(this as java.lang.String).substring(startIndex)");
                        Internal.instance.addLenient(headerBuilder, name, value);
                    } else {
                        // Reached only when no colon follows the first character. A leading colon
                        // is dropped and the rest becomes the value.
                        if(line.charAt(0) == ':') {
                            String value = line.substring(1);
                            Intrinsics.checkNotNull(value, "(this as java.lang.String).substring(startIndex)");
                            Internal.instance.addLenient(headerBuilder, "", value);
                        } else {
                            Internal.instance.addLenient(headerBuilder, "", line);
                        }
                    }
                }
                return headerBuilder.build();
            }
        }
