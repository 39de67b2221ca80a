/*
 * Shows a chat message carrying an MShareAttachment as a card with a title, an optional
 * description and a square thumbnail, and opens a course or book screen when it is tapped.
 * inflateContentView finds the three views, and bindContentView casts the current message's
 * attachment, stores it in a field and fills the views. onItemClick reads that stored attachment,
 * so it depends on bindContentView having run for the same row first. getContentResId supplies the
 * layout the views are looked up in.
 */
package com.belletia.aawork.NewNim.uikit.business.session.viewholder;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.business.session.custom.MShareAttachment;
import com.belletia.aawork.NewNim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.activity.home.OneBookDetailPlayerActivity;
import com.belletia.aawork.util.DimenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 分享消息ViewHolder
 * <p/>
 */
public class MsgViewHolderShare extends MsgViewHolderBase {

    public MsgViewHolderShare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Found once in inflateContentView and refilled on each bind.
     */
    protected TextView message_item_share_title;
    protected TextView message_item_share_desc;
    protected SimpleDraweeView message_item_share_img;
    /**
     * Overwritten on every bind, so a click acts on the message this row last showed.
     */
    MShareAttachment shareAttachment;

    @Override
    protected void inflateContentView() {
        message_item_share_title = view.findViewById(R.id.message_item_share_title);
        message_item_share_desc = view.findViewById(R.id.message_item_share_desc);
        message_item_share_img = view.findViewById(R.id.message_item_share_img);
    }


    @Override
    protected void bindContentView() {
        // The cast assumes that only messages with an MShareAttachment reach this holder; any
        // other attachment type throws ClassCastException here.
        shareAttachment = (MShareAttachment) message.getAttachment();
        // 标题
        message_item_share_title.setText(shareAttachment.getTitle());
        message_item_share_desc.setText(shareAttachment.getDescriptionStr());
        // When TextUtil.isEmpty reports the description empty, its view is set to GONE, so the
        // card closes up instead of keeping a blank line.
        message_item_share_desc.setVisibility(TextUtil.isEmpty(shareAttachment.getDescriptionStr())?View.GONE:View.VISIBLE);
        // Width and height are both given the same converted 45dp size, so the thumbnail is
        // requested as a square.
        FrescoUtils.loadUrl(message_item_share_img, shareAttachment.getMessageImage(), DimenUtils.dp2px(45.0F), DimenUtils.dp2px(45.0F));

    }

    private SpannableStringBuilder setTextColor(String str, int start, int end) {
        SpannableStringBuilder spannableString;
        spannableString = new SpannableStringBuilder(str);
        spannableString.setSpan(new ForegroundColorSpan(0xfff6a044), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();

        // With no jump type, a tap does nothing beyond the base class handling.
        if (!TextUtil.isEmpty(shareAttachment.getJumpType())) {
            // 课程类型
            if (shareAttachment.getJumpType().equals("coursedetail")) {

                // The course type is trimmed before comparing, so " 1" still matches "1". Only
                // "0", "1" and "2" lead to a screen, and any other value does nothing.
                if (shareAttachment.getCourseType().trim().equals("0")) {//反学
                    // A null or empty course id skips navigation instead of opening a detail
                    // screen with no id.
                    if (shareAttachment.getCourseId() != null && !shareAttachment.getCourseId().isEmpty()) {
                        Intent intent = new Intent(context, FanxueEndActivity.class);
                        // Both course screens receive the id under the "Course_Id" key.
                        intent.putExtra("Course_Id", shareAttachment.getCourseId());
                        context.startActivity(intent);
                    }
                } else if (shareAttachment.getCourseType().trim().equals("1")) {    //精学
                    if (shareAttachment.getCourseId() != null && !shareAttachment.getCourseId().isEmpty()) {
                        Intent intent = new Intent(context, JingxueDetailActivity.class);
                        intent.putExtra("Course_Id", shareAttachment.getCourseId());
                        context.startActivity(intent);
                    }
                } else if (shareAttachment.getCourseType().trim().equals("2")) {    //书籍
                    if (shareAttachment.getCourseId() != null && !shareAttachment.getCourseId().isEmpty()) {
                        Intent intent = new Intent(context, OneBookDetailPlayerActivity.class);
                        // The book screen takes the same id under a different key, "OneBookId".
                        intent.putExtra("OneBookId", shareAttachment.getCourseId());
                        context.startActivity(intent);
                    }
                }


            } else if (shareAttachment.getJumpType().equals("group")) { // 群详情
                // The team lookup is asynchronous, so onResult runs after this click handler has
                // already returned.
                NIMClient.getService(TeamService.class).searchTeam(shareAttachment.getNeedID())
                        .setCallback(new RequestCallbackWrapper<Team>() {
                            @Override
                            public void onResult(int code, Team team, Throwable exception) {
                                // 查询失败时 team 为空
                                if (team != null) {
                                    team.isMyTeam();
                                }
                            }
                        });
            } else if (shareAttachment.getJumpType().equals("webDetail")) {

            } else if (shareAttachment.getJumpType().equals("liveroom")) {

            }
        }

    }

    @Override
    protected int getContentResId() {
        // This layout must contain the three ids looked up in inflateContentView.
        return R.layout.nim_message_item_share;
    }

}
