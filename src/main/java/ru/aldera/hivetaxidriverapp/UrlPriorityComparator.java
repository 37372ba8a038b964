/*
 * Orders central-server URL entries so that a higher prio value sorts first.
 * CentralConnectionsCallback uses it to rank hosts before they become the selector's list.
 */
package ru.aldera.hivetaxidriverapp;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult;

class UrlPriorityComparator implements Comparator<CentralConnectionsResult.URL> {

    final CentralConnectionsCallback owner;

    UrlPriorityComparator(CentralConnectionsCallback owner) {
        this.owner = owner;
    }

    @Override
    public int compare(CentralConnectionsResult.URL lhs, CentralConnectionsResult.URL rhs) {
        return comparePriority(lhs, rhs);
    }

    // Higher priority comes first
    public int comparePriority(CentralConnectionsResult.URL lhs, CentralConnectionsResult.URL rhs) {

        // For example, prio 5 against 3 gives -1, so the entry with 5 is placed earlier; equal
        // values give 0 and keep their relative order.
        return lhs.prio > rhs.prio ? -1 : (lhs.prio < rhs.prio ? 1 : 0);

    }
}
