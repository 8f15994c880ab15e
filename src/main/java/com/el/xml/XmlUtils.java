/*
 * Converts between message objects and flat XML. toXml names the root element "xml" and writes
 * text through the CDATA driver. parseXml reads the root's direct children into a name-to-text
 * map.
 */
package com.el.xml;

import com.thoughtworks.xstream.XStream;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XmlUtils {
    /**
     * One static XStream shared by all calls. Each alias call registers the class on this shared
     * instance and stays in effect.
     */
    private static XStream xstream = new XStream(new CdataXppDriver());

    public static String toXml(Document document)
    {
        xstream.alias("xml", document.getClass());
        return xstream.toXML(document);
    }
    
    public static String toXml(Object document)
    {
        xstream.alias("xml", document.getClass());
        return xstream.toXML(document);
    }
	
	/**
	 * Example: "<xml><MsgType><![CDATA[text]]></MsgType></xml>" gives {MsgType=text}. Only direct
	 * children are read, and a repeated name keeps the last text. Malformed XML is printed and
	 * yields an empty map.
	 */
	public static Map parseXml(String xml)
	{
		Map map = new HashMap();
		try {
			SAXReader reader = new SAXReader();
			// external entities resolve to nothing
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// Any external entity reference resolves to empty input instead of being
					// fetched.
					return new InputSource(new StringReader(""));
				}
			});
			org.dom4j.Document document = reader.read(new StringReader(xml));
			Element nodeElement = document.getRootElement();
			List node = nodeElement.elements();
			for (Iterator it = node.iterator(); it.hasNext();) {
				Element elm = (Element) it.next();
				map.put(elm.getName(), elm.getText());
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return map;
	}
}
