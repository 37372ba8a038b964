/*
 * Click listener that forwards each click to onCheckActionButtonClicked on the FOrderWorkFinish it
 * was built with.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkFinishSubmitClick implements View.OnClickListener{
	
	final FOrderWorkFinish finish;
	
	OrderWorkFinishSubmitClick(FOrderWorkFinish finish) {
		this.finish = finish;
	}
	
	@Override
	public void onClick(View v){
		finish.onCheckActionButtonClicked();
	}
	
}
