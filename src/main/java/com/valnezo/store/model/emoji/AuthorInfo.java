/*
 * Describes a package author. It is built either from a JSON object found under some key (through
 * PARSER) or from the author fields of an SDK EmojiPackage, and both paths fill the same five
 * final fields.
 */
package com.valnezo.store.model.emoji;

import com.valnezo.common.json.parser.FieldParser;
import com.valnezo.common.util.JsonReader;
import com.melink.bqmmsdk.bean.EmojiPackage;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthorInfo {
    static final FieldParser<AuthorInfo> PARSER =
            (object, key) -> parseNullable(object, key);

    public final String guid;
    public final String name;
    public final String icon;
    public final String description;
    public final long createTime;

    private static AuthorInfo parseNullable(JSONObject object, String key) {
        // An absent key or JSON null gives null. A value that is not an object makes getJSONObject
        // throw JSONException, which is printed and also gives null.
        if(object.has(key) && !object.isNull(key)) {
            try{
                JSONObject item = object.getJSONObject(key);
                return new AuthorInfo(item);
            } catch (JSONException ex){
                ex.printStackTrace();
            }
        }
        return null;
    }

    private AuthorInfo(JSONObject obj) {
        JsonReader json = new JsonReader(obj);
        guid = json.getString("guid");
        name = json.getString("name");
        icon = json.getString("icon");
        description = json.getString("description");
        createTime = json.getLong("createtime", -1L);
    }

    AuthorInfo(EmojiPackage emoji) {
        guid = emoji.getAuthorGUID();
        name = emoji.getAuthorName();
        icon = emoji.getAuthorIcon();
        description = emoji.getAuthorDescription();
        // No creation time is taken from the package; -1 is the same value the JSON path passes as
        // its fallback.
        createTime = -1;
    }
}
