/*
 * Shows one image page inside a ViewPager, with a spinning loading icon until the bitmap is set.
 * newInstance packs the image path and its type into the arguments, and onCreate reads them back.
 * The ViewPager is passed in through the constructor and handed to the zoomable image view. Type 0
 * decodes a local file on the spot, and type 1 loads the bitmap through ImageUtils on a worker
 * thread. A single tap finishes the hosting activity.
 */
package com.belletia.aawork.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.belletia.aawork.NewNim.uikit.common.ui.imageview.ImageGestureListener;
import com.belletia.aawork.NewNim.uikit.common.ui.imageview.MultiTouchZoomableImageView;
import com.belletia.aawork.R;
import com.belletia.aawork.util.ImageUtils;

@SuppressLint("ValidFragment")
public class WpsImageFragment extends Fragment {

    private String imageUrl;
    private int imageUrl_type;
    /**
     * Set only through the constructor and never stored in the arguments, so a fragment rebuilt
     * through the empty constructor has it null.
     */
    private ViewPager imageViewPager;
    MultiTouchZoomableImageView image;
    private ImageView iv_loading;
    Animation circle_anim;

    public WpsImageFragment() {
    }

    @SuppressLint("ValidFragment")
    public WpsImageFragment(ViewPager imageViewPager) {
        this.imageViewPager=imageViewPager;
    }

    /**
     * Type 0 means image_url is a file path decoded directly; 1 means ImageUtils.getBitMBitmap
     * loads it. Any other type leaves the image unset and the spinner running.
     */
    public static WpsImageFragment newInstance(String image_url,int type,ViewPager imageViewPager) {
        WpsImageFragment fragment = new WpsImageFragment(imageViewPager);
        Bundle args = new Bundle();
        args.putString("image_url", image_url);
        args.putInt("image_url_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            imageUrl = getArguments().getString("image_url");
            imageUrl_type = getArguments().getInt("image_url_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_wps_image, container, false);
        image = (MultiTouchZoomableImageView) v.findViewById(R.id.pv_image);
        image.setViewPager(imageViewPager);
        iv_loading = (ImageView) v.findViewById(R.id.iv_loading);
        circle_anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotate_kuai);
        LinearInterpolator interpolator = new LinearInterpolator();
        // Replaces whatever interpolator the animation XML sets, so the rotation runs at a
        // constant speed.
        circle_anim.setInterpolator(interpolator);
        //开始动画
        if (circle_anim != null) {
            iv_loading.startAnimation(circle_anim);

        }
        if (imageUrl_type==0) {
            // Decoding runs on the UI thread; decodeFile returns null when the file can't be
            // decoded.
            image.setImageBitmap(BitmapFactory.decodeFile(imageUrl));
            iv_loading.clearAnimation();
            iv_loading.setVisibility(View.GONE);
        }
        else if (imageUrl_type==1){
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    // The fetch runs off the UI thread; the views are touched only inside
                    // runOnUiThread.
                    final Bitmap bitmap= ImageUtils.getBitMBitmap(imageUrl);
                    // Skips the update when the fragment is no longer attached to an activity by
                    // the time the bitmap is ready.
                    if (getActivity()==null){
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_loading.clearAnimation();
                            iv_loading.setVisibility(View.GONE);
                            image.setImageBitmap(bitmap);
                        }
                    });
                }
            }.start();

        }
        image.setImageGestureListener(new ImageGestureListener() {
            @Override
            public void onImageGestureSingleTapConfirmed() {
                // The null check covers taps that arrive after the fragment has detached from its
                // activity.
                if (getActivity()!=null){
                    getActivity().finish();
                }
            }

            @Override
            public void onImageGestureFlingDown() {
                 getActivity();
            }

            @Override
            public void onImageGestureLongPress() {

            }
        });
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }


}
