/*
 * Encrypts and decrypts data with triple DES in CBC mode through the Bouncy Castle provider, which
 * the static block registers if it is absent. A string key is hashed into the cipher key.
 * Plaintext is padded to 8-byte blocks by EloPaddingUtils before encryption and unpadded after
 * decryption. The string variants add Base64 and charset conversion on top of the byte methods,
 * and overloads without a key use a built-in default key. Cipher failures are logged and rethrown
 * as CryptoException.
 */
package br.com.ralronex.util.crypto;

import br.com.ralronex.util.exceptions.CryptoException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;

public final class EloCryptoUtils {
	private EloCryptoUtils(){}
	
	private final static Log log = LogFactory.getLog(EloCryptoUtils.class);
	
	public static String BOUNCY_CASTLE_PROVIDER_NAME = "BC";
	static {
		// Runs once during class initialization, before any method here asks for the "BC" provider
		// by name.
		if (Security.getProvider("BC") == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
	}
	
	private static byte[] getKeyBytes(String key) throws CryptoException{
		 try {
			 	MessageDigest md = MessageDigest.getInstance("SHA-256", "BC");
		        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		        // String.getBytes uses the platform default charset, so a key with non-ASCII
		        // characters can give a different cipher key on hosts whose defaults differ.
		        md.update(key.getBytes());
		        byte[] dg = md.digest();
		        // DESede takes a 24-byte key, so only the first 24 of the 32 SHA-256 bytes are
		        // kept. The same key string always yields the same cipher key.
		        bytes.write(dg, 0, 24);
		        return bytes.toByteArray();
			} catch (Exception e) {
				log.error("Erro criptografando valor", e);
				throw new CryptoException("Erro criptografando valor", e);
			}
	}
	
	/**
	 * Encrypted string buffer as Base64 string using the default key
	 */
	public static String cifra(String string) throws CryptoException{
		// Plaintext bytes come from the platform default charset and the result is Base64 text.
		// For example, 5 bytes pad to 8, encrypt to 8 and encode to 12 characters.
		return toBase64(cifra(string.getBytes()));
	}
	
	public static String toBase64(byte[] bytes) {
		return new String(Base64.encode(bytes));
	}
	
	public static byte[] fromBase64(String base64) {
		return Base64.decode(base64);
	}

	/**
	 * Encrypted byte buffer using the default key
	 */
	public static byte[] cifra(byte[] bytes) throws CryptoException {
		return cifra(bytes, "DEFAULT_KEY_PLACEHOLDER");
	}
	
	/**
	 * Encrypted byte buffer using a given key
	 */
	public static byte[] cifra(byte[] bytes, String key) throws CryptoException {
		try {
			SecretKeySpec kSpec = new SecretKeySpec(getKeyBytes(key), "DESede");
			IvParameterSpec iv = new IvParameterSpec(kDESiv, 0, kDESiv.length);
			
			// NoPadding needs input in multiples of 8 bytes, which the padding step below
			// provides.
			Cipher cf = Cipher.getInstance("DESede/CBC/NoPadding", 
					"BC");
			cf.init(Cipher.ENCRYPT_MODE, kSpec, iv);
			
			//Faz o blocking do buffer antes de criptografar
			EloPaddingUtils pad = new EloPaddingUtils();
			pad.addData(bytes);			 
			
			ByteArrayInputStream bis = new ByteArrayInputStream(
					pad.getPaddedData());
			CipherInputStream is = new CipherInputStream(bis, cf);
			try{
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int r = 0;
				do {
					// available() may return 0, so the buffer always holds at least one byte.
					// Reading goes on until read returns -1 at the end of the stream.
					byte[] bfr = new byte[is.available() + 1];
					r = is.read(bfr);
					if (r > 0) {
						bos.write(bfr, 0, r);
					}
				} while (r >= 0);
				return bos.toByteArray();
			}finally{
				is.close();
			}
		} catch (Exception e) {
			log.error("Erro criptografando valor", e);
			throw new CryptoException("Erro criptografando valor", e);
		}
	}
	
	/**
	 * Encrypted string buffer using a given key
	 */
	public static String cifra(String string, String key) throws CryptoException{
		return toBase64(cifra(string.getBytes(), key));
	}
	
	/**
	 * Decrypted string buffer from Base64 using the default key
	 */
	public static String decifra(String code) throws CryptoException {
		// Reverses cifra(String): it Base64-decodes, decrypts with the default key and decodes the
		// result with the platform default charset.
		return new String(decifra(Base64.decode(code.getBytes())));
	}
	
	/**
	 * Decrypted byte buffer using the default key
	 */
	private static byte[] decifra(byte[] bytes) throws CryptoException {
		return decifra(bytes, "DEFAULT_KEY_PLACEHOLDER");
	}
	
	/**
	 * Decrypted string buffer from Base64 using the default key and a given charset
	 */
	public static String decifraComChartSet(String code, String charset) throws CryptoException {
		// Same as decifra(String), except the plaintext bytes are decoded with the named charset.
		return decifra(code, "DEFAULT_KEY_PLACEHOLDER", charset);
	}	
	
	/**
	 * Decrypted byte buffer using a given key
	 */
	public static byte[] decifra(byte[] bytes, String key) throws CryptoException {
		try {
			SecretKeySpec kSpec = new SecretKeySpec(getKeyBytes(key), "DESede");
			IvParameterSpec iv = new IvParameterSpec(kDESiv, 0, kDESiv.length);

			Cipher cf = Cipher.getInstance("DESede/CBC/NoPadding", 
					"BC");
			cf.init(Cipher.DECRYPT_MODE, kSpec, iv);
			ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
			CipherInputStream is = new CipherInputStream(bis, cf);
			try{
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int r = 0;
				do {
					byte[] bfr = new byte[is.available() + 1];
					r = is.read(bfr);
					if (r > 0) {
						bos.write(bfr, 0, r);
					}
				} while (r >= 0);
				
				//Desegmenta o buffer depois de interpretado
				EloPaddingUtils pad = new EloPaddingUtils();
				// The last decrypted byte gives the pad length. With a wrong key or corrupted
				// input, the result is garbage bytes, or a CryptoException when that length does
				// not fit the data.
				pad.addData(bos.toByteArray());
				return pad.getUnpaddedData();
			}finally{
				is.close();
			}
		} catch (Exception e) {
			log.error("Erro descriptografando valor", e);
			throw new CryptoException("Erro descriptografando valor", e);
		}
	}
	
	/**
	 * Decrypted string buffer from Base64 using a given key
	 */
	public static String decifra(String code, String key) throws CryptoException {
		return new String(decifra(Base64.decode(code.getBytes()), key));
	}
	
	/**
	 * Decrypted string buffer from Base64 using a given key and charset
	 */
	public static String decifra(String code, String key, String charset) throws CryptoException {
		try {
			// Only a bad charset name is caught here. A CryptoException from decryption passes
			// through, already logged.
			return new String(decifra(Base64.decode(code.getBytes()), key), charset);
		} catch (UnsupportedEncodingException uee) {
			log.error(String.format("Erro ao descriptografar valor com chartset %s", charset), uee);
			throw new CryptoException(String.format("Erro ao descriptografar valor com chartset %s", charset), uee);
		}
	}
	
	/**
	 * Fixed IV used for both encryption and decryption. Its 8 bytes match the DESede block size,
	 * and both directions must use the same value.
	 */
	private static final byte[] kDESiv = new byte[] { 
		(byte) 0xFF, (byte) 0xFE,
		(byte) 0xFD, (byte) 0xFC,
		(byte) 0xAF, (byte) 0xBF,
		(byte) 0xCF, (byte) 0xDF
	};	
}
