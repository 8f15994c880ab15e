package com.galvivo.college.beans.ta;

import com.ztools.beans.ZBean;

import java.util.List;

/**
 * Plain holder with no validation; string and array fields start null and level and type start at
 * 0 until set.
 */
public class UserMail extends ZBean {
	private static final long serialVersionUID = 1L;
	public final static long getSerialVersionUID() {
		return serialVersionUID;
	}
	private String charset;
	private String contentType;
	private String subject;
	private String from;
	/**
	 * to, cc, bc and tags are stored and returned as the same array reference, so the caller's
	 * later edits show through.
	 */
	private String[] to;
	private String[] cc;
	private String[] bc;
	private String content;
	/**
	 * Raw List; element type is not fixed by this class.
	 */
	private List attachments;
	private String[] tags;
	private String inReplyTo;
	private String references;
	private int level;
	private int type;
	
	/**
	 * @return the attachments
	 */
	
	public final List getAttachments() {
		return attachments;
	}
	/**
	 * @return the bc
	 */
	
	public final String[] getBc() {
		return bc;
	}
	/**
	 * @return the cc
	 */
	
	public final String[] getCc() {
		return cc;
	}
	/**
	 * @return the charset
	 */
	
	public final String getCharset() {
		return charset;
	}
	/**
	 * @return the content
	 */
	
	public final String getContent() {
		return content;
	}
	/**
	 * @return the contentType
	 */
	
	public final String getContentType() {
		return contentType;
	}
	/**
	 * @return the from
	 */
	
	public final String getFrom() {
		return from;
	}
	/**
	 * @return the inReplyTo
	 */
	
	public final String getInReplyTo() {
		return inReplyTo;
	}
	/**
	 * @return the level
	 */
	
	public final int getLevel() {
		return level;
	}
	/**
	 * @return the refereces
	 */
	
	public final String getReferences() {
		return references;
	}
	/**
	 * @return the subject
	 */
	
	public final String getSubject() {
		return subject;
	}
	/**
	 * @return the tags
	 */
	
	public final String[] getTags() {
		return tags;
	}
	/**
	 * @return the to
	 */
	
	public final String[] getTo() {
		return to;
	}
	/**
	 * @return the type
	 */
	
	public final int getType() {
		return type;
	}
	/**
	 * @param attachments the attachments to set
	 */
	
	public final void setAttachments(List attachments) {
		this.attachments = attachments;
	}
	/**
	 * @param bc the bc to set
	 */
	
	public final void setBc(String[] bc) {
		this.bc = bc;
	}
	/**
	 * @param cc the cc to set
	 */
	
	public final void setCc(String[] cc) {
		this.cc = cc;
	}
	/**
	 * @param charset the charset to set
	 */
	
	public final void setCharset(String charset) {
		this.charset = charset;
	}
	/**
	 * @param content the content to set
	 */
	
	public final void setContent(String content) {
		this.content = content;
	}
	/**
	 * @param contentType the contentType to set
	 */
	
	public final void setContentType(String contentType) {
		this.contentType = contentType;
	}
	/**
	 * @param from the from to set
	 */
	
	public final void setFrom(String from) {
		this.from = from;
	}
	/**
	 * @param inReplyTo the inReplyTo to set
	 */
	
	public final void setInReplyTo(String inReplyTo) {
		this.inReplyTo = inReplyTo;
	}
	/**
	 * @param level the level to set
	 */
	
	public final void setLevel(int level) {
		this.level = level;
	}
	/**
	 * @param refereces the refereces to set
	 */
	
	public final void setReferences(String refereces) {
		// Parameter spelled refereces is stored into references, which getReferences returns.
		this.references = refereces;
	}
	/**
	 * @param subject the subject to set
	 */
	
	public final void setSubject(String subject) {
		this.subject = subject;
	}
	/**
	 * @param tags the tags to set
	 */
	
	public final void setTags(String[] tags) {
		this.tags = tags;
	}
	/**
	 * @param to the to to set
	 */
	
	public final void setTo(String[] to) {
		this.to = to;
	}
	/**
	 * @param type the type to set
	 */
	
	public final void setType(int type) {
		this.type = type;
	}

}
