/*
 * Screen that lists the cards returned by acquiring for the worker tag and starts a payment with
 * the selected one. Loading, deleting and paying each run on a worker thread that posts back to
 * the UI thread. There showCards rebuilds vCardList and cardItems together. Progress is shown
 * before each job and hidden by its UI-thread follow-up. Selection lives only in the visibility of
 * each row's ipc_selected view.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.AppConfig;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.ThemeColors;
import ru.onlinetaxicity.driver.R;
import ru.tinkoff.acquiring.sdk.PayFormActivity;
import ru.tinkoff.acquiring.sdk.aj;
import ru.tinkoff.acquiring.sdk.c_2;
import ru.tinkoff.acquiring.sdk.e;

public class FPayCard extends BaseViewFragment {

	@InjectView(R.id.pc_toolbar) ToolbarV1 vToolbar;
	@InjectView(R.id.pc_cardlist) LinearLayout vCardList;
	@InjectView(R.id.pc_money_placement) LinearLayout vMoneyPlacement;
	@InjectView(R.id.pc_money_summ) EditText vMoneySumm;
	@InjectView(R.id.pc_continue) View vContinue;

	/**
	 * Created in onActivityCreated. Every worker thread reads it through this field, so no job may
	 * start before then.
	 */
	c_2 acquiring;

	public static BaseViewFragment newInstance() {
		return new FPayCard().withViewId(R.layout.f_pay_card);
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		c_2.a(false);
		acquiring = new c_2(
			AppConfig.terminalKey,
			AppConfig.password,
			AppConfig.publicKey
		);
		setToolbar(vToolbar, true, getString(R.string.bank_card));
		vToolbar.updateHeader(true, getString(R.string.bank_card));
		getWorkActivity().showProgress();
		loadCards();
	}

	/**
	 * Holds one item per row in vCardList, in the same order. showCards rebuilds it and
	 * CardDeleteClickListener shrinks it.
	 */
	ArrayList<CardItem> cardItems = new ArrayList<>();

	public void loadCards() {
		new CardListLoader(this).start();
	}

	/**
	 * Runs on the UI thread. A null or empty array leaves the list empty and hides Continue.
	 * Otherwise, for example, three cards give three rows with the marker shown on index 0.
	 */
	void showCards(e[] cl) {
		getWorkActivity().hideProgress();
		vCardList.removeAllViews();
		cardItems.clear();
		if (cl == null || cl.length == 0) { vContinue.setVisibility(View.GONE); return; }
		final LayoutInflater inflater = LayoutInflater.from(vCardList.getContext());
		for (final e card : cl) {
			final View v = inflater.inflate(R.layout.i_pay_card, vCardList, false);
			((TextView) v.findViewById(R.id.ipc_name)).setText(card.a());
			ImageView garbage = (ImageView) v.findViewById(R.id.ipc_garbage);
			garbage.setImageResource(ThemeColors.resolveColorId(R.drawable.garbage, R.drawable.garbage_n));
			vCardList.addView(v);
			final View selectedView = v.findViewById(R.id.ipc_selected);
			final CardItem cardItem = new CardItem(card, v, selectedView);
			cardItems.add(cardItem);
			// Each listener captures this row's view, item and e value, so a delete removes
			// exactly this row.
			garbage.setOnClickListener(new CardDeleteClickListener(this, v, cardItem, card));
			v.setOnClickListener(new CardSelectClickListener(this, selectedView));
		}
		// cardItems is non-empty here because the empty case returned above.
		cardItems.get(0).selectedView.setVisibility(View.VISIBLE);
		vContinue.setVisibility(View.VISIBLE);
	}

	/**
	 * Progress is hidden when CardRemoveThread's reload reaches showCards.
	 */
	void deleteCard(final e card) {
		getWorkActivity().showProgress();
		new CardRemoveThread(this, card).start();
	}

	@OnClick(R.id.pc_addcard)
	public void onAddCardClicked() {
		// Uses the same AppConfig credentials, a fresh order id and the worker tag, and starts the
		// form with request code 4528, which handleActivityResult matches.
		PayFormActivity
			.a(AppConfig.terminalKey, AppConfig.password, AppConfig.publicKey)
			.a(getOrderId(), aj.a(1L), "Тестовое списание суммы", "Для проверки подлинности карты мы спишем и зачислим на ваш счет в службе такси 1Р", null, null, true, true)
			.a(getWorkerTag())
			.a(getActivity(), 4528);
	}

	/**
	 * The first tap with a selected card only reveals the amount panel. A tap while the panel is
	 * visible parses vMoneySumm and pays. With no marker visible it falls back to adding a card.
	 */
	@OnClick(R.id.pc_continue) public void onContinueClicked() {
		if (cardItems.size() == 0) return;
		e card = null;
		for (CardItem cardItem : cardItems)
			if (cardItem.selectedView.getVisibility() == View.VISIBLE) { card = cardItem.cardInfo; break; }
		if (card == null) { onAddCardClicked(); return; }
		if (vMoneyPlacement.getVisibility() == View.VISIBLE) {
			// An empty field counts as 0 and is rejected below, while "150.5" passes as 150.5.
			double summ = Double.parseDouble(vMoneySumm.getText().toString().length() == 0 ? "0" : vMoneySumm.getText().toString());
			if (summ <= 0) { postToast("Задайте сумму"); return; }
			makePayment(summ, card);
		} else vMoneyPlacement.setVisibility(View.VISIBLE);
	}

	/**
	 * Yields a new id on each call, for example time 1000 and contact "+7123" give "1000:7123".
	 */
	public String getOrderId() {
		String tr = ServiceLocator.getDriverStore().contacts.get(0).value.replace("+", "");
		Log.d("conta", "tr=" + System.currentTimeMillis() + ":" + tr);
		return System.currentTimeMillis() + ":" + tr;
	}

	private void makePayment(final double summ, final e card) {
		getWorkActivity().showProgress();
		new PaymentThread(this, summ, card).start();
	}

	/**
	 * Both result dialogs close the screen through onBackPressed when OK is tapped.
	 */
	void showFailureDialog() {
		new AlertDialog.Builder(getActivity())
			.setIcon(R.drawable.ic_failure)
			.setTitle("Ошибка проведения платежа")
			.setPositiveButton(android.R.string.ok, new FailureDialogClickListener(this))
			.show();
	}

	void showSuccessDialog() {
		new AlertDialog.Builder(getActivity())
			.setIcon(R.drawable.ic_success)
			.setTitle("Платеж успешно проведен")
			.setPositiveButton(android.R.string.ok, new SuccessDialogClickListener(this))
			.show();
	}

	/**
	 * Loading, deleting, paying and the pay form all use this tag, for example employeeId 42 gives
	 * "worker_42".
	 */
	final String getWorkerTag() {
		return "worker_" + ServiceLocator.getDriverStore().employeeId;
	}

	/**
	 * Back first collapses the amount panel and returns true. Only when the panel is hidden does
	 * the base class decide.
	 */
	@Override public boolean isBackEnabled() {
		boolean r = false;
		if (vMoneyPlacement.getVisibility() == View.VISIBLE) {
			vMoneyPlacement.setVisibility(View.GONE);
			r = true;
		} else r = super.isBackEnabled();
		return r;
	}

	@Override public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 4528:
			PayFormActivity.a(resultCode, data, new PaymentCallback(this));
			break;
		}
	}
}
