package com.el.xml;

import com.thoughtworks.xstream.core.util.QuickWriter;
import com.thoughtworks.xstream.io.xml.PrettyPrintWriter;

import java.io.Writer;

class CdataWriter extends PrettyPrintWriter {

    final CdataXppDriver driver;
    boolean cdataEnabled = true;
    
    CdataWriter(CdataXppDriver driver, Writer out) {
        super(out);
        this.driver = driver;
    }

    @Override
    protected void writeText(QuickWriter writer, String text) {
        // Text goes inside CDATA, with any "]]>" split across two sections. With cdataEnabled false it is written raw, also
        // skipping PrettyPrintWriter's escaping.
        if (cdataEnabled) {
            writer.write("<![CDATA[");
            writer.write(text.replace("]]>", "]]]]><![CDATA[>"));
            writer.write("]]>");
        } else {
            writer.write(text);
        }
    }
}
