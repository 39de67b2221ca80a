/*
 * Represents one emoticon inside a package, read from JSON through PARSER, copied from an SDK
 * Emoji and converted back by toEmoji. Its tags are EmojiTag objects in each of these paths, and
 * null tag slots are kept at their index in both directions.
 */
package com.valnezo.store.model.emoji;

import com.valnezo.common.json.parser.ArrayParser;
import com.valnezo.common.util.JsonReader;
import com.melink.bqmmsdk.bean.Emoji;
import com.melink.sop.api.models.open.modelinfos.Tags;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Emoticon {

    static final ArrayParser<Emoticon> PARSER =
            array -> Emoticon.parseArray(array);

    public final String guid;
    public final String emoText;
    public final String emoCode;
    public final String thumbail;
    public final String mainImage;
    public final EmojiTag[] tags;
    public final String packageId;
    public final boolean isEmoji;

    private static Emoticon[] parseArray(JSONArray array) {
        int len = array.length();
        Emoticon[] ret = new Emoticon[len];
        for(int i = 0; i < len; i++){
            // A failing element is printed and leaves a null slot, so the result keeps the input
            // length.
            try {
                ret[i] = new Emoticon(array.getJSONObject(i));

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return ret;
    }

    private Emoticon(JSONObject obj){
        JsonReader json = new JsonReader(obj);

        guid = json.getString("guid");
        emoText = json.getString("emo_text");
        emoCode = json.getString("emo_code");
        // Both the field and the JSON key are spelled thumbail, the same spelling as the SDK
        // getter and setter.
        thumbail = json.getString("thumbail");
        mainImage = json.getString("main_image");
        // tags uses EmojiTag.PARSER rather than Tag.PARSER, so the entries are EmojiTag objects
        // that can convert to SDK Tags.
        tags = json.getArray("tags", EmojiTag.PARSER);
        packageId = json.getString("package_id");
        isEmoji = json.getBoolean("is_emoji", false);
    }

    Emoticon(Emoji e){
        guid = e.getGuid();
        emoText = e.getEmoText();
        emoCode = e.getEmoCode();
        thumbail = e.getThumbail();
        mainImage = e.getMainImage();
        List<Tags> tList = e.getTags();
        // A null SDK list gives null tags. Null entries inside a list stay null at the same index,
        // so tags.length equals the list size; for example, the list [t1, null] yields
        // [EmojiTag(t1), null].
        if(tList != null) {
            tags = new EmojiTag[tList.size()];
            for(int i = 0; i < tags.length; i++){
                Tags t = tList.get(i);
                if(t != null) {
                    tags[i] = new EmojiTag(t);
                }
            }
        } else {
            tags = null;
        }
        packageId = e.getPackageId();
        isEmoji = e.isEmoji();
    }

    Emoji toEmoji(){
        Emoji ret = new Emoji();
        ret.setGuid(guid);
        ret.setEmoText(emoText);
        ret.setEmoCode(emoCode);
        ret.setThumbail(thumbail);
        ret.setMainImage(mainImage);
        // With null tags no setter is called, so the new Emoji keeps whatever tags it starts with.
        if(tags != null) {
            ArrayList<Tags> tList = new ArrayList<>(tags.length);
            // A null slot from parsing or from the copy constructor stays null, keeping indices aligned.
            for(EmojiTag tag : tags){
                tList.add(tag != null ? tag.toTags() : null);
            }
            ret.setTags(tList);
        }
        ret.setPackageId(packageId);
        ret.setIsEmoji(isEmoji);
        return ret;
    }

}
