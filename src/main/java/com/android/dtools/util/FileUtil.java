package com.android.dtools.util;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers of the file services: serialized objects, text lines, sizes and deletion. Failures
 * are printed, not thrown.
 */
public class FileUtil {

	public static boolean createDirectory(File dir) {
		return dir != null && (dir.isDirectory() || dir.mkdirs());
	}

	/** replaces the file with one serialized object */
	public static void writeObject(File file, Object obj) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(obj);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** adds one serialized object to the file, or replaces its content when append is false */
	public static void writeObjectAppend(File file, Object obj, boolean append) {
		try {
			if (!append && file.exists()) {
				new FileOutputStream(file).close();
			}
			try (ObjectOutputStream out = AppendableObjectOutputStream.create(file, new FileOutputStream(file, true))) {
				out.writeObject(obj);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** the first object of the file, or null */
	public static Object readObject(File file) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** every object of an appended object file; null when the file is missing or unreadable */
	public static List readObjectList(File file) {
		if (file == null || !file.exists() || file.length() == 0) {
			return null;
		}
		List list = new ArrayList();
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			while (true) {
				list.add(in.readObject());
			}
		} catch (EOFException e) {
			// end of the file
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/** the non-empty lines of a text file; empty for a null or missing file */
	public static List<String> readLines(File file) {
		List<String> lines = new ArrayList<String>();
		if (file == null || !file.exists()) {
			return lines;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.length() > 0) {
					lines.add(line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lines;
	}

	public static String readText(File file) {
		StringBuilder text = new StringBuilder();
		try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			char[] buf = new char[4096];
			int n;
			while ((n = reader.read(buf)) > 0) {
				text.append(buf, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return text.toString();
	}

	public static void writeText(File file, String text, boolean append) {
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8")) {
			writer.write(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** the text followed by a line break */
	public static void appendLine(File file, String text, boolean append) {
		writeText(file, text + "\n", append);
	}

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	/** deletes a file, or a directory with everything in it */
	public static void deleteFile(String path) {
		if (path != null) {
			delete(new File(path));
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/** bytes of a file, or of a directory with everything in it; 0 when missing */
	public static long getTotalSize(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File child : children) {
			size += getTotalSize(child);
		}
		return size;
	}

	public static int getAvailableBytes(File file) {
		try (FileInputStream in = new FileInputStream(file)) {
			return in.available();
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
