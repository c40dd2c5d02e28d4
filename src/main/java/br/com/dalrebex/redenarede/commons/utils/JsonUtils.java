package br.com.dalrebex.redenarede.commons.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonUtils {

	/**
	 * Parses a JSON text whose root is an object.
	 */
	public static JsonObject getJsonObject(String json) {
		return JsonParser.parseString(json).getAsJsonObject();
	}
}
