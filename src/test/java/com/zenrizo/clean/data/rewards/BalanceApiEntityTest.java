package com.zenrizo.clean.data.rewards;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.Moshi;
import com.zenrizo.clean.data.moshi.BigDecimalAdapter;
import org.junit.Test;

/** The balance check: a withdrawal is possible once the confirmed total reaches the minimum. */
public class BalanceApiEntityTest {
  /**
   * BigDecimalAdapter lets the amounts, which arrive as JSON strings, parse as BigDecimal.
   */
  private final Moshi moshi = new Moshi.Builder().add(new BigDecimalAdapter()).build();

  private boolean canWithdraw(String json) throws Exception {
    return new BalanceApiEntityJsonAdapter(moshi).fromJson(json).toDomain();
  }

  private static String breakdown(String total) {
    return "{\"total_amount\":\"" + total + "\",\"superlinks_amount\":null,\"inapp_amount\":\"1.00\"}";
  }

  @Test
  public void confirmedTotalAgainstMinimum() throws Exception {
    String head = "{\"currency\":\"EUR\",\"min_withdrawal_amount\":\"20.00\",\"since_date\":null,";
    // Exactly "20" against a minimum of "20.00" passes. The check therefore includes equality and
    // must not depend on the numbers' scale.
    assertTrue(canWithdraw(head + "\"confirmed\":" + breakdown("20") + ",\"on_hold\":null}"));
    // 19.99 falls short of 20.00 even with 50 on hold.
    assertFalse(canWithdraw(head + "\"confirmed\":" + breakdown("19.99") + ",\"on_hold\":" + breakdown("50") + "}"));
  }

  @Test
  public void missingConfirmedCountsAsZero() throws Exception {
    assertFalse(canWithdraw("{\"currency\":\"EUR\",\"min_withdrawal_amount\":\"0.01\",\"since_date\":null,\"confirmed\":null,\"on_hold\":null}"));
    // With a minimum of "0", a missing confirmed block still passes, since zero reaches zero.
    assertTrue(canWithdraw("{\"currency\":\"EUR\",\"min_withdrawal_amount\":\"0\",\"since_date\":null,\"confirmed\":null,\"on_hold\":null}"));
  }
}
