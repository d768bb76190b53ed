// Stand-in for fr.arnaudguyon.xmltojsonlib (XmlToJson), because that library cannot be had from any
// registry here. Converts XML text to a JSONObject: the root element is the single top key; an element
// becomes a JSONObject of its attributes and child elements (repeated siblings form a JSONArray, text
// beside them goes under "content"), and an element with neither becomes its trimmed text as a string.
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XmlToJson {

    private static final String CONTENT_NAME = "content";

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    // The converted document, or null if the XML could not be parsed
    public JSONObject toJson() {
        return json;
    }

    /**
     * This builder takes only an XML string and no options, unlike the library's, which also
     * offers forced lists, custom content names and skipped tags; here every element follows the
     * fixed rules.
     */
    public static class Builder {

        private final String xml;

        public Builder(String xmlString) {
            xml = xmlString;
        }

        public XmlToJson build() {
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(new StringReader(xml));
                while (parser.next() != XmlPullParser.START_TAG) {
                    if (parser.getEventType() == XmlPullParser.END_DOCUMENT) return new XmlToJson(null);
                }
                Element root = readElement(parser);
                JSONObject json = new JSONObject();
                json.put(root.name, root.toValue());
                return new XmlToJson(json);
            } catch (XmlPullParserException | IOException | JSONException e) {
                return new XmlToJson(null);
            }
        }

        // Reads from the element's start tag to its end tag
        private static Element readElement(XmlPullParser parser) throws XmlPullParserException, IOException {
            Element element = new Element(parser.getName());
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            int event;
            while ((event = parser.next()) != XmlPullParser.END_TAG) {
                if (event == XmlPullParser.START_TAG) {
                    element.children.add(readElement(parser));
                } else if (event == XmlPullParser.TEXT) {
                    element.text.append(parser.getText());
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    throw new XmlPullParserException("Unexpected end of document");
                }
            }
            return element;
        }
    }

    private static class Element {
        final String name;
        final Map<String, String> attributes = new LinkedHashMap<>();
        final List<Element> children = new ArrayList<>();
        final StringBuilder text = new StringBuilder();

        Element(String name) {
            this.name = name;
        }

        Object toValue() throws JSONException {
            String content = text.toString().trim();
            if (attributes.isEmpty() && children.isEmpty()) return content;
            JSONObject json = new JSONObject();
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                json.put(attribute.getKey(), attribute.getValue());
            }
            Map<String, List<Element>> byName = new LinkedHashMap<>();
            for (Element child : children) {
                List<Element> group = byName.get(child.name);
                if (group == null) byName.put(child.name, group = new ArrayList<>());
                group.add(child);
            }
            for (Map.Entry<String, List<Element>> group : byName.entrySet()) {
                if (group.getValue().size() == 1) {
                    json.put(group.getKey(), group.getValue().get(0).toValue());
                } else {
                    JSONArray array = new JSONArray();
                    for (Element child : group.getValue()) array.put(child.toValue());
                    json.put(group.getKey(), array);
                }
            }
            if (!content.isEmpty()) json.put(CONTENT_NAME, content);
            return json;
        }
    }
}
