// Stand-in for the Tinkoff acquiring SDK: c_2, cards per customer key and payments kept in memory.
package ru.tinkoff.acquiring.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 {

	static boolean debug;
	// The card a payer offers and the bank accepts; null (the default) leaves every charge unpaid.
	static String acceptedCard;
	/**
	 * Cards and payments live in static memory shared by every instance and vanish with the
	 * process, whereas the SDK gets them from the bank.
	 */
	static final Map<String, List<e>> cards = new HashMap<>();
	static final Map<Long, Payment> payments = new HashMap<>();
	static long lastId;

	final String terminalKey;
	final String password;
	final String publicKey;

	static class Payment {
		final String terminalKey;
		final aj amount;
		final String orderId;
		final String customerKey;
		final String description;
		final String title;
		final boolean recurrent;
		String status = "NEW";

		Payment(String terminalKey, aj amount, String orderId, String customerKey, String description, String title, boolean recurrent) {
			this.terminalKey = terminalKey;
			this.amount = amount;
			this.orderId = orderId;
			this.customerKey = customerKey;
			this.description = description;
			this.title = title;
			this.recurrent = recurrent;
		}
	}

	/**
	 * The password and public key are only stored; nothing is signed, encrypted or sent, unlike
	 * the SDK, whose calls go to the bank's API.
	 */
	public c_2(String terminalKey, String password, String publicKey) {
		this.terminalKey = terminalKey;
		this.password = password;
		this.publicKey = publicKey;
	}

	public static void a(boolean debug) {
		c_2.debug = debug;
	}

	/** A test's own call: the card number the bank accepts from now on (null: unpaid again). */
	public static synchronized void setAcceptedCard(String cardNumber) {
		acceptedCard = cardNumber;
	}

	public e[] a(String customerKey) {
		synchronized (c_2.class) {
			List<e> list = cards.get(customerKey);
			return list == null ? new e[0] : list.toArray(new e[0]);
		}
	}

	public boolean a(String customerKey, String cardId) {
		synchronized (c_2.class) {
			List<e> list = cards.get(customerKey);
			if (list == null) return false;
			for (e card : list)
				if (card.cardId.equals(cardId)) return list.remove(card);
			return false;
		}
	}

	public long a(aj amount, String orderId, String customerKey, String description, String payFormTitle, boolean recurrent) {
		if (amount == null || amount.coins <= 0) throw new IllegalArgumentException("amount must be positive");
		synchronized (c_2.class) {
			payments.put(++lastId, new Payment(terminalKey, amount, orderId, customerKey, description, payFormTitle, recurrent));
			return lastId;
		}
	}

	public void a(long paymentId, long rebillId) {
		synchronized (c_2.class) {
			Payment p = payments.get(paymentId);
			if (p == null || !"NEW".equals(p.status)) throw new IllegalStateException("no new payment " + paymentId);
			e card = null;
			List<e> list = cards.get(p.customerKey);
			if (list != null)
				for (e c : list) if (c.rebillId.equals(String.valueOf(rebillId))) card = c;
			if (card == null || acceptedCard == null) {
				p.status = "REJECTED";
				throw new IllegalStateException("charge rejected");
			}
			p.status = "CONFIRMED";
		}
	}

	/** The pay form's work: pays with the accepted card and, for a recurrent payment, saves it for the customer. */
	long pay(aj amount, String orderId, String customerKey, String description, String title, boolean recurrent) {
		long paymentId = a(amount, orderId, customerKey, description, title, recurrent);
		synchronized (c_2.class) {
			Payment p = payments.get(paymentId);
			if (acceptedCard == null) {
				p.status = "CANCELED";
				return -1;
			}
			p.status = "CONFIRMED";
			if (recurrent && customerKey != null) {
				List<e> list = cards.get(customerKey);
				if (list == null) cards.put(customerKey, list = new ArrayList<>());
				String pan = acceptedCard.replace(" ", "");
				String masked = pan.length() > 10 ? pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4) : pan;
				list.add(new e(masked, String.valueOf(++lastId), String.valueOf(++lastId)));
			}
			return paymentId;
		}
	}
}
