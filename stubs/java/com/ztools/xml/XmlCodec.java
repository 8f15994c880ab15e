// Part of the stand-in for com.ztools.xml (the maker's private object-to-XML codec): one XStream
// instance shared by XMLReader and XMLWriter, so what one writes the other reads back. Element
// names are XStream's defaults (fully qualified class names, <map>, <list>, <boolean>, ...).
package com.ztools.xml;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

final class XmlCodec {
    static final XStream XSTREAM = new XStream(new DomDriver("UTF-8"));

    static {
        // XStream's default allow list covers null, primitives, boxed values, String, arrays,
        // collections and maps; the app's own beans are allowed by package.
        XSTREAM.allowTypesByWildcard(new String[] { "com.el.**", "com.galvivo.**",
                "com.solvevo.**", "com.android.dtools.**", "com.iflytek.ise.**" });
    }

    private XmlCodec() {
    }
}
