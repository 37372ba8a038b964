/*
 * Listener for a view button inside a dialog that hides the dialog first, then asks the work
 * activity to finish with an error.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissTaskClick implements View.OnClickListener {
	final ActivityWork work;
	final Dialog dialog;

	DialogDismissTaskClick(ActivityWork work, Dialog dialog) {
		this.work = work;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.work.finishWithError();
	}
}
