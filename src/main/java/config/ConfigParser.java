/*
 * Contract for building an ItemConfig from a JSON object and a parse context; JSON errors reach
 * the caller as JSONException.
 */
package config;

import org.json.JSONException;
import org.json.JSONObject;

import api.ParseContext;

public interface ConfigParser {
    ItemConfig parse(ParseContext ctx, JSONObject json) throws JSONException;
}
