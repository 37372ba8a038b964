/*
 * Closes the screen after the success dialog's OK by sending a back press to the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.content.DialogInterface;

class SuccessDialogClickListener implements DialogInterface.OnClickListener {

	final FPayCard card;

	SuccessDialogClickListener(FPayCard card) {
		this.card = card;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		card.getWorkActivity().onBackPressed();
	}
}
