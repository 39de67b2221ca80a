/*
 * Holds the full description of an emoji package, including its emoticons and author. It can be
 * built from three sources: JSON (through PARSER and ARRAY_PARSER), an SDK EmojiPackage, or an
 * EmojiPackage plus a separately supplied emoji list. toEmojiPackage goes the other way,
 * rebuilding an SDK object from the stored fields. The guid serves as the Identifiable key.
 */
package com.valnezo.store.model.emoji;

import com.valnezo.common.identity.Identifiable;
import com.valnezo.common.json.parser.ArrayParser;
import com.valnezo.common.json.parser.FieldParser;
import com.valnezo.common.util.JsonReader;
import com.valnezo.store.model.Tag;
import com.melink.bqmmsdk.bean.Emoji;
import com.melink.bqmmsdk.bean.EmojiPackage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmojiPackageDetail implements Identifiable {


    public static final FieldParser<EmojiPackageDetail> PARSER =
            (object, key) -> parseNullable(object, key);

    public static final ArrayParser<EmojiPackageDetail> ARRAY_PARSER =
            new ArrayParser<EmojiPackageDetail>() {
                @Override
                public EmojiPackageDetail[] constructArrayFromJSONArray(JSONArray array) {
                    return parseArray(array);
                }
            };

    public final String guid;

    public final String name;
    public final String banner;
    public final String intro;
    public final String copyright;
    public final String author;
    public final long createTime;
    public final long updateTime;
    public final Tag[] tags;
    public final Emoticon[] emoticons;
    public final String type;
    public final String cover;
    public final int promotion;
    public final String preload;
    public final String chatIcon;
    public final boolean isEmoji;
    public final String recommendPic;

    public final AuthorInfo authorDetail;

    /**
     * Identity is the guid, unlike EmojiCategory, which uses its code.
     */
    @Override public Object getKey() {
        return getGuid();
    }

    private static EmojiPackageDetail parseNullable(JSONObject object, String key) {
        // An absent key or JSON null gives null; any exception from reading or constructing the
        // object is printed and also gives null.
        if(object.has(key) && !object.isNull(key)){
            try{
                JSONObject item = object.getJSONObject(key);
                return new EmojiPackageDetail(item);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return null;
    }

    private static EmojiPackageDetail[] parseArray(JSONArray array) {
        int len = array.length();
        EmojiPackageDetail[] ret = new EmojiPackageDetail[len];
        // JSON null entries are not checked first. getJSONObject throws for them and the catch
        // leaves that slot null, so the result matches the parsers that skip nulls.
        for(int i = 0; i < len; i++){
            try{
                ret[i] = new EmojiPackageDetail(array.getJSONObject(i));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return ret;
    }

    private EmojiPackageDetail(JSONObject obj) {
        JsonReader json = new JsonReader(obj);
        guid = json.getString("guid");
        name = json.getString("name");
        banner = json.getString("banner");
        intro = json.getString("intro");
        copyright = json.getString("copyright");
        author = json.getString("author");

        // These are read as longs and default to 0 when absent.
        createTime = json.getLong("createtime", 0L);
        updateTime = json.getLong("updatetime", 0L);
        // tags and emoticons come from nested arrays through Tag.PARSER and Emoticon.PARSER; the
        // emoticon list is read from the key emoticions.
        tags = json.getArray("tags",  Tag.PARSER);
        emoticons = json.getArray("emoticions", Emoticon.PARSER);
        type = json.getString("type");
        cover = json.getString("cover");
        // promotion and is_emoji pass 0 and false as their fallbacks.
        promotion = json.getInt("promotion", 0);
        preload = json.getString("preload");
        chatIcon = json.getString("chat_icon");
        isEmoji = json.getBoolean("is_emoji", false);
        recommendPic = json.getString("recommend_pic");
        // author_detail is read with AuthorInfo.PARSER, which returns null for an absent or
        // JSON-null key; both SDK constructors instead always create an AuthorInfo.
        authorDetail = json.getObject("author_detail", AuthorInfo.PARSER);
    }

    public EmojiPackageDetail(EmojiPackage emoji) {
        guid = emoji.getGuid();
        name = emoji.getName();
        banner = emoji.getBanner();
        intro = emoji.getIntro();
        copyright = emoji.getCopyright();
        author = emoji.getAuthor();

        // Missing SDK dates become -1, whereas the JSON path passes 0 as its fallback, so the two
        // sources mark an absent time with different values.
        Date created = emoji.getCreatetime();
        if(created != null) {
            createTime = created.getTime();
        } else {
            createTime = -1;
        }

        Date updated = emoji.getUpdatetime();
        if(updated != null) {
            updateTime = updated.getTime();
        } else {
            updateTime = -1;
        }

        // Tags are not copied from the SDK package, so they are always null for objects built by
        // either SDK constructor.
        tags  = null;

        // Each SDK Emoji is wrapped in an Emoticon. A null list gives null emoticons, not an empty
        // array.
        if(emoji.getEmojis() != null){
            ArrayList<Emoticon> eList = new ArrayList<>();
            for(Emoji e : emoji.getEmojis()){
               eList.add(new Emoticon(e));
            }
            emoticons = eList.toArray(new Emoticon[0]);
        } else {
            emoticons = null;
        }
        type = emoji.getType();
        cover = emoji.getCover();
        promotion = emoji.getPromotion();
        preload = emoji.getPreload();
        chatIcon = emoji.getChatIcon();
        isEmoji = emoji.is_emoji();
        recommendPic = emoji.getRecommend_pic();
        authorDetail = new AuthorInfo(emoji);
    }

    /**
     * This works like the single-argument constructor, except that the emoticons come from
     * emoListRet rather than the package's own emoji list. A null emoListRet gives null emoticons
     * even if the package has emojis.
     */
    public EmojiPackageDetail(EmojiPackage emoji, List<Emoji> emoListRet) {
        guid = emoji.getGuid();
        name = emoji.getName();
        banner = emoji.getBanner();
        intro = emoji.getIntro();
        copyright = emoji.getCopyright();
        author = emoji.getAuthor();

        Date created = emoji.getCreatetime();
        if(created != null) {
            createTime = created.getTime();
        } else {
            createTime = -1;
        }

        Date updated = emoji.getUpdatetime();
        if(updated != null) {
            updateTime = updated.getTime();
        } else {
            updateTime = -1;
        }

        tags  = null;

        if(emoListRet != null){
            ArrayList<Emoticon> eList = new ArrayList<>();
            for(Emoji e : emoListRet){
                eList.add(new Emoticon(e));
            }
            emoticons = eList.toArray(new Emoticon[0]);
        } else {
            emoticons = null;
        }
        type = emoji.getType();
        cover = emoji.getCover();
        promotion = emoji.getPromotion();
        preload = emoji.getPreload();
        chatIcon = emoji.getChatIcon();
        isEmoji = emoji.is_emoji();
        recommendPic = emoji.getRecommend_pic();
        authorDetail = new AuthorInfo(emoji);
    }

    /**
     * Rebuilds an SDK EmojiPackage from the stored fields. Tags are not written back, and the
     * emojis and author fields are set only when emoticons or authorDetail are non-null.
     */
    public EmojiPackage toEmojiPackage(){
        EmojiPackage ret = new EmojiPackage();
        ret.setGuid(guid);
        ret.setName(name);
        ret.setBanner(banner);
        ret.setIntro(intro);
        ret.setCopyright(copyright);
        ret.setAuthor(author);

        // Times are always turned into Dates, so a -1 or 0 placeholder comes back as a Date one
        // millisecond before, or exactly at, the epoch rather than null.
        ret.setCreatetime(new Date(createTime));
        ret.setUpdatetime(new Date(updateTime));

        if(this.emoticons != null){
            ArrayList<Emoji> eList = new ArrayList<>(emoticons.length);
            for(Emoticon e : emoticons){
                eList.add(e.toEmoji());
            }
            ret.setEmojis(eList);
        }

        ret.setType(type);
        ret.setCover(cover);
        ret.setPromotion(promotion);
        ret.setPreload(preload);
        ret.setChatIcon(chatIcon);
        ret.setIs_emoji(isEmoji);
        ret.setRecommend_pic(recommendPic);
        // Only the four author fields that the SDK constructor reads are written back; the
        // author's createTime is not.
        if(authorDetail != null){
            ret.setAuthorGUID(authorDetail.guid);
            ret.setAuthorName(authorDetail.name);
            ret.setAuthorDescription(authorDetail.description);
            ret.setAuthorIcon(authorDetail.icon);
        }

        return ret;
    }

    public String getGuid() {
        return guid;
    }
}
