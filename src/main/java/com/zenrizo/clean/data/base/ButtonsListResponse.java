package com.zenrizo.clean.data.base;

import app.model.Page;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Paginated list of results, with the next and previous page values, that maps each result
 * to its domain object.
 */
public class ButtonsListResponse<T extends ToDomain<D>, D> implements ToDomain<Page<List<D>>> {

  @SerializedName("results")
  protected List<T> results;

  @SerializedName("next")
  protected String next;
  @SerializedName("previous")
  protected String previous;

  protected ButtonsListResponse(List<T> results, String next, String previous) {
    this.results = results;
    this.next = next;
    this.previous = previous;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing exact runtime classes means a subclass never equals a base instance, even when
    // their fields are equal.
    if (o == null || getClass() != o.getClass()) return false;

    ButtonsListResponse<?, ?> that = (ButtonsListResponse<?, ?>) o;

    if (!results.equals(that.results)) return false;
    if (next != null ? !next.equals(that.next) : that.next != null) return false;
    return previous != null ? previous.equals(that.previous) : that.previous == null;
  }

  @Override public int hashCode() {
    int result = results.hashCode();
    result = 31 * result + (next != null ? next.hashCode() : 0);
    result = 31 * result + (previous != null ? previous.hashCode() : 0);
    return result;
  }

  @Override public String toString() {
    return getClass().getName() + "{" + "next=" + next + ", previous=" + previous + ", results="
        + results + '}';
  }

  @Override public Page<List<D>> toDomain() {
    // Three results yield three domain objects in the same order, and next and previous go into
    // the Page unchanged.
    List<D> listOfDomains = new ArrayList<D>(results.size());
    for (T result : results) {
      listOfDomains.add(result.toDomain());
    }
    return new Page<List<D>>(listOfDomains, next, previous);
  }
}
