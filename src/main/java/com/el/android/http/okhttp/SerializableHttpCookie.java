/*
 * Makes a java.net.HttpCookie serializable by writing its attributes by hand. Both cookie fields
 * are transient, so writeObject and readObject alone decide the stream format. After
 * deserialization, the original cookie field is null and decodedCookie holds a rebuilt copy.
 * getCookie returns whichever one exists.
 */
package com.el.android.http.okhttp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

/**
 * A {@link Serializable} wrapper for {@link HttpCookie}.
 */
public class SerializableHttpCookie implements Serializable {
 
    /**
     * Fixed, so a stream written by this layout stays readable as long as the field order below is
     * unchanged.
     */
    private static final long serialVersionUID = 6374381323722046732L;
    /**
     * Transient and final: deserialization does not restore it, so it is null in a read-back
     * instance.
     */
    transient private final HttpCookie cookie;
    transient private HttpCookie decodedCookie;
 
    public SerializableHttpCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }
 
    /**
     * Reads in exactly the order writeObject wrote: name, value, comment, comment URL, domain,
     * maxAge as long, path, port list, version as int, secure, discard. Any mismatch shifts every
     * later field.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // read the "name" value
        String name = (String) in.readObject();
        // read the other attributes and Co.
        // read "value"
        String value = (String) in.readObject();
        decodedCookie = new HttpCookie(name, value);
        decodedCookie.setComment((String)in.readObject());
        decodedCookie.setCommentURL((String)in.readObject());
        decodedCookie.setDomain((String)in.readObject());
        decodedCookie.setMaxAge(in.readLong());
        decodedCookie.setPath((String)in.readObject());
        decodedCookie.setPortlist((String)in.readObject());
        decodedCookie.setVersion(in.readInt());
        decodedCookie.setSecure(in.readBoolean());
        decodedCookie.setDiscard(in.readBoolean());
    }
 
    private void writeObject(ObjectOutputStream out) throws IOException {
        // write the "name" value
        out.writeObject(cookie.getName());
        // write other attributes and Co.
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.getSecure());
        out.writeBoolean(cookie.getDiscard());
    }
 
    /**
     * A read-back instance has only decodedCookie set; a freshly constructed one has only cookie.
     */
    public HttpCookie getCookie() {
        HttpCookie bestCookie = cookie;
        if (decodedCookie != null) {
            bestCookie = decodedCookie;
        }
        return bestCookie;
    }
}
