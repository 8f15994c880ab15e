/*
 * An ObjectOutputStream that lets objects be appended to an existing file. The stream header is
 * written only when the target file is absent or empty. Otherwise reset() is called in its place,
 * so the file keeps a single header.
 */
package com.android.dtools.util;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class AppendableObjectOutputStream extends ObjectOutputStream{

	/**
	 * Static and shared by every instance: the file given to the most recent create call is the
	 * one writeStreamHeader checks.
	 */
	private static File file;
	private AppendableObjectOutputStream(final OutputStream outputStream)throws IOException {
		super(outputStream);
	}

	public static AppendableObjectOutputStream create(final File f,final OutputStream outStream)throws IOException {
		// Must be set before the constructor runs, because the ObjectOutputStream constructor
		// calls writeStreamHeader, which reads this field.
		AppendableObjectOutputStream.file = f;
		return new AppendableObjectOutputStream(outStream);
	}

	@Override
	protected void writeStreamHeader() throws IOException {
		// An existing but zero-length file still counts as new and gets a header.
		if ((!file.exists())||((file.exists())&& (file.length() == 0))) {
			super.writeStreamHeader();
		} else{
			super.reset();
		}
	}
}
