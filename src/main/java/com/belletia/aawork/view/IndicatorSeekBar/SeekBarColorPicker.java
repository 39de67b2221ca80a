/*
 * Turns a SeekBar into a hue picker. Its 1536 progress positions are split into six 256-step ramps
 * running red, yellow, green, cyan, blue and magenta, then back toward red, always at full
 * opacity. The bar listens to its own changes and converts the current progress with changeColor.
 * It caches the result for getCurrentColor and forwards it to an optional listener at touch start,
 * on each user-made change, and at touch stop.
 */
package com.belletia.aawork.view.IndicatorSeekBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

public class SeekBarColorPicker extends SeekBar implements SeekBar.OnSeekBarChangeListener{

    private OnColorChangedListener listener;
    /**
     * Last computed colour: 0 until the first touch or user change, because progress set from code
     * is ignored by onProgressChanged.
     */
    private int color;

    public SeekBarColorPicker(Context context) {
        super(context);
        init();
    }

    public SeekBarColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeekBarColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }



    private void init() {
        // Progress runs 0..1535, exactly six segments of 256 steps.
        setMax(1535);
        setOnSeekBarChangeListener(this);
    }

    // Interface
    public interface OnColorChangedListener {
        void onStartColorChanged(int startColor);

        void onProgressColorChanged(int progressColor);

        void onStopColorChanged(int stopColor);
    }

    public void setOnSeekBarColorChangedListener(OnColorChangedListener l) {
        listener = l;
    }

    public int getCurrentColor() {
        return color;
    }

//    Override method

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made from code are skipped here, so neither the cached colour nor the
        // listener sees them.
        if (fromUser) {
            color = changeColor(progress);
            
            if (null != listener)
                listener.onProgressColorChanged(color);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        color = changeColor(seekBar.getProgress());
        if (null != listener)
            listener.onStartColorChanged(color);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        color = changeColor(seekBar.getProgress());
        if (null != listener)
            listener.onStopColorChanged(color);
    }

    private void createSeekBar(int width, int height) {
        GradientDrawable shape = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
                Color.BLACK, Color.BLUE, Color.GREEN, Color.CYAN,
                Color.RED, Color.MAGENTA, Color.YELLOW, Color.WHITE });
        shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shape.setCornerRadius(15);

        this.setProgressDrawable(shape);
    }

    /**
     * Picks the segment by progress / 256 and ramps one channel by progress % 256. Example: 300
     * lies in the second segment, so 300 % 256 = 44 gives red 255 - 44 = 211, and the colour is
     * (211, 255, 0). Both 0 and 1535 give pure red. Values of 1536 or more match no branch and
     * give opaque black.
     */
    private int changeColor(int progress) {
        Log.d("progress", "progress: " + progress);
        // 红
        int red = 0;
        // 绿
        int green = 0;
        // 蓝
        int blue = 0;

        if (progress < 256) { // 红-黄 G：0~255; R=255,B=0
            green = progress % 256;
            blue = 0;
            red = 255;
        } else if (progress < (256 * 2)) { // 黄-绿 R：255~0; G=255,B=0
            red = 255 - progress % 256;
            blue = 0;
            green = 255;
        } else if (progress < (256 * 3)) { // 绿-青 B：0~255; G=255,R=0
            blue = progress % 256;
            green = 255;
        } else if (progress < (256 * 4)) { // 青-蓝 G：255~0; B=255,R=0
            green = 255 - progress % 256;
            blue = 255;

        } else if (progress < (256 * 5)) { // 蓝-品红 R：0~255; B=255,G=0
            red = progress % 256;
            blue = 255;
            green = 0;
        } else if (progress < (256 * 6)) { // 品红-红 B：255~0; R=255,G=0
            blue = 255 - progress % 256;
            green = 0;
            red = 255;
        }
        return Color.argb(255, red, green, blue);
    }

}
