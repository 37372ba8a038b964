/*
 * A serializable value holding an option id, its name and its Value, with equality and hashing
 * over all three fields.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Value;

import java.io.Serializable;

final class TaximeterOption implements Serializable {
  private final long id;
  private final String name;
  private final Value value;

  public TaximeterOption(long id, String name, Value value) {
    this.id = id;
    this.name = name;
    this.value = value;
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public Value getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    // name and value must be non-null, since equals and hashCode call methods on them; the id is
    // compared first, and a mismatch skips the rest.
    boolean result = true;
    if (this == o) {
      result = true;
    } else if (o instanceof TaximeterOption == false) {
      result = false;
    } else {
      TaximeterOption that = (TaximeterOption) o;
      result = result && id == that.id;
      result = result && name.equals(that.name);
      result = result && value.equals(that.value);
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = (int) (id ^ (id >>> 32));
    result = 31 * result + name.hashCode();
    result = 31 * result + value.hashCode();
    return result;
  }
}
