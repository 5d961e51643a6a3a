/*
 * Routes keyboard Handler messages: code 0 notifies the show listener, 1 notifies the hide
 * listener then releases keyboard resources, 2 stores the editor id from arg1 and notifies the
 * editor listener.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboardHandlerCallback implements Handler.Callback {

	final UPSaftyKeyboard keyboard;

	UPSaftyKeyboardHandlerCallback(UPSaftyKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final boolean handleMessage(Message msg) {
        switch (msg.what) {
		// keyboard shown
		case 0:
			if (keyboard.showListener != null) {
				keyboard.showListener.onShow();
			}
			return true;

		// keyboard hidden
		case 1:
			if (keyboard.hideListener != null) {
				keyboard.hideListener.onHide();
			}
			keyboard.releaseKeyboardResource();
			return true;

		// active editor changed, new editor id in arg1
		case 2:
			keyboard.currentEditor = msg.arg1;
			if (keyboard.editorChangedListener != null) {
				keyboard.editorChangedListener.onEditorChanged(keyboard.currentEditor);
			}
			return true;

		default:
			// Returning false lets the Handler fall back to its own handleMessage.
			return false;
		}
	}
}
