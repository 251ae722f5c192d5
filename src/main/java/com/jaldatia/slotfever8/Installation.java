/*
 * Hands out a per-installation identifier: on the first call a random UUID is written to a file in
 * the app's private files directory, and every call then reads that file back whole. Because the
 * id always comes from the file, later calls and later launches return the same text.
 */
package com.jaldatia.slotfever8;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * The unique id of this installation: made on first use and kept in the app's private files.
 */
public class Installation {

	private static final String INSTALLATION = "INSTALLATION";

	/**
	 * Synchronized on the class, so two first calls can't both see no file and each write a
	 * different id.
	 */
	public static synchronized String id(Context context) {
		File installation = new File(context.getFilesDir(), INSTALLATION);
		try {
			if (!installation.exists()) {
				FileOutputStream out = new FileOutputStream(installation);
				out.write(UUID.randomUUID().toString().getBytes());
				out.close();
			}
			RandomAccessFile in = new RandomAccessFile(installation, "r");
			// The id is the whole file, so the buffer is sized from the file length.
			byte[] bytes = new byte[(int) in.length()];
			in.readFully(bytes);
			in.close();
			return new String(bytes);
		} catch (IOException e) {
			// Any read or write failure is rethrown unchecked rather than turned into an empty id.
			throw new RuntimeException(e);
		}
	}
}
