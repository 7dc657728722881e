/*
 * Wraps org.json parsing and attribute lookups so that a JSONException is logged and replaced by a
 * fallback value instead of being thrown. Most methods return null on failure, while getString
 * returns an empty string. fromJson instead maps a string onto a class through a fresh Gson
 * instance and does not catch anything.
 */
package br.com.ralronex.util.json;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EloJsonUtils {

	private static final Logger logger = LoggerFactory.getLogger(EloJsonUtils.class);

	public static final JSONObject getJson(final String json) {
		try {
			return new JSONObject(json);
		} catch (final JSONException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	public static final JSONObject getJsonObject(final JSONObject jsonObject,
	      final String nomeAtributo) {
		try {
			return jsonObject.getJSONObject(nomeAtributo);
		} catch (final JSONException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	public static final Object getObject(final JSONObject jsonObject, final String nomeAtributo) {
		try {
			return jsonObject.get(nomeAtributo);
		} catch (final JSONException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	public static final String getString(final JSONObject jsonObject, final String nomeAtributo) {
		try {
			return jsonObject.getString(nomeAtributo);
		} catch (final JSONException e) {
			logger.error(e.getMessage(), e);
		}
		// Unlike the other getters, failure yields "" rather than null, so callers cannot tell a
		// missing key from an empty value.
		return "";
	}

	public static final Integer getInt(final JSONObject jsonObject, final String nomeAtributo) {
		try {
			// The result is boxed; a null returned on failure throws NullPointerException if the
			// caller assigns it to an int.
			return jsonObject.getInt(nomeAtributo);
		} catch (final JSONException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	public static final Long getLong(final JSONObject jsonObject, final String nomeAtributo) {
		try {
			return jsonObject.getLong(nomeAtributo);
		} catch (final JSONException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	public static final JSONArray getArray(final JSONObject jsonObject, final String nomeAtributo) {
		try {
			return jsonObject.getJSONArray(nomeAtributo);
		} catch (final JSONException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	public static final <T> T fromJson(final String json, final Class<T> classOfT) {
		// Gson's unchecked parse exceptions propagate to the caller, unlike the
		// logged-and-swallowed failures of the other methods.
		return new Gson().fromJson(json, classOfT);
	}

}
