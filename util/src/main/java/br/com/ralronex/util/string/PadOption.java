/*
 * Three positions, left, right and center, for a padding option.
 */
package br.com.ralronex.util.string;

public enum PadOption {
	LEFT, RIGHT, CENTER
}
