/*
 * An inclusion maps a track input to a pair: the next inclusion and a list of resulting track
 * inputs.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.io.Serializable;
import java.util.List;

public interface TaximeterInclusion extends Function<TrackInput, Tuple<TaximeterInclusion, List<TrackInput>>>, Serializable {

    boolean isEmpty();

}
