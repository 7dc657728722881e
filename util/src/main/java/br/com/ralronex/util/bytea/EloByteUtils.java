package br.com.ralronex.util.bytea;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Classe utilitaria para efetuar operações com byte-arrays
 */
public class EloByteUtils {
	public static final int SZ_4K = 4096;

	private EloByteUtils() {
	}

	/**
	 * Cria um byte array a partir de um inputstream. Este método efetua o close da origem
	 */
	public static byte[] fromInputStream(final InputStream is) throws IOException {
		try{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[SZ_4K];
			int r = 0;
			do {
				r = is.read(buf);
				if (r > 0)
					bos.write(buf, 0, r);
			} while (r >= 0);
			return bos.toByteArray();
		}finally{
			is.close();
		}
	}

	public static byte[] safeClone(final byte[] source) {
		if(source==null)
			return null;
		return source.clone();
	}
}
