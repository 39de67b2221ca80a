/*
 * Models a category of emoji packages that round-trips through JSON. PARSER builds one from an
 * object, ARRAY_PARSER builds arrays, and toJson writes back the same keys, including the nested
 * emoticion_packages list. Its Identifiable key is the code field rather than the guid.
 */
package com.valnezo.store.model.emoji;

import com.valnezo.common.identity.Identifiable;
import com.valnezo.common.json.parser.ArrayParser;
import com.valnezo.common.json.parser.ObjectParser;
import com.valnezo.common.json.serial.JsonSerializable;
import com.valnezo.common.util.JsonArrayBuilder;
import com.valnezo.common.util.JsonBuilder;
import com.valnezo.common.util.JsonReader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分组
 */
public class EmojiCategory implements JsonSerializable, Identifiable {

    public static final ObjectParser<EmojiCategory> PARSER =
            object -> new EmojiCategory(object);

    public static final ArrayParser<EmojiCategory> ARRAY_PARSER =
            array -> parseArray(array);

    public final String guid;
    public final boolean isActive;
    public final String categoryName;
    public final String code;
    public final String sdkType;

    public final EmojiPackageInfo[] packages;


    /**
     * The key is the category code, so anything that indexes Identifiable objects by key sees the
     * code, not the guid.
     */
    @Override
    public Object getKey() {
        return getCode();
    }

    private static EmojiCategory[] parseArray(JSONArray array) {
        int len = array.length();
        EmojiCategory[] ret = new EmojiCategory[len];
        for(int i = 0; i < len; i++){
            // JSON null entries are skipped and other failures are printed, both leaving null
            // slots; the returned array always has the input's length.
            if(!array.isNull(i)){
                try {
                    ret[i] = new EmojiCategory(array.getJSONObject(i));
                } catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        }
        return ret;
    }

    private EmojiCategory(JSONObject obj) {
        JsonReader json = new JsonReader(obj);
        guid = json.getString("guid");
        // true is passed as the fallback value for isActive, while the other emoji models pass
        // false for their boolean flag.
        isActive = json.getBoolean("isActive", true);
        categoryName = json.getString("category_name");
        code = json.getString("code");
        sdkType = json.getString("sdk_type");

        // The package list is parsed with EmojiPackageInfo.PARSER under the key
        // emoticion_packages, the same key toJson writes back.
        packages = json.getArray("emoticion_packages", EmojiPackageInfo.PARSER);
    }

    public String getCode() {
        return code;
    }

    @Override
    public JSONObject toJson() {
        JsonBuilder json = new JsonBuilder();
        json.put("guid", guid);
        json.put("isActive", Boolean.valueOf(isActive));
        json.put("category_name", categoryName);
        json.put("code", code);
        json.put("sdk_type", sdkType);

        // With null packages the key is left out of the output entirely, rather than written as an
        // empty array.
        if (null != this.packages) {
            JsonArrayBuilder arrayOfPackages = new JsonArrayBuilder();
            for (EmojiPackageInfo emojiPackage : packages) {
                arrayOfPackages.add(emojiPackage);
            }
            json.put("emoticion_packages", arrayOfPackages);
        }
        return json.object;
    }
}
