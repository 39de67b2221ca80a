/*
 * Builds a fixed layout in code: a 120dp square thumbnail, centered vertically on the left, and to
 * its right a vertical column holding a centered title above an 80 by 35dp download progress
 * control. isPointOnProgress takes a point in the parent's coordinates and maps it down through
 * the cell and the column before testing it against the progress control. setProgress either
 * resets that control or passes a value to it.
 */
package com.valnezo.store.paging;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.sdk.helper.DensityUtil;
import com.valnezo.sdk.widget.ThumbnailView;
import com.valnezo.store.ui.widget.DownloadProgressView;
import com.melink.baseframe.util.DisplayUtil;
import com.melink.bqmmsdk.resourceutil.ViewIds;

/**
 * Shows a thumbnail next to a title and a download progress button.
 */
public class DownloadCellView extends RelativeLayout {

    public final ThumbnailView thumbView;
    private LinearLayout infoColumn;
    public final TextView titleText;
    public final DownloadProgressView progressView;

    public DownloadCellView(Context context) {
        super(context);

        // The generated id is what the info column's RIGHT_OF rule refers to, so the thumbnail
        // must carry it before the column is laid out.
        int rid = ViewIds.generate();

        thumbView = new ThumbnailView(context);
        thumbView.setId(rid);
        RelativeLayout.LayoutParams par =
                new RelativeLayout.LayoutParams(
                        DisplayUtil.dpToPx(120F),
                        DisplayUtil.dpToPx(120F));
        RelativeLayout.LayoutParams vpar;
        this.addView(thumbView);

        // addView without params gives the thumbnail default RelativeLayout params, which are then
        // fetched and changed in place to a 120dp square centered vertically.
        vpar = (LayoutParams) thumbView.getLayoutParams();
        vpar.width = DensityUtil.dpToPx(context,120);
        vpar.height = DensityUtil.dpToPx(context,120);
        vpar.addRule(RelativeLayout.CENTER_VERTICAL);

        infoColumn = new LinearLayout(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, rid);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 20dp left margin is the gap between the thumbnail and the column.
        params.setMargins(DisplayUtil.dpToPx(20F), 0, 0, 0);
        infoColumn.setLayoutParams(params);
        infoColumn.setGravity(Gravity.CENTER);
        infoColumn.setOrientation(LinearLayout.VERTICAL);

        titleText = new TextView(context);
        LayoutParams tvParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleText.setLayoutParams(tvParams);
        // Limits the title to about six ems wide, so a long title wraps instead of widening the
        // column.
        titleText.setMaxEms(6);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.BLACK);
        infoColumn.addView(titleText);

        progressView = new DownloadProgressView(context);
        LinearLayout.LayoutParams lparams =
                new LinearLayout.LayoutParams(DisplayUtil.dpToPx(80F), DisplayUtil.dpToPx(35F));
        lparams.setMargins(0, DisplayUtil.dpToPx(10F), 0, 0);
        progressView.setLayoutParams(lparams);

        infoColumn.addView(progressView);

        this.addView(infoColumn);
    }

    /**
     * x and y are in this cell's parent's space. Subtracting the cell's hit-rect origin and then
     * the column's brings them into the column's space, where the progress view's hit rect is
     * measured. Example: cell left 10, column left 140, tap x 200 gives 200-10-140 = 50.
     */
    public boolean isPointOnProgress(int x, int y) {
        boolean onProgress = false;

        Rect progRect = new Rect();
        getHitRect(progRect);
        x -= progRect.left;
        y -= progRect.top;
        infoColumn.getHitRect(progRect);
        x -= progRect.left;
        y -= progRect.top;
        progressView.getHitRect(progRect);
        if (progRect.contains(x, y)) {
            onProgress = true;
        }
        return onProgress;
    }

    /**
     * Values of 0 or more are passed on unchanged; their scale is whatever DownloadProgressView
     * defines.
     */
    public void setProgress(float progress) {
        // A negative value resets the progress
        if (progress<0) {
            progressView.reset();
        } else {
            Log.i("ValnezoDownload","Progress is " + progress);
            progressView.setProgress(progress);
        }
    }
}
