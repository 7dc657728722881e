package com.jhlabs.image;

import java.awt.image.ImageFilter;

/**
 * Stand-in for the water-ripple filter of the JH Labs imaging library (com.jhlabs:imaging), which
 * jcaptcha 1.0 names and Maven Central does not serve. jcaptcha's default engine builds one when
 * util's CaptchaUtil makes its captcha service; CaptchaUtil then swaps in its own engine
 * (CaptchaImageEngine), which uses no filter, so this one never draws. It keeps its settings and
 * passes images through unchanged.
 */
public class WaterFilter extends ImageFilter {

	private double amplitude;
	private boolean antialias;
	private double phase;
	private double wavelength;

	public void setAmplitude(double amplitude) {
		this.amplitude = amplitude;
	}

	public void setAntialias(boolean antialias) {
		this.antialias = antialias;
	}

	public void setPhase(double phase) {
		this.phase = phase;
	}

	public void setWavelength(double wavelength) {
		this.wavelength = wavelength;
	}

}
