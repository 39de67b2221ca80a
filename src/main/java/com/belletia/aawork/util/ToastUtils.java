/*
 * Shows messages as centered toasts built from the R.layout.toast view, using the application
 * context from App. A single static Toast is kept, and each show call first cancels the one still
 * on screen, so a new message replaces the old one instead of queueing behind it. Text that
 * StringUtils.isVoid rejects is ignored, and any current toast stays in place.
 */
package com.belletia.aawork.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belletia.aawork.App;
import com.belletia.aawork.R;

/**
 * Toast统一管理类
 */
public class ToastUtils {

	public enum ToastStatus {
		OK, ERROR
	}

	private static Toast mToast;

	public static void showToast(String Text) {
		showToast(Text, false);
	}

	public static void showToast(String Text, boolean isLong) {
		if(StringUtils.isVoid(Text)) return;
		cancelToast();

		// The view is inflated with a null parent, and the layout must contain a TextView with id
		// tv_message.
		View rootView = LayoutInflater.from(App.getContext()).inflate(R.layout.toast, null);

		TextView tv_message = (TextView) rootView.findViewById(R.id.tv_message);
		tv_message.setText(Text);
		mToast = new Toast(App.getContext());
		mToast.setView(rootView);
		mToast.setGravity(Gravity.CENTER, 0, 0);// 居中
		if (isLong)
		{
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		else
		{
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();

	}

	/**
	 * Same steps as showToast, but the duration is always Toast.LENGTH_LONG.
	 */
	public static void showLongToast(String Text) {
		if(StringUtils.isVoid(Text)) return;
		cancelToast();
		View rootView = LayoutInflater.from(App.getContext()).inflate(R.layout.toast, null);

		TextView tv_message = (TextView) rootView.findViewById(R.id.tv_message);
		tv_message.setText(Text);
		mToast = new Toast(App.getContext());
		mToast.setView(rootView);
		mToast.setGravity(Gravity.CENTER, 0, 0);// 居中
		mToast.setDuration(Toast.LENGTH_LONG);
		mToast.show();

	}

	public static void showToast(int resId, ToastStatus status) {

		showToast(App.getContext().getResources().getString(resId), status);
	}

	public static void showToast(Object Text, ToastStatus status) {
		if(StringUtils.isVoid(Text)) return;
		cancelToast();
	}

	public static void showToast(int resId, boolean isLong) {
		showToast(App.getContext().getResources().getString(resId), isLong);
	}


	public static void cancelToast()
	{
		if (mToast != null) mToast.cancel();
	}
}
