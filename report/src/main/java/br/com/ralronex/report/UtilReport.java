/*
 * Writes the byte array to the named file, creating or overwriting it; the file stream is closed
 * in a finally block even when the write fails, and any IOException reaches the caller.
 */
package br.com.ralronex.report;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UtilReport {

	public static void saveToFile(String fileName, byte[] byteArray) throws IOException {
		File file = new File(fileName);
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(byteArray.length);
			byteArrayOutputStream.write(byteArray, 0, byteArray.length);
			byteArrayOutputStream.writeTo(fileOutputStream);
			byteArrayOutputStream.close();
		} finally {
			fileOutputStream.close();
		}

	}
}
