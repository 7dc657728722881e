package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the JPEG codec that old JDKs carried (removed in JDK 7), which jcaptcha 1.0's
 * ImageCaptcha uses to write and read its image when a captcha is serialized (e.g. with the HTTP
 * session). The work is handed on to javax.imageio.
 */
public final class JPEGCodec {

	private JPEGCodec() {
	}

	public static JPEGImageEncoder createJPEGEncoder(final OutputStream out) {
		return image -> {
			if (!ImageIO.write(image, "jpg", out)) {
				throw new ImageFormatException("no JPEG writer for this image");
			}
		};
	}

	public static JPEGImageDecoder createJPEGDecoder(final InputStream in) {
		return () -> {
			BufferedImage image = ImageIO.read(in);
			if (image == null) {
				throw new ImageFormatException("not a JPEG image");
			}
			return image;
		};
	}

}
