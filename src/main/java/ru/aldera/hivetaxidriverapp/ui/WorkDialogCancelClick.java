package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

/**
 * Cancels the dialog rather than dismissing it, so a cancel listener set on the dialog also runs.
 */
class WorkDialogCancelClick implements DialogInterface.OnClickListener {
	final ActivityWork work;

	WorkDialogCancelClick(ActivityWork work) {
		this.work = work;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
