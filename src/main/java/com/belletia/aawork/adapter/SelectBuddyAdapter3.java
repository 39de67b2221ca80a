/*
 * Adapter for a list of search results with an optional custom header view, sticky headers and a
 * side index bar. Each row shows an image loaded from the item's URL and its title. A tap opens a
 * detail screen: the screen is fixed by the pos value given at construction, or, when pos is 0,
 * picked per item from its type. For group items the tap first fetches community details
 * asynchronously and acts on the reply. getSections rebuilds the side index from runs of equal
 * getTypenameone values and fills two lookup tables; getPositionForSection and
 * getSectionForPosition read those tables, so they reflect only the latest getSections call.
 */
package com.belletia.aawork.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.belletia.aawork.NewNim.uikit.SessionHelper;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.activity.course.TeacherDetailInfoActivity;
import com.belletia.aawork.activity.group.GroupIntroduceActivity;
import com.belletia.aawork.activity.home.InspirationalPlanDetailActivity;
import com.belletia.aawork.activity.home.OneBookDetailPlayerActivity;
import com.belletia.aawork.activity.mine.UserDetailActivity;
import com.belletia.aawork.activity.offline.OffLineDetailActivity;
import com.belletia.aawork.activity.offline.OnLineDetailActivity;
import com.belletia.aawork.mvp.Entity.GetGroupDetailInfo;
import com.belletia.aawork.mvp.Entity.HomeSearchInfo;
import com.belletia.aawork.mvp.Entity.MyFriend;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.ToastUtils;
import com.camnter.easyrecyclerviewsidebar.helper.EasyRecyclerSectionIndexer;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBuddyAdapter3 extends UltimateViewAdapter implements EasyRecyclerSectionIndexer<EasySection>{

    /**
     * Side-index sections rebuilt on each getSections call, one for each run of consecutive items
     * with the same getTypenameone value.
     */
    private List<EasySection> easySections;
    /**
     * Maps an item index to the index of the section that contains it.
     */
    private SparseIntArray sectionOfPosition;
    /**
     * Maps a section index to the index of the first item in that section.
     */
    private SparseIntArray positionOfSection;

    private Context mContext;
    private List<HomeSearchInfo.ResultBean> dataList;
    /**
     * The getter hands out this same map object, and the setter keeps the caller's map, so changes
     * on either side are shared.
     */
    public Map<String,Boolean> isSelected = new HashMap<>();

    boolean isDelete;
    /**
     * Picks where a row tap leads. 0 means the screen depends on each item's type; 1 to 9 send
     * every row to one fixed screen; any other value makes a tap do nothing.
     */
    private int pos;

    /**
     * The list reference is kept as given, so clearData and setData act on the caller's list
     * object.
     */
    public SelectBuddyAdapter3(List<HomeSearchInfo.ResultBean> dataList, Context mContext,boolean isDelete,int pos) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.isDelete=isDelete;
        this.pos = pos;
    }

    /**
     * Clears the list in place, which also empties the list the caller passed in, then redraws.
     */
    public void clearData(){
        dataList.clear();
        notifyDataSetChanged();
    }

    public List<HomeSearchInfo.ResultBean> getList() {
        return dataList;
    }

    public Map<String, Boolean> getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Map<String, Boolean> isSelected) {
        this.isSelected = isSelected;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Lets through only rows backed by data. With a header, valid positions run from 0 to size
        // inclusive (0 is the header); without one, from 0 to size - 1. Example: 3 items plus a
        // header accept positions 0 to 3.
        if (position < getItemCount() && (customHeaderView != null ? position <= dataList.size() : position < dataList.size())) {
            if (customHeaderView != null && position == 0) {
                // this is the header
                return;
            }
            // getItem subtracts the header offset, so with a header, position 3 reads
            // dataList.get(2).
            final HomeSearchInfo.ResultBean info = getItem(position);
            final ViewHolder itemHolder = (ViewHolder) holder;

            // Fresco loads the image URL into the drawee view of the recycled holder.
            FrescoUtils. loadUrl(itemHolder.iv, info.getBrows_image_url());
            itemHolder.tv_name.setText(info.getTitle());
            // The listener is set again on every bind, so a recycled holder always acts on the
            // item it currently shows (captured as the final info).
            itemHolder.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Per-type dispatch: types 0, 1, 2, 3, 4, 6, 7, 8 and 9 each have a screen;
                    // type 5 and any other value do nothing.
                    if (pos==0){
                        if (info.getType()==0) {
                            Intent intent=new Intent(mContext, FanxueEndActivity.class);
                            // The id is sent as a String through "" + concatenation, while some
                            // other branches (for example LecturerId) send the raw value. The
                            // receiving screen must read the same type.
                            intent.putExtra("Course_Id", ""+info.getId());
                            mContext.startActivity(intent);
                        } else if (info.getType()==1){
                            Intent intent=new Intent(mContext, JingxueDetailActivity.class);
                            intent.putExtra("Course_Id",""+info.getId());
                            mContext.startActivity(intent);
                        } else if (info.getType()==2){
                            Intent intent=new Intent(mContext, OneBookDetailPlayerActivity.class);
                            intent.putExtra("OneBookId", ""+info.getId());
                            mContext.startActivity(intent);
                        }else if (info.getType()==3){
                            Intent intent=new Intent(mContext, TeacherDetailInfoActivity.class);
                            intent.putExtra("LecturerId", info.getId());
                            mContext.startActivity(intent);
                        }
                        else if (info.getType()==4){
                            Intent intent=new Intent(mContext, UserDetailActivity.class);
                            intent.putExtra("USER_DETAIL_ID", info.getId());
                            intent.putExtra("USER_DETAIL_ID_TYPE",0);
                            mContext.startActivity(intent);
                        }else if (info.getType()==6){
                            // A new presenter is made for each tap. The reply arrives later in
                            // result(), after the click handler has returned.
                            NewGroupPresenter presenter = new NewGroupPresenter();
                            presenter.requestGetCommunityDetailInfo("" + info.getId(), new BaseModel.OnResult<GetGroupDetailInfo>() {
                                @Override
                                public void result(GetGroupDetailInfo result) throws UnsupportedEncodingException {
                                    // Code 0 is success. The joined flag then chooses the path: 0
                                    // opens the group intro with the group id and IM id, and 1
                                    // checks permissions before chatting.
                                    if (result.getCode() == 0) {
                                        if (result.getResult().getCommunityInfo() != null && result.getResult().getCommunityInfo().getIsJoined() == 0){
                                            Intent intent = new Intent(mContext, GroupIntroduceActivity.class);
                                            intent.putExtra("NowGroupId", info.getId());
                                            intent.putExtra("Imid", result.getResult().getCommunityInfo().getImId());
                                            mContext.startActivity(intent);
                                        }else if (result.getResult().getCommunityInfo() != null && result.getResult().getCommunityInfo().getIsJoined() == 1){
                                            // checkSelfPermission returns 0 (PERMISSION_GRANTED)
                                            // for a granted permission. Each of the four must be
                                            // granted before the team session starts.
                                            int READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(mContext,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE);
                                            int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(mContext,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                            int CAMERA = ContextCompat.checkSelfPermission(mContext,
                                                    Manifest.permission.CAMERA);
                                            int RECORD_AUDIO = ContextCompat.checkSelfPermission(mContext,
                                                    Manifest.permission.RECORD_AUDIO);
                                            if (READ_EXTERNAL_STORAGE == 0 && WRITE_EXTERNAL_STORAGE==0 && CAMERA == 0 && RECORD_AUDIO ==0) {
                                                if (result.getResult().getCommunityInfo() != null)
                                                    SessionHelper.startTeamSession(mContext, "" + result.getResult().getCommunityInfo().getImId());
                                            } else {
                                                // If any one of the four is missing, all four are
                                                // requested with request code 1, and no session is
                                                // started on this tap.
                                                String[] PERMISSIONS_STORAGE = {
                                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.CAMERA,
                                                        Manifest.permission.RECORD_AUDIO
                                                };
                                                CheckPermissionsUtils.checkPermissions(mContext,PERMISSIONS_STORAGE, 1);
                                            }
                                        }

                                    }else if (result.getCode() == 100 || result.getCode() ==901){
                                        Intent intent = new Intent(mContext,LoginActivity.class);
                                        mContext.startActivity(intent);
                                    }else if (result.getCode() == -1){
                                        // Code -1 shows the extended code and description only
                                        // when both are present; otherwise it falls back to the
                                        // plain code and message.
                                        if (result.getExtCode() != null && result.getExtDesc() != null){
                                            ToastUtils.showToast("错误:["+result.getExtCode()+":"+result.getExtDesc()+"]");
                                        }else{
                                            ToastUtils.showToast("错误:["+result.getCode()+":"+result.getMessage()+"]");
                                        }
                                    }else{
                                        ToastUtils.showToast("错误:["+result.getCode()+":"+result.getMessage()+"]");
                                    }
                                }
                            });
                        }
                        else if (info.getType()==7){
                            Intent intent=new Intent(mContext, InspirationalPlanDetailActivity.class);
                            intent.putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID",""+info.getId());
                            mContext.startActivity(intent);
                        }
                        else if(info.getType() == 8){
                            //线下
                            Intent intent = new Intent(mContext, OffLineDetailActivity.class);
                            intent.putExtra("OFFLINEID",info.getId());
                            mContext.startActivity(intent);
                        }else if (info.getType() == 9){
                            //线上
                            Intent intent = new Intent(mContext,OnLineDetailActivity.class);
                            intent.putExtra("ONLINEID",info.getId());
                            mContext.startActivity(intent);
                        }
                    }else if (pos==1){
                        Intent intent=new Intent(mContext, FanxueEndActivity.class);
                        intent.putExtra("Course_Id", ""+info.getId());
                        mContext.startActivity(intent);
                    } else if (pos==2){
                        Intent intent=new Intent(mContext, JingxueDetailActivity.class);
                        intent.putExtra("Course_Id",""+info.getId());
                        mContext.startActivity(intent);
                    } else if (pos==3){
                        Intent intent=new Intent(mContext, OneBookDetailPlayerActivity.class);
                        intent.putExtra("OneBookId", ""+info.getId());
                        mContext.startActivity(intent);
                    }else if (pos==4){
                        Intent intent=new Intent(mContext, TeacherDetailInfoActivity.class);
                        intent.putExtra("LecturerId", info.getId());
                        mContext.startActivity(intent);
                    }
                    else if (pos==5){
                        Intent intent=new Intent(mContext, UserDetailActivity.class);
                        intent.putExtra("USER_DETAIL_ID", info.getId());
                        intent.putExtra("USER_DETAIL_ID_TYPE",0);
                        mContext.startActivity(intent);
                    }else if (pos==6){
                        //社群
                        NewGroupPresenter presenter = new NewGroupPresenter();
                        // Same reply handling as the type 6 branch above. A change to either copy
                        // has to be made in both to keep group taps consistent.
                        presenter.requestGetCommunityDetailInfo("" + info.getId(), new BaseModel.OnResult<GetGroupDetailInfo>() {
                            @Override
                            public void result(GetGroupDetailInfo result) throws UnsupportedEncodingException {
                                if (result.getCode() == 0) {
                                    if (result.getResult().getCommunityInfo() != null && result.getResult().getCommunityInfo().getIsJoined() == 0){
                                        Intent intent = new Intent(mContext, GroupIntroduceActivity.class);
                                        intent.putExtra("NowGroupId", info.getId());
                                        intent.putExtra("Imid", result.getResult().getCommunityInfo().getImId());
                                        mContext.startActivity(intent);
                                    }else if (result.getResult().getCommunityInfo() != null && result.getResult().getCommunityInfo().getIsJoined() == 1){
                                        int READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(mContext,
                                                Manifest.permission.READ_EXTERNAL_STORAGE);
                                        int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(mContext,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        int CAMERA = ContextCompat.checkSelfPermission(mContext,
                                                Manifest.permission.CAMERA);
                                        int RECORD_AUDIO = ContextCompat.checkSelfPermission(mContext,
                                                Manifest.permission.RECORD_AUDIO);
                                        if (READ_EXTERNAL_STORAGE == 0 && WRITE_EXTERNAL_STORAGE==0 && CAMERA == 0 && RECORD_AUDIO ==0) {
                                            if (result.getResult().getCommunityInfo() != null)
                                                SessionHelper.startTeamSession(mContext, "" + result.getResult().getCommunityInfo().getImId());
                                        } else {
                                            String[] PERMISSIONS_STORAGE = {
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA,
                                                    Manifest.permission.RECORD_AUDIO
                                            };
                                            CheckPermissionsUtils.checkPermissions(mContext,PERMISSIONS_STORAGE, 1);
                                        }
                                    }

                                }else if (result.getCode() == 100 || result.getCode() ==901){
                                    Intent intent = new Intent(mContext,LoginActivity.class);
                                    mContext.startActivity(intent);
                                }else if (result.getCode() == -1){
                                    if (result.getExtCode() != null && result.getExtDesc() != null){
                                        ToastUtils.showToast("错误:["+result.getExtCode()+":"+result.getExtDesc()+"]");
                                    }else{
                                        ToastUtils.showToast("错误:["+result.getCode()+":"+result.getMessage()+"]");
                                    }
                                }else{
                                    ToastUtils.showToast("错误:["+result.getCode()+":"+result.getMessage()+"]");
                                }
                            }
                        });
                    }else if (pos==7){
                        //灵感方案
                        Intent intent=new Intent(mContext, InspirationalPlanDetailActivity.class);
                        intent.putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID",""+info.getId());
                        mContext.startActivity(intent);
                    }else if(pos == 8){
                        //线下
                        Intent intent = new Intent(mContext, OffLineDetailActivity.class);
                        intent.putExtra("OFFLINEID",info.getId());
                        mContext.startActivity(intent);
                    }else if (pos == 9){
                        Intent intent = new Intent(mContext,OnLineDetailActivity.class);
                        intent.putExtra("ONLINEID",info.getId());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_select_member, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;

    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public int getAdapterItemCount() {
        // Counts data items only. The header offset is handled separately in getItem and
        // onBindViewHolder.
        return dataList.size();
    }

    /**
     * Swaps in a new list reference, so later clearData calls empty this new list, then redraws
     * every row.
     */
    public void setData(List<HomeSearchInfo.ResultBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stick_header_item2, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the sticky header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The sticky header shows the item's typename. Positions past the data return null from
        // getItem and leave the header text unchanged.
        if (getItem(position)!=null){
            TextView stick_text = (TextView) viewholder.itemView.findViewById(R.id.stick_text);
            stick_text.setText(getItem(position).getTypename());
        }

    }

    @Override
    public long generateHeaderId(int position) {
        if (getItem(position)!=null){
            // The header id is the character code of the typename's first letter, so items whose
            // typenames start with the same character share one sticky header. For example, a name
            // starting with "A" gives id 65.
            return getItem(position).getTypename().charAt(0);
        }
        // Positions with no item all get header id 0.
        return 0;
    }


    public HomeSearchInfo.ResultBean getItem(int position) {
        // With a header, adapter position 1 is data index 0, so the position is shifted down by
        // one before indexing.
        if (customHeaderView != null)
            position--;
        if (position < dataList.size())
            return dataList.get(position);
        return null;
    }

    /**
     * Holder fields are filled by the binding class through KnifeKit.bind, which runs at the end
     * of the constructor.
     */
    public static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.iv_portrait)
        SimpleDraweeView iv;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.vg_select)
        ViewGroup vg_select;

        View item_view;

        public ViewHolder(View itemView) {
            super(itemView);

            // Keeps the root row view so onBindViewHolder can attach the tap listener to the whole
            // row.
            item_view = itemView;
            KnifeKit.bind(this, itemView);
        }

        @Override
        public void onItemSelected() {
            // Light grey while the row is selected; onItemClear puts back 0, which is
            // Color.TRANSPARENT.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }


    }

    /**
     * Callback that receives a friend entry to delete; it is only stored here, through
     * setListener.
     */
    DeleteFriendListener listener;

    public void setListener(DeleteFriendListener listener){
        this.listener=listener;
    }

    public interface DeleteFriendListener{
        void delete(MyFriend.Friends friends);
    }

    @Override
    public List<EasySection> getSections() {
        //先把上一次的使用结束的缓存清空
        resetSectionCache();
        // Walks every index up to getItemCount and reads each item through getItem, so the header
        // offset in getItem applies to these indices.
        int itemCount = this.getItemCount();
        // With no rows, the freshly cleared empty list is returned and both lookup tables stay
        // empty.
        if (itemCount < 1) return this.easySections;

        for (int index = 0; index < itemCount; index++) {
            HomeSearchInfo.ResultBean info = getItem(index);
            int size;
            int indexAt;
            // indexAt points at the last existing section, or is 0 when none exists yet.
            if (this.easySections.size() == 0) {
                size = 0;
                indexAt = size;
            } else {
                size = this.easySections.size();
                indexAt = size - 1;
            }
            if (indexAt < this.easySections.size()) {
                // An image section at the end always forces a new text section for the next item,
                // even if the name matches.
                if (this.easySections.get(indexAt) instanceof EasyImageSection) {
                    this.easySections.add(new EasySection(info.getTypenameone()));
                    indexAt = indexAt +1;
                    this.positionOfSection.put(indexAt, index);
                } else {
                    String letter = this.easySections.get(indexAt).letter;
                    // A new section starts only when the name differs from the last section's
                    // letter. Example: names A, A, B give sections [A, B], positionOfSection {0:0,
                    // 1:2} and sectionOfPosition {0:0, 1:0, 2:1}.
                    if (!letter.equals(info.getTypenameone())) {
                        this.easySections.add(new EasySection(info.getTypenameone()));
                        indexAt = indexAt +1;
                        this.positionOfSection.put(indexAt, index);
                    }
                }
            } else {
                // Reached only while the section list is empty, where indexAt is 0, so the first
                // item opens section 0.
                if (indexAt == 0) {
                    this.easySections.add(new EasySection(info.getTypenameone()));
                    this.positionOfSection.put(indexAt, index);
                }
            }
            // Every index is recorded against the section it ended up in, whether or not it opened
            // a new one.
            this.sectionOfPosition.put(index, indexAt);
        }
        return this.easySections;
    }

    /**
     * Creates the containers on first use and empties them otherwise, so each getSections call
     * rebuilds the index from scratch.
     */
    private void resetSectionCache() {

        if (this.easySections == null) this.easySections = new ArrayList<>();
        if (this.easySections.size() > 0) this.easySections.clear();

        if (this.sectionOfPosition == null) this.sectionOfPosition = new SparseIntArray();
        if (this.sectionOfPosition.size() > 0) this.sectionOfPosition.clear();

        if (this.positionOfSection == null) this.positionOfSection = new SparseIntArray();
        if (this.positionOfSection.size() > 0) this.positionOfSection.clear();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // SparseIntArray.get returns 0 for a missing key, so an unknown section index maps to
        // position 0.
        return this.positionOfSection.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // A position not seen by the last getSections call likewise maps to section 0.
        return this.sectionOfPosition.get(position);
    }


    public int getEasyImageSection() {
        return 2601;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so the same item gets a different id once rows above it
        // are inserted or removed.
        return position ;
    }

}
