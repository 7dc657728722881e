package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * Stand-in for the old JDK JPEG codec (see JPEGCodec): writes an image as JPEG.
 */
public interface JPEGImageEncoder {

	void encode(BufferedImage image) throws IOException, ImageFormatException;

}
