/*
 * Drives a taximeter run as a series of states, and no method here writes to a state it is given.
 * Each method returns either that same state or one rebuilt from it and run through the fsm. A
 * changed setting rebuilds the state with that one field replaced and runs the fsm with an empty
 * input, while track data is fed to the fsm as inputs. Operations that would change nothing, such
 * as adding an option already present or tracking zero idle time, return the given state without
 * invoking the fsm. newInitialStateBuilder produces the builder for the first state.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.EmptyInput;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsm;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.TaximeterFsmStateBuilder;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.builtin.BuiltInTrackDataInput;
import com.aldera.lib.tariff.builtin.BuiltInTrackIdleInput;
import com.aldera.lib.tariff.functional.Function;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of ${@link Taximeter} interface
 */
final class TaximeterImpl implements Taximeter {
  private final Function<Long, TaximeterInclusion> inclusionInference;
  private final TaximeterFsm fsm;
  /**
   * The default starting geolocation handed to each new builder, which the builder can override.
   */
  private final long mainGeolocationId;

  TaximeterImpl(Function<Long, TaximeterInclusion> inclusionInference, TaximeterFsm fsm, long mainGeolocationId) {
    this.inclusionInference = inclusionInference;
    this.fsm = fsm;
    this.mainGeolocationId = mainGeolocationId;
  }

  @Override
  public TaximeterFsmStateBuilder newInitialStateBuilder() {
    return new TaximeterFsmStateBuilderImpl(mainGeolocationId, inclusionInference, fsm);
  }

  @Override
  public TaximeterFsmState updateDriverCorrection(TaximeterFsmState state, BigDecimal correction) {
    // Every other field, the current total and explanations included, is copied as is; the fsm
    // pass with an empty input that follows is what reacts to the new value.
    TaximeterFsmStateImpl newState = new TaximeterFsmStateImpl(
      state.getExplanations(),
      state.getTracker(),
      state.getInclusion(),
      state.getTotalAmount(),
      state.getSubmissionBaseCost(),
      state.getSubmissionPathCost(),
      state.getTransferFinal(),
      state.getTransferThrough(),
      state.getDispatcherCorrection(),
      correction,
      state.getBonus(),
      state.getDiscount(),
      state.getIdleBeforeSeat(),
      state.getOptions(),
      state.getInitialGeolocationId(),
      state.getAdditionalAddresses(),
      state.isFinal(),
      state.seekIdle()
    );
    return fsm.apply(newState, EmptyInput.getInstance());
  }

  @Override
  public TaximeterFsmState removeDriverCorrection(TaximeterFsmState state) {
    // Zero stands for no correction, so removal reuses the update path and still reruns the fsm.
    return updateDriverCorrection(state, BigDecimal.ZERO);
  }

  @Override
  public TaximeterFsmState addAdditionalAddress(TaximeterFsmState state) {
    return updateAdditionalAddressCount(state, state.getAdditionalAddresses() + 1);
  }

  @Override
  public TaximeterFsmState removeAdditionalAddress(TaximeterFsmState state) {
    int count = state.getAdditionalAddresses() - 1;
    // With a count of 0 this gives -1, and the same state comes back without an fsm pass; a count
    // of 2 rebuilds the state with 1.
    return count >= 0 ? updateAdditionalAddressCount(state, count) : state;
  }

  private TaximeterFsmState updateAdditionalAddressCount(TaximeterFsmState state, int count) {
    TaximeterFsmStateImpl newState = new TaximeterFsmStateImpl(
      state.getExplanations(),
      state.getTracker(),
      state.getInclusion(),
      state.getTotalAmount(),
      state.getSubmissionBaseCost(),
      state.getSubmissionPathCost(),
      state.getTransferFinal(),
      state.getTransferThrough(),
      state.getDispatcherCorrection(),
      state.getDriverCorrection(),
      state.getBonus(),
      state.getDiscount(),
      state.getIdleBeforeSeat(),
      state.getOptions(),
      state.getInitialGeolocationId(),
      count,
      state.isFinal(),
      state.seekIdle()
    );
    return fsm.apply(newState, EmptyInput.getInstance());
  }

  @Override
  public TaximeterFsmState addOption(TaximeterFsmState state, long optionId) {
    // The state's option set is copied so the old state is left untouched; set.add returns false
    // for an id already present, and then the original state is returned and the fsm is skipped.
    Set<Long> set = new HashSet<>();
    set.addAll(state.getOptions());
    return set.add(optionId) ? updateOptions(state, set) : state;
  }

  @Override
  public TaximeterFsmState removeOption(TaximeterFsmState state, long optionId) {
    Set<Long> set = new HashSet<>();
    set.addAll(state.getOptions());
    return set.remove(optionId) ? updateOptions(state, set) : state;
  }

  private TaximeterFsmState updateOptions(TaximeterFsmState state, Set<Long> set) {
    // The copied set is wrapped read-only and no other reference to it is kept, so the new state's
    // options cannot be altered afterwards.
    TaximeterFsmStateImpl newState = new TaximeterFsmStateImpl(
      state.getExplanations(),
      state.getTracker(),
      state.getInclusion(),
      state.getTotalAmount(),
      state.getSubmissionBaseCost(),
      state.getSubmissionPathCost(),
      state.getTransferFinal(),
      state.getTransferThrough(),
      state.getDispatcherCorrection(),
      state.getDriverCorrection(),
      state.getBonus(),
      state.getDiscount(),
      state.getIdleBeforeSeat(),
      Collections.unmodifiableSet(set),
      state.getInitialGeolocationId(),
      state.getAdditionalAddresses(),
      state.isFinal(),
      state.seekIdle()
    );
    return fsm.apply(newState, EmptyInput.getInstance());
  }

  @Override
  public TaximeterFsmState trackIdle(TaximeterFsmState state, long duration) {
    // A duration of 0 or any negative value returns the given state as is; a positive duration
    // goes to the fsm as a built-in idle input.
    return duration > 0L ? fsm.apply(state, BuiltInTrackIdleInput.create(duration)) : state;
  }

  @Override
  public TaximeterFsmState updateTrack(TaximeterFsmState state, TaximeterTracker tracker) {
    // The tracker's first geolocation becomes the starting geolocation; when the tracker has none,
    // the state's current initial geolocation is kept.
    Long initialId = tracker.findFirstGeolocationId().getOrElse(state.getInitialGeolocationId());
    // The computation restarts from an empty tracker and no explanations, with the inclusion
    // looked up again for that geolocation; the other fields, the current total among them, are
    // copied.
    TaximeterFsmState newState = new TaximeterFsmStateImpl(
      Collections.<ExplanationItem>emptyList(),
      new TaximeterTracker(),
      inclusionInference.apply(initialId),
      state.getTotalAmount(),
      state.getSubmissionBaseCost(),
      state.getSubmissionPathCost(),
      state.getTransferFinal(),
      state.getTransferThrough(),
      state.getDispatcherCorrection(),
      state.getDriverCorrection(),
      state.getBonus(),
      state.getDiscount(),
      state.getIdleBeforeSeat(),
      state.getOptions(),
      initialId,
      state.getAdditionalAddresses(),
      state.isFinal(),
      state.seekIdle()
    );
    // Each input of the given tracker is replayed in iteration order, with every fsm output
    // feeding the next call, and a final empty input closes the pass.
    for (TrackInput e : tracker) {
      newState = fsm.apply(newState, e);
    }
    return fsm.apply(newState, EmptyInput.getInstance());
  }

  @Override
  public TaximeterFsmState trackDistanceAndTime(
    TaximeterFsmState state,
    long distanceAccounted,
    long distanceTotal,
    long durationAccounted,
    long durationTotal
  ) {
    // This overload accounts the input to geolocation 0.
    return trackDistanceAndTime(state, 0L, distanceAccounted, distanceTotal, durationAccounted, durationTotal);
  }

  @Override
  public TaximeterFsmState trackDistanceAndTime(
    TaximeterFsmState state,
    long geolocationId,
    long distanceAccounted,
    long distanceTotal,
    long durationAccounted,
    long durationTotal
  ) {
    TrackInput input = BuiltInTrackDataInput.create(
      geolocationId,
      distanceAccounted,
      distanceTotal,
      durationAccounted,
      durationTotal
    );
    // An input that reports itself empty is dropped, and the same state is returned without an fsm
    // pass.
    return !input.isEmpty() ? fsm.apply(state, input) : state;
  }
}
