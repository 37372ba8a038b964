/*
 * Closes the screen after the failure dialog's OK by sending a back press to the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.content.DialogInterface;

class FailureDialogClickListener implements DialogInterface.OnClickListener {

	final FPayCard card;

	FailureDialogClickListener(FPayCard card) {
		this.card = card;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		card.getWorkActivity().onBackPressed();
	}
}
