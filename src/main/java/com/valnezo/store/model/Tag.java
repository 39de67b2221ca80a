/*
 * Holds a guid and label pair read from a JSON object, and toJson writes it back under the same
 * two keys so a Tag round-trips through JSON; PARSER turns whole arrays into Tag[] through
 * TagArrayParser.
 */
package com.valnezo.store.model;

import com.valnezo.common.core.JsonConvertible;
import com.valnezo.common.json.parser.ArrayParser;
import com.valnezo.common.util.JsonBuilder;
import com.valnezo.common.util.JsonReader;

import org.json.JSONObject;

public class Tag implements JsonConvertible{

    public static final ArrayParser<Tag> PARSER = new TagArrayParser();

    public final String guid;
    public final String label;

    public Tag(JSONObject obj) {
        JsonReader json = new JsonReader(obj);
        guid = json.getString("guid");
        label = json.getString("label");
    }

    @Override
    public JSONObject toJson() {
        JsonBuilder json = new JsonBuilder();
        json.put("guid", guid);
        json.put("label", label);
        return json.object;
    }

}
