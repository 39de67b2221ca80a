package com.belletia.aawork.NewNim.uikit.business.session.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belletia.aawork.NewNim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * Chat of a community's team. In lecturer mode (speak mode 1) only the owner, managers and lecturers
 * (member types 2, 3 and 4) send pictures; the other members send text only. A team the user left
 * takes no messages.
 */
public class TeamMessageFragment extends MessageFragment {

    private Team team;
    private int speakMode = 0;
    private int yourType = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Values given to CanyouSpeak before the view existed were only stored; they are applied
        // here once the views exist.
        CanyouSpeak(speakMode, yourType);
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * Applies the community's speak mode (0 free, 1 lecturer) for a member of type yourType.
     */
    public void CanyouSpeak(int speakMode, int yourType) {
        this.speakMode = speakMode;
        this.yourType = yourType;
        // Before onViewCreated the views are not there yet, so only the values are kept.
        if (pictureButton == null) {
            return;
        }
        boolean mediaAllowed = canSendMedia();
        pictureButton.setVisibility(mediaAllowed ? View.VISIBLE : View.GONE);
        inputTip.setVisibility(mediaAllowed ? View.GONE : View.VISIBLE);
        inputTip.setText("讲师模式：仅可发送文字消息");
    }

    private boolean canSendMedia() {
        // Media is refused only in mode 1 for types other than 2, 3 and 4. For example, mode 1
        // with type 1 gives false, and mode 0 gives true for any type.
        return speakMode != 1 || yourType == 2 || yourType == 3 || yourType == 4;
    }

    @Override
    protected boolean isAllowSendMessage(IMMessage message) {
        // With no team set, the membership check is skipped.
        if (team != null && !team.isMyTeam()) {
            ToastHelper.showToast(getActivity(), "您已不在该群");
            return false;
        }
        // Checked on the message itself, so every non-text type is refused even when it does not
        // come from the picture button.
        if (message.getMsgType() != MsgTypeEnum.text && !canSendMedia()) {
            ToastHelper.showToast(getActivity(), "讲师模式下仅可发送文字消息");
            return false;
        }
        return true;
    }
}
