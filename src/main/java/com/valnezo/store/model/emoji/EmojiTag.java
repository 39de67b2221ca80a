/*
 * Holds a guid and label for one emoticon's tag. It can be built from JSON arrays (through PARSER)
 * or from the SDK Tags bean, and can be turned back into a Tags bean.
 */
package com.valnezo.store.model.emoji;

import com.valnezo.common.json.parser.ArrayParser;
import com.valnezo.common.util.JsonReader;
import com.melink.sop.api.models.open.modelinfos.Tags;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmojiTag {

    static final ArrayParser<EmojiTag> PARSER =
            array -> EmojiTag.parseArray(array);

    public final String guid;
    public final String label;


    private EmojiTag(JSONObject obj){
        JsonReader json = new JsonReader(obj);
        guid = json.getString("guid");
        label = json.getString("label");
    }

    private static EmojiTag[] parseArray(JSONArray array) {
        int len = array.length();
        EmojiTag[] ret = new EmojiTag[len];
        for(int i = 0; i < len; i++){
            // Bad entries, including JSON nulls that getJSONObject rejects, are printed and left
            // as null slots; the array length matches the input.
            try{
                ret[i] = new EmojiTag(array.getJSONObject(i));
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return ret;
    }

    EmojiTag(Tags t){
        guid = t.getGuid();
        label = t.getLabel();
    }

    /**
     * Only guid and label are copied into the new Tags.
     */
    Tags toTags(){
        Tags ret = new Tags();
        ret.setGuid(guid);
        ret.setLabel(label);
        return ret;
    }
}
