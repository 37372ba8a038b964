/*
 * Collects the starting parameters of a taximeter run and turns them into the first computed
 * state. Each setter overwrites one field and returns the same builder, so calls can be chained in
 * any order before build. The cost, correction, tracker and idle setters reject null when they are
 * called. build looks up the inclusion for the chosen starting geolocation and assembles a state
 * with an empty explanation list, a zero total and a non-final flag. It passes that state once
 * through the fsm with an empty input and returns the fsm's result, repeating all of this on every
 * call.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.EmptyInput;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.TaximeterFsm;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.TaximeterFsmStateBuilder;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.ValueFixed;
import com.aldera.lib.tariff.ValuePercent;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static com.aldera.lib.tariff.util.Objects.requireNotNull;

/**
 * Implementation of ${@link TaximeterFsmStateBuilder} interface
 */
final class TaximeterFsmStateBuilderImpl implements TaximeterFsmStateBuilder {
  private long initialGeolocationId;
  private BigDecimal submissionCost = BigDecimal.ZERO;
  private BigDecimal submissionPathCost = BigDecimal.ZERO;
  private BigDecimal transferFinal = BigDecimal.ZERO;
  private BigDecimal transferThrough = BigDecimal.ZERO;
  private Option<BigDecimal> bonusValue = Option.none();
  private Option<Value> discount = Option.none();
  /**
   * Stored as (cost, duration), which is the reverse of the setUpIdleBeforeSeat parameter order;
   * it stays none until that setter is called.
   */
  private Option<Tuple<BigDecimal, BigDecimal>> idleBeforeSeat = Option.none();
  private int additionalAddressCount = 0;
  private BigDecimal dispatcherCorrection = BigDecimal.ZERO;
  private BigDecimal driverCorrection = BigDecimal.ZERO;
  /**
   * Defaults to a fresh, empty tracker and is replaced only through setUpInitialTrack, which
   * rejects null.
   */
  private TaximeterTracker initialTracker = new TaximeterTracker();
  /**
   * Mutable and owned by this builder; build hands out an unmodifiable view backed by this same
   * set, and a repeated optionId collapses into one entry.
   */
  private Set<Long> options = new HashSet<>();
  private final Function<Long, TaximeterInclusion> initialInclusion;
  private final TaximeterFsm fsm;

  /**
   * The geolocation id given here is only a default: the inclusion function is not called until
   * build, so a later setUpInitialGeolocation decides which inclusion is used.
   */
  TaximeterFsmStateBuilderImpl(
    long initialGeolocationId,
    Function<Long, TaximeterInclusion> initialInclusion,
    TaximeterFsm fsm
  ) {
    this.initialInclusion = initialInclusion;
    this.fsm = fsm;
    this.initialGeolocationId = initialGeolocationId;
  }

  @Override
  public TaximeterFsmStateBuilder setUpInitialGeolocation(long initialGeolocationId) {
    this.initialGeolocationId = initialGeolocationId;
    return this;
  }

  @Override
  public TaximeterFsmState build() {
    TaximeterInclusion inclusion = initialInclusion.apply(initialGeolocationId);
    // The last argument, seekIdle, is true only when the looked-up inclusion is an
    // InclusionDistanceOnly.
    TaximeterFsmStateImpl state = new TaximeterFsmStateImpl(
      Collections.<ExplanationItem>emptyList(),
      initialTracker,
      inclusion,
      BigDecimal.ZERO,
      submissionCost,
      submissionPathCost,
      transferFinal,
      transferThrough,
      dispatcherCorrection,
      driverCorrection,
      bonusValue,
      discount,
      idleBeforeSeat,
      Collections.unmodifiableSet(options),
      initialGeolocationId,
      additionalAddressCount,
      false,
      inclusion instanceof InclusionDistanceOnly
    );
    // The raw state is never returned directly; callers receive the fsm's output for an empty
    // input.
    return fsm.apply(state, EmptyInput.getInstance());
  }

  @Override
  public TaximeterFsmStateBuilder setUpSubmissionBaseCost(BigDecimal cost) {
    this.submissionCost = requireNotNull(cost, "Submission cost must be not null");
    return this;
  }

  @Override
  public TaximeterFsmStateBuilder setUpSubmissionPathCost(BigDecimal cost) {
    this.submissionPathCost = requireNotNull(cost, "Submission path cost must be not null");
    return this;
  }

  @Override
  public TaximeterFsmStateBuilder setUpTransferFinalCost(BigDecimal cost) {
    this.transferFinal = requireNotNull(cost, "Transfer's `final` part value can-not be null");
    return this;
  }

  @Override
  public TaximeterFsmStateBuilder setUpTransferThroughCost(BigDecimal cost) {
    this.transferThrough = requireNotNull(cost, "Transfer's `through` part value can-not be null");
    return this;
  }

  @Override
  public TaximeterFsmStateBuilder setUpBonus(BigDecimal bonus) {
    // Unlike the cost setters there is no null check here; the argument goes straight to
    // Option.create.
    this.bonusValue = Option.create(bonus);
    return this;
  }

  @Override
  public TaximeterFsmStateBuilder setUpDiscountFixed(BigDecimal amount) {
    // Fixed and percent discounts share one field, so whichever of the two setters is called last
    // wins.
    this.discount = Option.create(amount).map(new Function<BigDecimal, Value>() {
      @Override
      public Value apply(BigDecimal fixed) {
        return new ValueFixed(fixed);
      }
    });
    return this;
  }

  @Override
  public TaximeterFsmStateBuilder setUpDiscountPercent(BigDecimal amount) {
    this.discount = Option.create(amount).map(new Function<BigDecimal, Value>() {
      @Override
      public Value apply(BigDecimal percent) {
        return new ValuePercent(percent);
      }
    });
    return this;
  }

  @Override
  public TaximeterFsmStateBuilder setUpAdditionalAddressCount(int additionalAddressCount) {
    // Zero is accepted, while a call with -1 throws and leaves the stored count unchanged.
    if (additionalAddressCount < 0) {
      throw new IllegalArgumentException("Address count can not be less than 0");
    }
    this.additionalAddressCount = additionalAddressCount;
    return this;
  }

  @Override
  public TaximeterFsmStateBuilder setUpDispatcherCorrection(BigDecimal correction) {
    this.dispatcherCorrection = requireNotNull(correction, "Dispatcher correction value cannot be null");
    return this;
  }

  @Override
  public TaximeterFsmStateBuilder setUpDriverCorrection(BigDecimal correction) {
    this.driverCorrection = requireNotNull(correction, "Dispatcher correction value cannot be null");
    return this;
  }

  @Override
  public TaximeterFsmStateBuilder setUpInitialTrack(TaximeterTracker tracker) {
    this.initialTracker = requireNotNull(tracker, "Initial tracker value can not be null");
    return this;
  }

  @Override
  public TaximeterFsmStateBuilder setUpIdleBeforeSeat(BigDecimal idleDuration, BigDecimal idleCost) {
    // Both values are checked before the tuple is built, so a null argument leaves the previous
    // idle setting in place.
    this.idleBeforeSeat = Option.create(
      Tuple.create(
        requireNotNull(idleCost, "Given idle cost value must be not null"),
        requireNotNull(idleDuration, "Given idle duration (minutes) must be not null")
      )
    );
    return this;
  }

  @Override
  public TaximeterFsmStateBuilder setUpOption(long optionId) {
    this.options.add(optionId);
    return this;
  }
}
