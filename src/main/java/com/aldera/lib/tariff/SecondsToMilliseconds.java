/*
 * Multiplies seconds by 1000 in long arithmetic; overflowing products wrap.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

final class SecondsToMilliseconds implements Function<Long, Long> {

    @Override
    public Long apply(Long seconds) {
        return seconds * Defaults$Math.thousand.longValue();
    }

}
