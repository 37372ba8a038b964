/*
 * Holds one snapshot of a taximeter computation: tariff inputs, corrections, options, the track
 * and the running total with its explanations. The builder assembles the first one from its own
 * fields, and TaximeterImpl makes new ones by copying an existing state with some fields replaced.
 * Both then hand the instance to the fsm, whose result is what callers keep. Fields are final, but
 * the list, set and tracker are stored by reference, so the snapshot stays fixed only while those
 * objects are not changed elsewhere. equals and hashCode cover all eighteen fields.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

/**
 * Implementation of ${@link TaximeterFsmState} interface
 */
final class TaximeterFsmStateImpl implements TaximeterFsmState {
  /**
   * Explanations of the running total; the builder and updateTrack both start this as an empty
   * list.
   */
  private final List<ExplanationItem> explanations;
  private final TaximeterTracker track;
  private final TaximeterInclusion inclusionFsm;
  /**
   * Running amount; the builder starts it at zero, and TaximeterImpl never computes it itself but
   * copies the previous value into each rebuilt state before the fsm runs.
   */
  private final BigDecimal totalAmount;
  private final BigDecimal submissionBaseCost;
  private final BigDecimal submissionPathCost;
  private final BigDecimal transferFinal;
  private final BigDecimal transferThrough;
  private final BigDecimal dispatcherCorrection;
  private final BigDecimal driverCorrection;
  private final Option<BigDecimal> bonus;
  private final Option<Value> discount;
  /**
   * A (cost, duration) pair in the order the builder stores it; none when no idle before seating
   * was set.
   */
  private final Option<Tuple<BigDecimal, BigDecimal>> idleBeforeSeat;
  /**
   * Option ids; the builder and updateOptions store unmodifiable views here, while other callers
   * may pass any Set.
   */
  private final Set<Long> options;
  private final long initialGeolocationId;
  private final int additionalAddresses;
  /**
   * The builder constructs its raw state with false, and TaximeterImpl copies the value unchanged.
   */
  private final boolean isFinal;
  /**
   * The builder sets this to true only for a distance-only inclusion, and TaximeterImpl copies it
   * unchanged.
   */
  private final boolean seekIdle;

  /**
   * Performs no checks or copies; every object argument must be non-null, since equals and
   * hashCode call methods on them.
   */
  TaximeterFsmStateImpl(
    List<ExplanationItem> explanations,
    TaximeterTracker track,
    TaximeterInclusion inclusionFsm,
    BigDecimal totalAmount,
    BigDecimal submissionBaseCost,
    BigDecimal submissionPathCost,
    BigDecimal transferFinal,
    BigDecimal transferThrough,
    BigDecimal dispatcherCorrection,
    BigDecimal driverCorrection,
    Option<BigDecimal> bonus,
    Option<Value> discount,
    Option<Tuple<BigDecimal, BigDecimal>> idleBeforeSeat,
    Set<Long> options,
    long initialGeolocationId,
    int additionalAddresses,
    boolean isFinal,
    boolean seekIdle
  ) {
    this.explanations = explanations;
    this.track = track;
    this.inclusionFsm = inclusionFsm;
    this.totalAmount = totalAmount;
    this.submissionBaseCost = submissionBaseCost;
    this.submissionPathCost = submissionPathCost;
    this.transferFinal = transferFinal;
    this.transferThrough = transferThrough;
    this.dispatcherCorrection = dispatcherCorrection;
    this.driverCorrection = driverCorrection;
    this.bonus = bonus;
    this.discount = discount;
    this.idleBeforeSeat = idleBeforeSeat;
    this.options = options;
    this.initialGeolocationId = initialGeolocationId;
    this.additionalAddresses = additionalAddresses;
    this.isFinal = isFinal;
    this.seekIdle = seekIdle;
  }

  @Override
  public List<ExplanationItem> getExplanations() {
    return explanations;
  }

  @Override
  public TaximeterTracker getTracker() {
    return track;
  }

  @Override
  public TaximeterInclusion getInclusion() {
    return inclusionFsm;
  }

  @Override
  public BigDecimal getSubmissionBaseCost() {
    return submissionBaseCost;
  }

  @Override
  public BigDecimal getSubmissionPathCost() {
    return submissionPathCost;
  }

  @Override
  public Option<BigDecimal> getBonus() {
    return bonus;
  }

  @Override
  public BigDecimal getDispatcherCorrection() {
    return dispatcherCorrection;
  }

  @Override
  public BigDecimal getDriverCorrection() {
    return driverCorrection;
  }

  @Override
  public Option<Value> getDiscount() {
    return discount;
  }

  @Override
  public Set<Long> getOptions() {
    return options;
  }

  @Override
  public boolean seekIdle() {
    return seekIdle;
  }

  @Override
  public boolean isFinal() {
    return isFinal;
  }

  @Override
  public BigDecimal getTotalAmount() {
    return totalAmount;
  }

  @Override
  public int getAdditionalAddresses() {
    return additionalAddresses;
  }

  @Override
  public long getInitialGeolocationId() {
    return initialGeolocationId;
  }

  @Override
  public BigDecimal getTransferFinal() {
    return transferFinal;
  }

  @Override
  public BigDecimal getTransferThrough() {
    return transferThrough;
  }

  @Override
  public Option<Tuple<BigDecimal, BigDecimal>> getIdleBeforeSeat() {
    return idleBeforeSeat;
  }

  @Override
  public String toString() {
    // Prints all eighteen fields in declaration order, using each object's own toString.
    return "TaximeterFsmStateImpl{" +
      "explanations=" + explanations +
      ", track=" + track +
      ", inclusionFsm=" + inclusionFsm +
      ", totalAmount=" + totalAmount +
      ", submissionBaseCost=" + submissionBaseCost +
      ", submissionPathCost=" + submissionPathCost +
      ", transferFinal=" + transferFinal +
      ", transferThrough=" + transferThrough +
      ", dispatcherCorrection=" + dispatcherCorrection +
      ", driverCorrection=" + driverCorrection +
      ", bonus=" + bonus +
      ", discount=" + discount +
      ", idleBeforeSeat=" + idleBeforeSeat +
      ", options=" + options +
      ", initialGeolocationId=" + initialGeolocationId +
      ", additionalAddresses=" + additionalAddresses +
      ", isFinal=" + isFinal +
      ", seekIdle=" + seekIdle +
      '}';
  }

  @Override
  public boolean equals(Object o) {
    // result starts true and each && short-circuits, so after the first mismatching field the
    // remaining comparisons are skipped; a null argument fails the instanceof test and yields
    // false.
    boolean result = true;
    if (this == o) {
      result = true;
    } else if (o instanceof TaximeterFsmStateImpl == false) {
      result = false;
    } else {
      TaximeterFsmStateImpl that = (TaximeterFsmStateImpl) o;
      result = result && getInitialGeolocationId() == that.getInitialGeolocationId();
      result = result && getAdditionalAddresses() == that.getAdditionalAddresses();
      result = result && isFinal() == that.isFinal();
      result = result && seekIdle == that.seekIdle;
      result = result && getExplanations().equals(that.getExplanations());
      result = result && track.equals(that.track);
      result = result && inclusionFsm.equals(that.inclusionFsm);
      // BigDecimal.equals is scale-sensitive, so a total of 1.0 does not equal 1.00 and two states
      // that differ only in scale compare unequal.
      result = result && getTotalAmount().equals(that.getTotalAmount());
      result = result && getSubmissionBaseCost().equals(that.getSubmissionBaseCost());
      result = result && getSubmissionPathCost().equals(that.getSubmissionPathCost());
      result = result && getTransferFinal().equals(that.getTransferFinal());
      result = result && getTransferThrough().equals(that.getTransferThrough());
      result = result && getDispatcherCorrection().equals(that.getDispatcherCorrection());
      result = result && getDriverCorrection().equals(that.getDriverCorrection());
      result = result && getBonus().equals(that.getBonus());
      result = result && getDiscount().equals(that.getDiscount());
      result = result && getIdleBeforeSeat().equals(that.getIdleBeforeSeat());
      result = result && getOptions().equals(that.getOptions());
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Combines the same eighteen fields as equals with the usual multiply-by-31 scheme, so equal
    // states get equal hashes; BigDecimal.hashCode also depends on scale, which keeps it
    // consistent with equals.
    int result = getExplanations().hashCode();
    result = 31 * result + track.hashCode();
    result = 31 * result + inclusionFsm.hashCode();
    result = 31 * result + getTotalAmount().hashCode();
    result = 31 * result + getSubmissionBaseCost().hashCode();
    result = 31 * result + getSubmissionPathCost().hashCode();
    result = 31 * result + getTransferFinal().hashCode();
    result = 31 * result + getTransferThrough().hashCode();
    result = 31 * result + getDispatcherCorrection().hashCode();
    result = 31 * result + getDriverCorrection().hashCode();
    result = 31 * result + getBonus().hashCode();
    result = 31 * result + getDiscount().hashCode();
    result = 31 * result + getIdleBeforeSeat().hashCode();
    result = 31 * result + getOptions().hashCode();
    // Folds the high 32 bits into the low ones: for an id of 2^32 + 5, the shift gives 1, the XOR
    // gives 2^32 + 4, and the int cast keeps 4.
    result = 31 * result + (int) (getInitialGeolocationId() ^ (getInitialGeolocationId() >>> 32));
    result = 31 * result + getAdditionalAddresses();
    result = 31 * result + (isFinal() ? 1 : 0);
    result = 31 * result + (seekIdle ? 1 : 0);
    return result;
  }
}
