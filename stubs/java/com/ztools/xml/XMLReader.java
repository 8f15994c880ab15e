// Stand-in for com.ztools.xml.XMLReader of the maker's private utility library: XML text back to
// the object graph written by XMLWriter (see XmlCodec).
package com.ztools.xml;

public class XMLReader {
    public static Object xmlStringToObject(String xml) {
        if (xml == null || xml.trim().isEmpty()) {
            return null;
        }
        return XmlCodec.XSTREAM.fromXML(xml);
    }
}
