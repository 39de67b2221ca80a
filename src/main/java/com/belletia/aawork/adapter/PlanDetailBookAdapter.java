/*
 * Shows a list of books as rows with a cover image, a title, an introduction and a
 * learning-progress bar, and opens the book's player screen when a row is tapped. The bar's width
 * needs the measured width of the background bar, so sizing runs in a one-shot global-layout
 * listener after layout. That listener resizes the bar and then adds a second one-shot listener.
 * Once the bar itself is measured, the second listener decides whether the percentage is drawn
 * inside the bar or shown in a separate label beside it. `changeToNextPage` is empty, so rows come
 * only from the list given to the constructor.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.home.OneBookDetailPlayerActivity;
import com.belletia.aawork.mvp.Entity.InspirationalPlanDetailInfo;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.view.DrawTextImageView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PlanDetailBookAdapter extends PageLoadRecycleAdapter<PlanDetailBookAdapter.GroupViewHolder> {

    /**
     * Kept by reference, so changes the caller makes to this list show up here; a null list gives
     * zero rows.
     */
    private List<InspirationalPlanDetailInfo.ResultBean.BooksBean> data;
    private Context mContext;

    public PlanDetailBookAdapter(Context mContext, int loadType, List<InspirationalPlanDetailInfo.ResultBean.BooksBean> data) {
        super(loadType);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        FrescoUtils.loadUrl(holder.item_sdv_avatar, data.get(position).getBrowsImageUrl2());

        holder.item_tv_title.setText(data.get(position).getTitle());
        // A null introduction clears the text, so a recycled row shows no introduction for this
        // book.
        if (data.get(position).getIntroduction() != null) {
            holder.item_tv_count.setText(data.get(position).getIntroduction());
        } else {
            holder.item_tv_count.setText("");
        }

        // Size the progress bar once the background bar has been measured
        ViewTreeObserver viewTreeObserver1 = holder.item_iv_progress_back.getViewTreeObserver();
        viewTreeObserver1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once per bind; left in place, every
                // later layout pass would resize the bar again and add another inner listener.
                holder.item_iv_progress_back.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int mWidth = holder.item_iv_progress_back.getMeasuredWidth();
                holder.item_iv_progress_back.getMeasuredHeight();
                // The rate is read as a percentage of the background width, so a rate of 40 on a
                // 500 px background gives 40 / 100.0 * 500 = 200 px, truncated to an int below.
                double drawwidth = data.get(position).getLearningProgressRate() / 100.0F * mWidth;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.item_iv_progress.getLayoutParams();
                layoutParams.width = (int) drawwidth;
                holder.item_iv_progress.setLayoutParams(layoutParams);

                // The new width only takes effect after another layout pass, so the bar's measured
                // width is read in a second one-shot listener.
                ViewTreeObserver viewTreeObserver1 = holder.item_iv_progress.getViewTreeObserver();
                viewTreeObserver1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        holder.item_iv_progress.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int mWidthPer = holder.item_iv_progress.getMeasuredWidth();
                        holder.item_iv_progress.getMeasuredHeight();
                        // The text is set on every bind, even when it is then hidden by a zero
                        // text size, so the view always holds this row's rate.
                        holder.item_iv_progress.setDrawText( data.get(position).getLearningProgressRate() + "%");
                        // Bar too narrow for the text: show the percentage beside it instead
                        if (DimenUtils.dp2px(30.0F)> mWidthPer){

                            holder.item_iv_progress.setDrawTextSize(DimenUtils.dp2px(0.0F));
                            holder.item_tv_progress.setText(data.get(position).getLearningProgressRate() + "%");
                            holder.item_tv_progress.setVisibility(View.VISIBLE);
                        }else if(DimenUtils.dp2px(30.0F)< mWidthPer){

                            holder.item_iv_progress.setDrawTextSize(DimenUtils.dp2px(9.0F));
                            holder.item_tv_progress.setVisibility(View.GONE);
                        }
                        // Hands the view the bar's measured width and 10 dp as the coordinates for
                        // its drawn text, so the text position follows the bar's end.
                        holder.item_iv_progress.setDrawLocalXY(mWidthPer, DimenUtils.dp2px(10.0F));
                        holder.item_iv_progress.setDrawTextColorResourse(R.color.white);
                    }
                });


            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OneBookDetailPlayerActivity.class);
                // The id is concatenated with an empty string so the extra is a String under the
                // key "OneBookId".
                intent.putExtra("OneBookId", "" + data.get(position).getId());
                mContext.startActivity(intent);
            }
        });





    }

    @Override
    public void changeToNextPage(int page) {

    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plandetailbook, parent, false));
    }

    /**
     * Looks each child view up once per inflated row so binding can reuse the references.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView item_sdv_avatar;
        private TextView item_tv_title;
        private TextView item_tv_count;
        private TextView item_tv_progress;
        private DrawTextImageView item_iv_progress;
        private ImageView item_iv_progress_back;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_tv_progress = (TextView) itemView.findViewById(R.id.item_tv_progress);
            item_iv_progress = (DrawTextImageView) itemView.findViewById(R.id.iv_progress);
            item_sdv_avatar = (SimpleDraweeView) itemView.findViewById(R.id.item_sdv_avatar);
            item_tv_title = (TextView) itemView.findViewById(R.id.item_tv_title);
            item_tv_count = (TextView) itemView.findViewById(R.id.item_tv_count);
            item_iv_progress_back = (ImageView) itemView.findViewById(R.id.item_iv_progress_back);
        }
    }
}
