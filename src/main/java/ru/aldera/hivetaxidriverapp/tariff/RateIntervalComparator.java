/*
 * Orders TariffInterval objects by threshold, smallest first, with equal thresholds comparing as
 * 0. Tariff2 sorts its intervals with it, so its rate lookup and averaging scan them in rising
 * order.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import java.util.Comparator;

class RateIntervalComparator implements Comparator
{
    final Tariff2 tariff;

    RateIntervalComparator(Tariff2 _tariff) { tariff = _tariff; }

    @Override
    public int compare(Object o1, Object o2) {
        return compareThresholds((TariffInterval) o1, (TariffInterval) o2);
    }

    public int compareThresholds(TariffInterval i1, TariffInterval i2) {
        if (i1.threshold < i2.threshold)
            return -1;
        if (i1.threshold > i2.threshold)
            return 1;

        return 0;
    }

}
