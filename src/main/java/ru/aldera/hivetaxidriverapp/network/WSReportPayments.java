/*
 * Requests the driver's payment report rows for a from/to range and delivers them with the reply's
 * id. from and to are sent as the caller's strings, unparsed. The reply's list is parsed into
 * WS_ReportDriverPayments items, and handle() posts it with the inherited id field.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusReportPaymentCome;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;

/**
 * "Report.payments": the driver's ledger rows between two ISO 8601 times. request() returns the
 * request id, which the reply carries on, so a screen can drop answers to older requests.
 */
public class WSReportPayments extends WSMessage {

    @SerializedName("result")
    List<WS_ReportDriverPayments> result;

    public static int request(String from, String to) {
        // Returns the id field of whatever sendRequest returns. Callers keep it to compare with
        // the id posted in BusReportPaymentCome.
        return ServiceLocator.getWsConnector().sendRequest(new Request(from, to)).id;
    }

    @Override
    public void handle() {
        super.handle();

        // Only a null list is dropped. An empty list still counts and is posted, so "no rows"
        // differs from "no answer".
        if (result != null)
            App.bus.post(new BusReportPaymentCome(result, id));
    }

    public static class Request extends WSRequest {
        public Request(String from, String to) {
            super("Report.payments");
            this.params = new RParams(from, to);
        }

        public static class RParams extends WSRequest$Params {
            @SerializedName("from")
            String from;

            @SerializedName("to")
            String to;

            public RParams(String from, String to) {
                this.from = from;
                this.to = to;
            }
        }

        @Override
        public Class getHandlerClass() {
            return WSReportPayments.class;
        }
    }
}
