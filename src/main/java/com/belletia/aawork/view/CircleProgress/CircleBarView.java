/*
 * Draws a square, animated circular progress ring: a gradient background arc covers the part not
 * yet reached, a thin dashed arc covers the reached part, and an image is drawn centred on the
 * point where the two meet. setProgressNum stores the target value and starts the inner animation.
 * Each animation frame writes progressSweepAngle and requests a redraw, and onDraw reads that
 * shared angle. mRectF stays empty until onMeasure fills it, so the arcs only appear after
 * measuring. An optional listener supplies per-frame text for an attached TextView.
 */
package com.belletia.aawork.view.CircleProgress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.util.DimenUtils;

public class CircleBarView extends View {
    private RectF mRectF;
    private Paint bgPaint;
    private int barWidth; //圆弧宽度
    private int bgColor; //背景色
    private float startAngle; //起始角度
    private float backstartAngle;
    private float sweepAngle; //扫过的角度
    /**
     * Current animated angle in degrees: starts at 0, is written by CircleBarAnim each frame and
     * is read by onDraw.
     */
    private float progressSweepAngle;
    private int defaultSize; //默认尺寸
    private OnAnimationListener onAnimationListener; //动画回调
    /**
     * Target value; its share of maxNum decides what part of sweepAngle the animation ends at.
     */
    private float progressNum; //百分比数值
    private float maxNum;
    private TextView textView; //显示进度
    private CircleBarAnim anim;

    private Paint progressPaint; //划过区域画笔
    private int progressColor; //划过区域颜色

    private int offset = 0;
    private Matrix gradientMatrix;

    /**
     * Image size in px, used both to inset the arc rectangle so the image at the arc end stays
     * inside the view and to place the image.
     */
    private int ImgWidth = DimenUtils.dp2px(40);
    private int ImgHeight = DimenUtils.dp2px(45);


    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    private void init(Context context, AttributeSet attrs) {
        anim = new CircleBarAnim();
        mRectF = new RectF();
        gradientMatrix=new Matrix();
        //使用自定义属性
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);
        progressColor =
                typedArray.getColor(R.styleable.CircleBarView_cb_progress_color, getResources().getColor(R.color.gray_cc));
        bgColor =
                typedArray.getColor(R.styleable.CircleBarView_cb_bg_color, getResources().getColor(R.color.orange_58));
        startAngle =
                typedArray.getFloat(R.styleable.CircleBarView_cb_start_angle, -90);
        backstartAngle =
                typedArray.getFloat(R.styleable.CircleBarView_cb_start_angle, -90);
        sweepAngle =
                typedArray.getFloat(R.styleable.CircleBarView_cb_sweep_angle, 360);
        barWidth =
                (int) typedArray.getDimension(R.styleable.CircleBarView_cb_bar_width, DimenUtils.dp2px(7));
        typedArray.recycle();

        offset = DimenUtils.dp2px(25);
        defaultSize = DimenUtils.dp2px(300);
        barWidth = DimenUtils.dp2px(7);
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(barWidth);

        // The gradient centre is derived from defaultSize and the image size, not from the
        // measured size.
        SweepGradient bgSweepGradient = new SweepGradient((defaultSize-ImgWidth)/2, (defaultSize-ImgHeight)/2,
                Color.parseColor("#e83721"), Color.parseColor("#fd9988"));
        bgPaint.setShader(bgSweepGradient);

        // A SweepGradient starts its colours at the 3 o'clock direction; rotating it -90° about
        // the same centre moves the colour start to 12 o'clock, matching the default -90 arc
        // start.
        gradientMatrix.setRotate(-90f,(defaultSize-ImgWidth)/2, (defaultSize-ImgHeight)/2);
        bgSweepGradient.setLocalMatrix(gradientMatrix);
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(2);
        progressPaint.setAntiAlias(true);
        // Dashes are 2 px drawn and 6 px skipped.
        PathEffect pathEffect = new DashPathEffect(new float[]{2, 6}, 0);//虚线 2 6为虚线部分和间隔 0为偏移
        progressPaint.setPathEffect(pathEffect);

        progressNum = 0.0f;
        maxNum = 100.0f;
    }

    /**
     * The background arc starts where progress ends (progressSweepAngle - 90, since 0° is 3
     * o'clock) and covers the rest of sweepAngle. The dashed arc covers the reached part from
     * startAngle. Example: sweepAngle 360 and progressSweepAngle 90 give a background from 0°
     * sweeping 270° and a progress arc from -90° sweeping 90°.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景弧度
        canvas.drawArc(mRectF, progressSweepAngle - 90, sweepAngle - progressSweepAngle, false, bgPaint);
        //绘制刻度弧度

        canvas.drawArc(mRectF, startAngle, progressSweepAngle, false, progressPaint);
        Math.toRadians(progressSweepAngle - 90);
        // x - ImgWidth and y - ImgHeight are the bitmap's top-left, chosen so that the image
        // centre lies on the arc at angle progressSweepAngle - 90, at the arc rectangle's
        // half-width and half-height. Example: at progress 0, cos is 0 and sin is -1, so the image
        // is centred horizontally with its top edge at y = 0.
        int x= (int) (mRectF.centerX()+ImgWidth/2+(mRectF.centerX()-ImgWidth/2)*Math.cos((progressSweepAngle - 90)*Math.PI/180));
        int y= (int) (mRectF.centerY()+ImgHeight/2+(mRectF.centerY()-ImgHeight/2)*Math.sin((progressSweepAngle - 90)*Math.PI/180));

        Log.e("myx",(x-ImgWidth)+"|"+(y-ImgHeight));
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.tomato_img),x-ImgWidth,y-ImgHeight, new Paint());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setOnAnimationListener(OnAnimationListener onAnimationListener) {
        this.onAnimationListener = onAnimationListener;
    }

    /**
     * animTime is in milliseconds. Each call animates from 0 rather than from the previous value,
     * because the angle is scaled by interpolatedTime, which starts at 0.
     */
    public void setProgressNum(int progressNum, long animTime) {
        this.progressNum = progressNum;
        anim.setDuration(animTime);
        startAnimation(anim);
    }

    public class CircleBarAnim extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Example: sweepAngle 360, progressNum 25 and maxNum 100 ramp the angle from 0 to 90
            // as interpolatedTime goes from 0 to 1.
            progressSweepAngle = sweepAngle*interpolatedTime* progressNum / CircleBarView.this.maxNum;
            postInvalidate();
            // Text is updated only when both a TextView and a listener are set.
            if (textView != null && onAnimationListener != null) {
                String showText = onAnimationListener.howToChangeText(interpolatedTime, progressNum, maxNum);
                textView.setText(showText);
            }
        }
    }


    /**
     * Forces a square of the smaller side. The arc rectangle is inset by half the image size, and
     * it is left unchanged when the side is less than twice barWidth.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(defaultSize, widthMeasureSpec);
        int height = measureSize(defaultSize, heightMeasureSpec);
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        if(min>=barWidth*2)
        mRectF.set(ImgWidth/2, ImgHeight/2, min - ImgWidth/2, min - ImgHeight/2);
    }

    /**
     * EXACTLY uses the spec size, AT_MOST caps defaultSize at the spec size, and any other mode
     * keeps defaultSize.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    public interface OnAnimationListener {
        /**
         * Returns the text to show for one animation frame, given the frame's interpolated time
         * and the target and maximum values.
         */
        String howToChangeText(float interpolatedTime, float progressNum, float maxNum);
    }
}
