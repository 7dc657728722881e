package com.sun.image.codec.jpeg;

/**
 * Stand-in for the JPEG codec that old JDKs carried (removed in JDK 7), which jcaptcha 1.0 names
 * when it writes and reads a captcha image with the captcha's serialized form: an image that can't
 * be encoded or decoded.
 */
public class ImageFormatException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ImageFormatException(String message) {
		super(message);
	}

}
