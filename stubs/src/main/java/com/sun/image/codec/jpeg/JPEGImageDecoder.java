package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * Stand-in for the old JDK JPEG codec (see JPEGCodec): reads a JPEG image.
 */
public interface JPEGImageDecoder {

	BufferedImage decodeAsBufferedImage() throws IOException, ImageFormatException;

}
