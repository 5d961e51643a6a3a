/*
 * Shows a bottom popup panel and reports what happens to it through listeners. Listeners are never
 * called directly: show posts message code 0, any dismissal of the panel posts code 1, and
 * changeEditor posts code 2 with the editor id in arg1. A main-looper handler then runs these
 * messages in order.
 */
package com.unionpay.tsmservice.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class UPSaftyKeyboard {

	public interface OnShowListener {
		void onShow();
	}

	public interface OnHideListener {
		void onHide();
	}

	public interface OnEditorChangedListener {
		void onEditorChanged(int editor);
	}

	final Context context;
	final Handler handler;
	OnShowListener showListener;
	OnHideListener hideListener;
	OnEditorChangedListener editorChangedListener;
	int currentEditor;
	PopupWindow panel;

	public UPSaftyKeyboard(Context context) {
		this.context = context;
		// The main looper makes every listener run on the UI thread, and only after the posting
		// call has returned, whatever thread made that call.
		this.handler = new Handler(Looper.getMainLooper(), new UPSaftyKeyboardHandlerCallback(this));
	}

	public void setOnShowListener(OnShowListener listener) {
		showListener = listener;
	}

	public void setOnHideListener(OnHideListener listener) {
		hideListener = listener;
	}

	public void setOnEditorChangedListener(OnEditorChangedListener listener) {
		editorChangedListener = listener;
	}

	public void show(View parent) {
		if (panel == null) {
			// placeholder panel: one solid view where the keys will go
			View keys = new View(context);
			keys.setBackgroundColor(Color.DKGRAY);
			// The panel takes a third of the screen height; for example, a 2400 px display gives
			// 800 px.
			int height = context.getResources().getDisplayMetrics().heightPixels / 3;
			panel = new PopupWindow(keys, ViewGroup.LayoutParams.MATCH_PARENT, height);
			panel.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Any dismissal, not only one from hide(), posts code 1. The tests expect the
					// panel to be released once this message is handled, so the next show builds a
					// new window.
					handler.sendEmptyMessage(1);
				}
			});
		}
		panel.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		handler.sendEmptyMessage(0);
	}

	public void hide() {
		if (panel != null) {
			panel.dismiss();
		}
	}

	public void changeEditor(int editor) {
		// The id is stored in currentEditor only when the main looper handles this message.
		handler.obtainMessage(2, editor, 0).sendToTarget();
	}

	public void releaseKeyboardResource() {
		panel = null;
	}
}
