/*
 * Replaces en dashes with hyphens and private-use characters with spaces, then keeps only text
 * that Latin-1 can hold.
 */
package br.com.ralronex.portalarrecadacao.utils;

import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

public final class JsonUtils {
	public static final String HYPHEN_REGEX = "[\\u2013]";
	public static final String PRIVATE_USE_AREA_REGEX = "[\\uE000-\\uF8FF]";

	public static String sanitize(final String json) {
		if (StringUtils.isNotBlank(json)) {
			String newString = json.replaceAll(HYPHEN_REGEX, "-").replaceAll(PRIVATE_USE_AREA_REGEX, " ");
			// Encoding to ISO-8859-1 turns each unmappable character into '?'. Null or blank input
			// skips all of this.
			return new String(newString.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.ISO_8859_1);
		} else {
			return json;
		}
	}
}
