// Stand-in for com.ztools.xml.XMLWriter of the maker's private utility library: an object graph
// (Boolean, maps, lists, Object[], null, the app's beans) to XML text that XMLReader reads back.
package com.ztools.xml;

public class XMLWriter {
    public static String objectToXmlString(Object obj) {
        return XmlCodec.XSTREAM.toXML(obj);
    }
}
