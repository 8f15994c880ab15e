/*
 * XStream driver whose writers are CdataWriters, so XmlUtils output wraps text in CDATA.
 */
package com.el.xml;

import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.Writer;

class CdataXppDriver extends XppDriver {
    @Override
    public HierarchicalStreamWriter createWriter(Writer out) {
        return new CdataWriter(this, out);
    }
}
