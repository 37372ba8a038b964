/*
 * Carries a list of WS_ReportDriverPayments together with an int id, both public fields that the
 * constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;

public class BusReportPaymentCome {
    public List<WS_ReportDriverPayments> report;
    public int id;

    public BusReportPaymentCome(List<WS_ReportDriverPayments> report, int id) {
        this.report = report;
        this.id = id;
    }
}
