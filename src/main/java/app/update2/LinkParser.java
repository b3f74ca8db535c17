/*
 * Parses an XML list of update links into UpdateEntry objects using an XmlPullParser. parseLinks
 * must start with the parser on the links start tag. It builds one entry for each link child from
 * its title, url, badVersion, badVersionBefore and updateVersionBefore, and skips any other
 * element along with its subtree. readText leaves the parser on a leaf element's end tag and skip
 * consumes a whole element, so each loop continues at the next sibling.
 */
package app.update2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class LinkParser {

    public final List<UpdateEntry> parseLinks(XmlPullParser parser) throws XmlPullParserException, IOException {
        ArrayList<UpdateEntry> entries = new ArrayList<>();
        // Throws XmlPullParserException unless the parser is on the links start tag.
        parser.require(XmlPullParser.START_TAG, null, "links");
        // The loop ends at the closing tag of the enclosing
        // element.
        while (parser.next() != XmlPullParser.END_TAG) {
            // Only start tags are acted on. Text and whitespace between elements are passed over.
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equals("link")) {
                    parser.require(XmlPullParser.START_TAG, null, "link");
                    // A child that does not appear stays null and reaches UpdateEntry as null.
                    String title = null;
                    String url = null;
                    List<Version> badVersions = null;
                    Version badVersionBefore = null;
                    Version updateVersionBefore = null;
                    // The inner loop stops at the link end tag, and the outer loop then goes on to
                    // the next sibling.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.getEventType() == XmlPullParser.START_TAG) {
                            String name = parser.getName();
                            if (name.equals("title")) {
                                parser.require(XmlPullParser.START_TAG, null, "title");
                                title = readText(parser);
                                // Confirms that readText stopped on the closing tag. An element
                                // nested inside title makes this throw.
                                parser.require(XmlPullParser.END_TAG, null, "title");
                            } else if (name.equals("url")) {
                                parser.require(XmlPullParser.START_TAG, null, "url");
                                url = readText(parser);
                                parser.require(XmlPullParser.END_TAG, null, "url");
                            } else if (name.equals("badVersion")) {
                                // A second badVersion element replaces the earlier list instead of
                                // adding to it.
                                badVersions = new ArrayList<>();
                                parser.require(XmlPullParser.START_TAG, null, "badVersion");
                                String text = readText(parser);
                                parser.require(XmlPullParser.END_TAG, null, "badVersion");
                                // Example: the text "1.2;1.3" yields two Version objects, one
                                // built from each part.
                                for (String str : text.split(";")) {
                                    badVersions.add(new Version(str));
                                }
                            } else if (name.equals("badVersionBefore")) {
                                parser.require(XmlPullParser.START_TAG, null, "badVersionBefore");
                                String text = readText(parser);
                                parser.require(XmlPullParser.END_TAG, null, "badVersionBefore");
                                badVersionBefore = new Version(text);
                            } else if (name.equals("updateVersionBefore")) {
                                parser.require(XmlPullParser.START_TAG, null, "updateVersionBefore");
                                String text = readText(parser);
                                parser.require(XmlPullParser.END_TAG, null, "updateVersionBefore");
                                updateVersionBefore = new Version(text);
                            } else {
                                // Unknown children are skipped together with their whole subtree.
                                skip(parser);
                            }
                        }
                    }
                    entries.add(new UpdateEntry(title, url, badVersions, badVersionBefore, updateVersionBefore));
                } else {
                    skip(parser);
                }
            }
        }
        return entries;
    }

    public final String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        // For an empty element, next() lands straight on the end tag, so "" is returned with the
        // parser already there.
        String text = "";
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.getText();
            // Moves from the text to the end tag. It throws if another element follows the text.
            parser.nextTag();
        }
        return text;
    }

    // Skips the current start tag together with all of its nested content.
    public final void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        // skip must be called with the parser on a start tag.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Depth counts the open elements. Example: starting on a with a child b, START b makes 2,
        // END b makes 1 and END a makes 0, leaving the parser on the end of a.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG :
                    depth++;
                    break;
                case XmlPullParser.END_TAG :
                    depth--;
                    break;
                default :
                    break;
            }
        }
    }
}
