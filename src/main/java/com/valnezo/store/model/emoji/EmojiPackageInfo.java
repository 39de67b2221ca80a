/*
 * Summarises an emoji package without its emoticons, as used in EmojiCategory's package list. It
 * is built from JSON through PARSER or the public constructor. toJson writes it back under the
 * same keys, and toEmojiPackage turns it into an SDK EmojiPackage.
 */
package com.valnezo.store.model.emoji;

import com.valnezo.common.json.parser.ArrayParser;
import com.valnezo.common.json.serial.JsonSerializable;
import com.valnezo.common.util.JsonBuilder;
import com.valnezo.common.util.JsonReader;
import com.melink.bqmmsdk.bean.EmojiPackage;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 表情包信息（没有包含表情内容）
 */
public class EmojiPackageInfo implements JsonSerializable{
    public static final ArrayParser<EmojiPackageInfo> PARSER =
            array -> parseArray(array);

    public final String guid;

    public final String name;
    public final String banner;
    public final String intro;
    public final String copyright;
    public final String author;
    public final long createTime;
    public final long updateTime;
    public final String type;
    public final int promotion;
    public final String cover;
    public final String preload;
    public final String sdkType;
    public final boolean isEmoji;
    public final String chatIcon;
    public final String recommendPic;

    private static EmojiPackageInfo[] parseArray(JSONArray array) {
        int len = array.length();
        EmojiPackageInfo[] ret = new EmojiPackageInfo[len];
        for(int i = 0; i < len; i++){
            // JSON null entries are skipped and other bad entries are printed; both leave a null
            // slot, and the array keeps the input's length.
            if(!array.isNull(i)){
                try {
                    ret[i] = new EmojiPackageInfo(array.getJSONObject(i));
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
        return ret;
    }

    public EmojiPackageInfo(JSONObject obj){
        JsonReader json = new JsonReader(obj);
        guid = json.getString("guid");
        name = json.getString("name");
        banner = json.getString("banner");
        intro = json.getString("intro");
        copyright = json.getString("copyright");
        author = json.getString("author");
        // Times are read as longs so millisecond values are kept as written. The default is 0.
        createTime = json.getLong("createtime", 0L);
        updateTime = json.getLong("updatetime", 0L);
        type = json.getString("type");
        // promotion and is_emoji pass 0 and false as fallbacks, as EmojiPackageDetail does.
        promotion = json.getInt("promotion", 0);
        cover = json.getString("cover");
        preload = json.getString("preload");
        // sdk_type is kept here and written by toJson, but toEmojiPackage makes no setter call for
        // it, so it does not carry into the SDK object.
        sdkType = json.getString("sdk_type");
        isEmoji = json.getBoolean("is_emoji", false);
        chatIcon = json.getString("chat_icon");
        recommendPic = json.getString("recommend_pic");
    }

    /**
     * Produces an SDK package with no emojis and no author details, since this type holds neither.
     * createTime and updateTime become Dates even when they hold the 0 fallback.
     */
    public EmojiPackage toEmojiPackage(){
        EmojiPackage ret = new EmojiPackage();
        ret.setGuid(guid);
        ret.setName(name);
        ret.setBanner(banner);
        ret.setIntro(intro);
        ret.setCopyright(copyright);
        ret.setAuthor(author);
        ret.setCreatetime(new Date(createTime));
        ret.setUpdatetime(new Date(updateTime));
        ret.setType(type);
        ret.setPromotion(promotion);
        ret.setCover(cover);
        ret.setPreload(preload);
        ret.setIs_emoji(isEmoji);
        ret.setChatIcon(chatIcon);
        ret.setRecommend_pic(recommendPic);
        return ret;
    }

    @Override
    public JSONObject toJson() {

        JsonBuilder json = new JsonBuilder();
        json.put("guid", guid);
        json.put("name",name);
        json.put("banner", banner);
        json.put("intro",intro);
        json.put("copyright", copyright);
        json.put("author", author);
        // The times and the flag are boxed before put, and promotion is passed as an int. The key
        // names mirror those the constructor reads, so this output can be parsed back by the same
        // constructor.
        json.put("createtime", Long.valueOf(createTime));
        json.put("updatetime", Long.valueOf(updateTime));
        json.put("type", type);
        json.put("promotion", promotion);
        json.put("cover", cover);
        json.put("preload", preload);
        json.put("sdk_type", sdkType);
        json.put("is_emoji", Boolean.valueOf(isEmoji));
        json.put("chat_icon", chatIcon);
        json.put("recommend_pic", recommendPic);
        return json.object;
    }
}
