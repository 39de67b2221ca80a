// Stand-in for the BQMM emoji SDK's EmojiPackage bean (com.melink.bqmmsdk.bean): a package with its
// emojis and author, plus the list's download state ("0" not downloaded, "1" downloaded,
// "2" downloading) and progress (-1 none). findByAuthor asks the store server stand-in.
package com.melink.bqmmsdk.bean;

import com.valnezo.core.net.http.callback.ResponseCallback;
import com.valnezo.core.util.CallbackThread;
import com.valnezo.sdk.PageLoader;
import com.valnezo.store.api.ApiResponse;
import com.valnezo.store.model.emoji.EmojiPackageDetail;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EmojiPackage implements Serializable {

    public interface FindManyCallback {
        void onSuccess(List<EmojiPackage> emojiPackages);

        void onFailure(String errorMessage);
    }

    private String guid;
    private String name;
    private String banner;
    private String intro;
    private String copyright;
    private String author;
    private Date createtime;
    private Date updatetime;
    private List<Emoji> emojis;
    private String type;
    private String cover;
    private int promotion;
    private String preload;
    private String chatIcon;
    private boolean is_emoji;
    private String recommend_pic;
    private String authorGUID;
    private String authorName;
    private String authorIcon;
    private String authorDescription;
    private String downstate;
    private float downloadpro = -1;

    /**
     * GET /emoji/author/packages: the author's packages; the callback runs on the UI thread.
     */
    public static void findByAuthor(String authorGuid, final FindManyCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("author_guid", authorGuid);
        PageLoader.getClient().get("/emoji/author/packages", params, new ResponseCallback(CallbackThread.Kind.Main) {
            @Override
            protected void onSuccess(Object body) {
                ApiResponse<EmojiPackageDetail[]> response = new ApiResponse<>((String) body,
                        value -> EmojiPackageDetail.ARRAY_PARSER.constructArrayFromJSONArray((JSONArray) value));
                if (response.code != 0 || response.data == null) {
                    callback.onFailure(response.message);
                    return;
                }
                List<EmojiPackage> packages = new ArrayList<>();
                for (EmojiPackageDetail detail : response.data) {
                    if (detail != null) {
                        packages.add(detail.toEmojiPackage());
                    }
                }
                callback.onSuccess(packages);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(message);
            }
        });
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }

    public List<Emoji> getEmojis() {
        return emojis;
    }

    public void setEmojis(List<Emoji> emojis) {
        this.emojis = emojis;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getPromotion() {
        return promotion;
    }

    public void setPromotion(int promotion) {
        this.promotion = promotion;
    }

    public String getPreload() {
        return preload;
    }

    public void setPreload(String preload) {
        this.preload = preload;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    public void setChatIcon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

    public boolean is_emoji() {
        return is_emoji;
    }

    public void setIs_emoji(boolean is_emoji) {
        this.is_emoji = is_emoji;
    }

    public String getRecommend_pic() {
        return recommend_pic;
    }

    public void setRecommend_pic(String recommend_pic) {
        this.recommend_pic = recommend_pic;
    }

    public String getAuthorGUID() {
        return authorGUID;
    }

    public void setAuthorGUID(String authorGUID) {
        this.authorGUID = authorGUID;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorIcon() {
        return authorIcon;
    }

    public void setAuthorIcon(String authorIcon) {
        this.authorIcon = authorIcon;
    }

    public String getAuthorDescription() {
        return authorDescription;
    }

    public void setAuthorDescription(String authorDescription) {
        this.authorDescription = authorDescription;
    }

    public String getDownstate() {
        return downstate;
    }

    public void setDownstate(String downstate) {
        this.downstate = downstate;
    }

    public float getDownloadpro() {
        return downloadpro;
    }

    public void setDownloadpro(float downloadpro) {
        this.downloadpro = downloadpro;
    }
}
