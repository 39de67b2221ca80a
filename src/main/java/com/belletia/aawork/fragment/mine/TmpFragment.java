/*
 * Shows a title and four images taken from the fragment's arguments, with the whole view drawn at
 * 70% size. onCreateView inflates the layout, then onViewCreated reads the "title" and "pic0" to
 * "pic3" strings from the arguments and binds the title TextView and four SimpleDraweeViews in
 * order. Each view is then passed to FrescoUtils.loadUrl with the URL at the same index.
 */
package com.belletia.aawork.fragment.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TmpFragment extends Fragment {
    private List<String> urlList=new ArrayList<>();
    private TextView title;
    private List<SimpleDraweeView> imageList=new ArrayList<>();//确定布局时确定

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tmp,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Scales the root view to 0.7 on both axes around its pivot, which defaults to the view's
        // centre, so the content shrinks toward the middle.
        view.setScaleY((float) 0.7);
        view.setScaleX((float) 0.7);
        // Arguments must be set before the fragment is shown; without them getArguments returns
        // null and the next line throws.
        Bundle bundle=getArguments();
        String title=bundle.getString("title");
        // Keys run from pic0 to pic3, so urlList index 0 holds "pic0" and pairs with the view
        // R.id.pic1 below; a missing key adds a null entry.
        for (int i=0;i<4;i++){
            urlList.add(bundle.getString("pic"+i));
        }
        this.title=(TextView) view.findViewById(R.id.fra_title);
        imageList.add((SimpleDraweeView) view.findViewById(R.id.pic1));
        imageList.add((SimpleDraweeView) view.findViewById(R.id.pic2));
        imageList.add((SimpleDraweeView) view.findViewById(R.id.pic3));
        imageList.add((SimpleDraweeView) view.findViewById(R.id.pic4));
        this.title.setText(title);
        for (int i=0;i<imageList.size();i++) {
            // Each image loads the URL collected into urlList at the same index.
            FrescoUtils.loadUrl(imageList.get(i), urlList.get(i));
        }

    }
}
