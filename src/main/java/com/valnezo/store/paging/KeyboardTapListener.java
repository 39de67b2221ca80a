/*
 * Turns gestures on an EmojiPage into actions by checking which content field of the page's
 * PageData is set, in this order: emoji package, unicode strings, status, stickers, row. A tap is
 * resolved to a grid cell through EmojiPage.indexAt, or to a child view through its hit rect. It
 * then starts a download, inserts text or a delete key into the host's edit views, sends an emoji
 * or GIF, opens an ad or the settings overlay, or removes or opens a row, logging analytics events
 * as it goes. Long presses go to EmojiPage.onLongPressAt, and flings and scrolls are left
 * unconsumed.
 */
package com.valnezo.store.paging;

import android.app.Activity;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.valnezo.base.model.GifResource;
import com.valnezo.base.remote.ad.AdInfo;
import com.valnezo.base.util.MainThread;
import com.valnezo.sdk.PageLoader;
import com.valnezo.sdk.ad.AdClickHandler;
import com.valnezo.sdk.codec.IdGenerator;
import com.valnezo.sdk.helper.AdRecord;
import com.valnezo.store.StoreAnalytics;
import com.valnezo.store.data.model.collection.EmojiInfo;
import com.valnezo.store.data.model.collection.GifInfo;
import com.valnezo.store.data.model.collection.MediaItem;
import com.valnezo.store.model.emoji.Emoticon;
import com.valnezo.store.sync.SyncHandle;
import com.valnezo.store.overlay.StoreInputHost;
import com.valnezo.store.overlay.WindowOverlay;
import com.valnezo.store.tab.PageData;
import com.valnezo.store.tab.TabPlaceholder;
import com.valnezo.store.tab.TabStatus;
import com.valnezo.store.widget.DTStoreEditView;
import com.melink.baseframe.util.NetworkUtil;
import com.melink.bqmmsdk.download.DownloadObserverHub;
import com.melink.bqmmsdk.resourceutil.StringResources;
import com.melink.bqmmsdk.stats.model.StatsEvents.EventType;
import com.melink.bqmmsdk.util.ToastHelper;
import com.melink.sop.api.models.open.forms.BQMMEventParam;

/**
 * Translates tap coordinates into actions on the page the swipe
 * pager is currently showing.
 */
class KeyboardTapListener implements GestureDetector.OnGestureListener {
    final EmojiPage owner;
    final Activity activity;

    KeyboardTapListener(EmojiPage owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        EmojiPage.onLongPressAt(owner, e.getX(), e.getY());
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Each branch that matches sets result to true, even when the tap hits nothing inside it.
        // It stays false with no page data, no matching field, or the early exits below.
        boolean result = false;
        PageData page = owner.pageData;
        if (page == null) {
            return result;
        }

        if (page.emoji != null) {

            // With the progress button disabled there is nothing to start, so the tap is not
            // consumed.
            if (!owner.downloadCell.progressView.isEnabled()) {
                return result;
            }

            int x = Math.round(e.getX());
            int y = Math.round(e.getY());

            // isPointOnProgress expects coordinates in the download cell's parent's space; the
            // rounded event coordinates are passed in unchanged.
            boolean onProgress = owner.downloadCell.isPointOnProgress(x, y);
            if (onProgress) {
                // Progress is set to 0 before the throttle and network checks, so the control
                // changes even when no download starts.
                owner.downloadCell.progressView.setProgress(0);
                if (ToastHelper.shouldThrottle()) {
                    ToastHelper.show(owner.getContext(), StringResources.Messages.throttled);
                    // 未联网
                } else if (!NetworkUtil.isConnected(owner.getContext())) {
                    ToastHelper.show(owner.getContext(), StringResources.Messages.noNetwork);
                } else {
                    DownloadObserverHub.getInstance().download(page.emoji);
                    BQMMEventParam param = new BQMMEventParam();
                    param.setPackageId(page.emoji.guid);
                    param.setIndex(page.index);
                    StoreAnalytics.trackEvent(EventType.downloadRecommendPackage.toString(), param);
                }
            }
            result = true;

        } else if (page.strings != null) {

            // Unicode pages use a 7 by 3 grid. A cell holding a string inserts it; when there are
            // fewer than 21 strings, cell index 20 acts as a delete key.
            int index = EmojiPage.indexAt(owner, e.getX(), e.getY(), 7, 3);

            if (index < page.strings.length) {
                SpannableString s = page.strings[index];

                // Text goes in only when the activity yields a StoreInputHost; the analytics event
                // is sent either way.
                StoreInputHost host = StoreInputHost.of(activity);
                if (host != null) {
                    host.forEachEditView(editView -> insertEmoji(s, editView));
                }

                BQMMEventParam param = new BQMMEventParam();
                param.setUnicodeString(s.toString());
                StoreAnalytics.trackEvent(EventType.clickUnicodeEmojiOnKeyboard.toString(), param);
            } else if (index == 20) {
                StoreInputHost host = StoreInputHost.of(activity);
                if (host != null) {
                    // Delete is sent as a single ACTION_DOWN of KEYCODE_DEL flagged as soft
                    // keyboard input, so each edit view handles it like a backspace.
                    host.forEachEditView(KeyboardTapListener::sendDeleteKey);
                }
            }
            result = true;

        } else if (page.status != null) {

            int x = Math.round(e.getX());
            int y = Math.round(e.getY());
            // Status pages map taps to a 4 by 2 grid, the same as sticker pages.
            int index = EmojiPage.indexAt(owner, x, y, 4, 2);

            // status.content holds either a LoadState marker or a TabPlaceholder array. Both
            // marker checks come before the cast below, because the cast only holds for the array.
            if (page.status.content != TabStatus.LoadState.FAILED) {
                if (page.status.content == TabStatus.LoadState.INITIALIZING) {
                    //Do nothing
                } else {
                    TabPlaceholder[] plan = (TabPlaceholder[]) page.status.content;
                    if (index < plan.length) {
                        TabPlaceholder tab = plan[index];
                        if (tab != null) {
                            owner.tabStrip.selectTab(index);
                            // Placeholders flagged initialized open the settings overlay; the rest
                            // send the media item they carry, if it has one.
                            if (tab.initialized) {
                                /* Settings */
                                StoreAnalytics.trackAction(
                                        EventType.clickSettingButtonOnCollectionKeyboard.toString());
                                PageLoader.show(new WindowOverlay(activity));
                            } else {
                                MediaItem mes = tab.resource;
                                if (mes != null) {
                                    if (TextUtils.equals(mes.type, "emoji")) {
                                        // A failed cast or a bad field in the item is caught and
                                        // printed, so one broken entry ends only this tap's
                                        // handling.
                                        try {
                                            EmojiInfo emo = (EmojiInfo) mes.data;
                                            // The current time in milliseconds serves as the
                                            // session id for this emoji send.
                                            String s = String.valueOf(System.currentTimeMillis());
                                            EmojiPage.sendEmoji(owner, s, emo.id, emo.code, emo.packageId, emo.name);
                                        } catch (Exception error) {
                                            error.printStackTrace();
                                        }
                                    } else if (TextUtils.equals(mes.type, "gif")) {
                                        try {
                                            GifInfo gif = (GifInfo) mes.data;
                                            GifResource resource = new GifResource();
                                            // A generated session id goes both into the GIF
                                            // resource and into the analytics event, so the send
                                            // and the event share it.
                                            String sessionId = IdGenerator.generate(false, null);
                                            resource.setSessionId(sessionId);
                                            resource.setId(gif.id);
                                            resource.setText(gif.text);
                                            resource.setThumbnail(gif.thumbnail);
                                            resource.setWidth(gif.width);
                                            resource.setHeight(gif.height);
                                            resource.setUrl(gif.url);
                                            resource.setSize(gif.size);
                                            resource.setFormat(gif.format);
                                            resource.setSource(gif.source);
                                            // The animated flag arrives as a string, and only "1"
                                            // counts as true.
                                            resource.setAnimated(TextUtils.equals(gif.animated, "1"));
                                            PageLoader.sendGif(false, null, -1, -1, resource);
                                            BQMMEventParam param = new BQMMEventParam();
                                            param.setGifId(gif.id);
                                            param.setSessionId(sessionId);
                                            StoreAnalytics.trackEvent(EventType.clickGifOnCollectionKeyboard.toString(), param);
                                        } catch (Exception error) {
                                            error.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // After a failed load, only a tap on the header cell's thumbnail does anything.
                // The point is first shifted into the header cell's space, the same way as in
                // DownloadCellView.isPointOnProgress.
                Rect rect = new Rect();
                owner.headerCell.getHitRect(rect);
                x -= rect.left;
                y -= rect.top;
                owner.headerCell.thumbView.getHitRect(rect);
                if (rect.contains(x, y)) {
                    StoreAnalytics.sync(this::scheduleDismiss);
                }
            }
            result = true;

        } else if (page.stickers != null) {

            // Null sticker slots are skipped, and indexes past the array end do nothing, though
            // the tap is still consumed.
            int index = EmojiPage.indexAt(owner, e.getX(), e.getY(), 4, 2);

            if (index < page.stickers.length) {
                Emoticon s = page.stickers[index];
                if (s != null) {
                    owner.tabStrip.selectTab(index);

                    // A sticker whose code has an ad record with a link opens that ad and returns
                    // at once, skipping the send and its analytics event.
                    if (owner.adRequests != null) {
                        AdRecord record = owner.adRequests.get(s.emoCode);
                        if (record != null && record.ad.link != null) {
                            AdClickHandler.openAd((Activity) owner.getContext(), record.ad.link, record.ad.id,
                                    "emoji_adclick", null, record.trackingData());
                            return true;
                        }
                    }

                    String sessionId = String.valueOf(System.currentTimeMillis());
                    EmojiPage.sendEmoji(owner, sessionId, s.guid, s.emoCode, s.packageId, s.emoText);
                    BQMMEventParam param = new BQMMEventParam();
                    param.setPackageId(s.packageId);
                    param.setEmojiId(s.guid);
                    param.setSessionId(sessionId);
                    StoreAnalytics.trackEvent(EventType.clickBigEmojiOnKeyboard.toString(), param);
                }
            }
            result = true;

        } else if (page.row != null) {

            // Row pages need a category, because its key goes into ad reports and removal; without
            // one the tap is not consumed.
            if (page.category == null) {
                return result;
            }

            int x = Math.round(e.getX());
            int y = Math.round(e.getY());
            Rect rect = new Rect();
            owner.emojiGrid.deleteButton.getHitRect(rect);

            if (rect.contains(x, y)) {
                // A negative count leaves the delete button with no effect. For a row backed by an
                // ad, a close report is sent before the listener removes it.
                if (page.count >= 0) {
                    if (page.row.remoteItem != null && page.row.remoteItem.ad != null) {
                        PageLoader.reportAd(page.row.remoteItem.ad.id, "close", page.category.key, null,
                                owner.extData);
                    }
                    owner.listener.onRemove(page.category, page.count);
                }
            } else if (owner.extData != null
                    && page.row.remoteItem != null
                    && page.row.remoteItem.ad != null
                    && page.row.remoteItem.ad.link != null) {
                AdInfo ad = page.row.remoteItem.ad;
                AdClickHandler.openAd((Activity) owner.getContext(), ad.link, ad.id, page.category.key + "_adclick", null,
                        owner.extData);
            } else if (page.row.loader != null && page.row.localItem != null) {
                PageLoader.open((Activity) owner.getContext(), page.kind, page.row.loader, page.row.localItem);
            }
            result = true;
        }
        return result;
    }

    private static void insertEmoji(SpannableString s, DTStoreEditView editView) {
        editView.addEmoji(s);
    }

    private static void sendDeleteKey(DTStoreEditView editView) {
        KeyEvent event = new KeyEvent(0L, 0L,
                KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0,
                0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editView.dispatchKeyEvent(event);
    }

    /**
     * Called back by StoreAnalytics.sync: asks the listener to reload right away and finishes the
     * handle one second later on the main handler.
     */
    private void scheduleDismiss(SyncHandle handle) {
        MainThread.handler.postDelayed(handle::finish, 1000);
        owner.listener.onReload(owner.activity);
    }

    /**
     * Returning false for flings and scrolls leaves swiping to the pager, whose own
     * PagerGestureListener handles those gestures.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float v1, float v2) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float v1, float v2) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }
}
