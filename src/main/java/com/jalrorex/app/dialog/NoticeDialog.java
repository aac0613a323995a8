/*
 * Notice dialog with OK and cancel buttons. onCreate inflates the layout and makes cancel dismiss
 * the dialog, but attaches no listener to OK; OK is exposed through getOkButton so the caller can
 * wire it.
 */
package com.jalrorex.app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrorex.app.R;

@SuppressLint("NewApi")
public class NoticeDialog extends Dialog {

	Button okButton;
	Button cancelButton;
	Context context;
	int remainingTryNum;
	
	public NoticeDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;		
	}

	public NoticeDialog(Context context) {
		super(context);
		this.context=context;
	}

	/**
	 * Returns null until onCreate has run, which happens when the dialog is first shown.
	 */
	public Button getOkButton() {
		return okButton;
	}
	public Button getCancelButton() {
		return cancelButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.customed_dialog_notice);
		// cancel and cancelButton are the same view, and only this reference receives the
		// dismissing listener.
		Button cancel=(Button)this.findViewById(R.id.dialog_button_cancle);
		cancel.setOnClickListener(MyDialogListener);
		okButton=(Button)this.findViewById(R.id.dialog_button_ok);
		cancelButton=(Button)this.findViewById(R.id.dialog_button_cancle);
	}

	private android.view.View.OnClickListener MyDialogListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_button_ok:
				System.out.println("ok");
				NoticeDialog.this.dismiss();
				break;
			case R.id.dialog_button_cancle:
				System.out.println("cancle");
				NoticeDialog.this.dismiss();
				break;
			}
		}
	};

	/**
	 * Works only after onCreate has set the layout, because the text view is looked up again on
	 * every call.
	 */
	public void setText(String notice) {
		TextView text=(TextView)findViewById(R.id.change_num_text);
		text.setText(notice);
	}
}
