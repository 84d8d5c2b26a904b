// Stand-in for the app's backend REST API: rewards from sales, the chart, balance,
// withdrawals, billing information and bills. Amounts follow from the seeded sales.
package backendstub;

import static backendstub.Backend.fail;
import static backendstub.Backend.map;
import static backendstub.Backend.page;
import static backendstub.Backend.route;

import backendstub.Backend.Req;
import backendstub.Store.Bill;
import backendstub.Store.Post;
import backendstub.Store.Sale;
import backendstub.Store.Tag;
import backendstub.Store.User;
import backendstub.Store.Withdrawal;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RewardsApi {
  private RewardsApi() {}

  static void routes() {
    route("GET", "v2/wallets/balance/", r -> balance(r.store, r.requireMe()));
    route("GET", "v2/wallets/total-withdrawals/", r -> {
      User me = r.requireMe();
      double total = 0;
      for (Withdrawal w : r.store.withdrawals) if (w.userId == me.id) total += w.amount;
      return map("currency", currency(r.store, me), "amount", Views.money(total));
    });
    route("GET", "wallets/reward-withdrawals/", r -> {
      User me = r.requireMe();
      List<Withdrawal> list = new ArrayList<>();
      for (Withdrawal w : r.store.withdrawals) if (w.userId == me.id) list.add(w);
      list.sort(Comparator.comparing((Withdrawal w) -> w.date).reversed());
      List<Object> out = new ArrayList<>();
      for (Withdrawal w : list) out.add(map("currency", w.currency, "amount", Views.money(w.amount), "date", w.date, "bill_url", r.store.url(w.billUrl)));
      return page(r, out, 20);
    });
    route("POST", "v2/wallets/transactions/", RewardsApi::acceptBill);
    route("GET", "v2/sales/", RewardsApi::salesByPost);
    route("GET", "v1/sales/", RewardsApi::salesByTag);
    route("GET", "v1/sales/chart/", RewardsApi::chart);
    route("GET", "v1/bills/billing-information/", r -> {
      User me = r.requireMe();
      if (me.billingInfo == null) throw fail(404, "not_found", "No billing information yet");
      return me.billingInfo;
    });
    route("PUT", "v1/bills/billing-information/", RewardsApi::setBillingInfo);
    route("POST", "v1/bills/", RewardsApi::createBill);
    route("GET", "v1/bills/{id}/file/", RewardsApi::billFile);
  }

  static String currency(Store s, User u) {
    for (Sale x : s.sales) if (x.userId == u.id) return x.currency;
    return "GBR".equals(u.country) || "GB".equals(u.country) ? "GBP" : "US".equals(u.country) ? "USD" : "EUR";
  }

  private static List<Sale> salesOf(Store s, User u) {
    List<Sale> out = new ArrayList<>();
    for (Sale x : s.sales) if (x.userId == u.id) out.add(x);
    return out;
  }

  private static double withdrawn(Store s, User u) {
    double total = 0;
    for (Withdrawal w : s.withdrawals) if (w.userId == u.id) total += w.amount;
    return total;
  }

  /** total, superlinks, in-app and other amounts of sales in one status. */
  private static Map<String, Object> breakdown(List<Sale> sales, String status, double less) {
    double total = 0, superlinks = 0, inapp = 0, other = 0;
    for (Sale x : sales) {
      if (!x.status.equals(status)) continue;
      total += x.amount;
      if (x.source.equals("superlinks")) superlinks += x.amount;
      else if (x.source.equals("inapp")) inapp += x.amount;
      else other += x.amount;
    }
    // Withdrawals are taken from the confirmed amount, other sources before superlinks.
    double take = Math.min(less, total);
    total -= take;
    double t = Math.min(take, other);
    other -= t;
    take -= t;
    t = Math.min(take, inapp);
    inapp -= t;
    take -= t;
    superlinks -= Math.min(take, superlinks);
    return map("total_amount", Views.money(total), "superlinks_amount", Views.money(superlinks),
        "inapp_amount", Views.money(inapp), "other_amount", Views.money(other));
  }

  static Map<String, Object> balance(Store s, User me) {
    List<Sale> sales = salesOf(s, me);
    String since = null;
    for (Sale x : sales) if (since == null || x.date.compareTo(since) < 0) since = x.date;
    return map("currency", currency(s, me), "min_withdrawal_amount", Views.money(s.seed.minWithdrawal), "since_date", since,
        "confirmed", breakdown(sales, "confirmed", withdrawn(s, me) + pendingBills(s, me)),
        "on_hold", breakdown(sales, "on_hold", 0));
  }

  private static double pendingBills(Store s, User me) {
    double total = 0;
    for (Bill b : s.bills.values()) if (b.userId == me.id && !b.accepted) total += b.amount;
    return total;
  }

  private static double available(Store s, User me) {
    double total = 0;
    for (Sale x : salesOf(s, me)) if (x.status.equals("confirmed")) total += x.amount;
    return total - withdrawn(s, me) - pendingBills(s, me);
  }

  /** Sales in the date span, source and status asked for. */
  private static List<Sale> selected(Req r, User me) {
    List<Sale> out = new ArrayList<>();
    for (Sale x : salesOf(r.store, me)) {
      if (r.q("date_from") != null && x.date.compareTo(r.q("date_from")) < 0) continue;
      if (r.q("date_to") != null && x.date.compareTo(r.q("date_to")) > 0) continue;
      if (r.q("source") != null && !x.source.equals(r.q("source"))) continue;
      if (r.q("status") != null && !x.status.equals(r.q("status"))) continue;
      out.add(x);
    }
    return out;
  }

  /** Rewards per post, each with its confirmed and on-hold breakdown. */
  private static Object salesByPost(Req r) {
    User me = r.requireMe();
    Store s = r.store;
    Map<Long, List<Sale>> byPost = new LinkedHashMap<>();
    for (Sale x : selected(r, me)) {
      Tag t = s.tag(x.tagId);
      if (t != null && s.posts.containsKey(t.postId)) byPost.computeIfAbsent(t.postId, k -> new ArrayList<>()).add(x);
    }
    List<Map.Entry<Long, List<Sale>>> entries = new ArrayList<>(byPost.entrySet());
    entries.sort(Comparator.comparingDouble(e -> -sum(e.getValue())));
    List<Object> out = new ArrayList<>();
    for (Map.Entry<Long, List<Sale>> e : entries) {
      out.add(map("sales", map("confirmed", breakdown(e.getValue(), "confirmed", 0), "on_hold", breakdown(e.getValue(), "on_hold", 0),
          "currency", currency(s, me)), "post", Views.post(s, s.posts.get(e.getKey()), me)));
    }
    return page(r, out, 10);
  }

  private static double sum(List<Sale> sales) {
    double t = 0;
    for (Sale x : sales) t += x.amount;
    return t;
  }

  private static Map<String, Object> summary(String date, List<Sale> sales, String currency) {
    int onHold = 0, confirmed = 0, returned = 0;
    double rc = 0, rh = 0;
    for (Sale x : sales) {
      if (x.status.equals("confirmed")) {
        confirmed++;
        rc += x.amount;
      } else if (x.status.equals("on_hold")) {
        onHold++;
        rh += x.amount;
      } else returned++;
    }
    return map("date", date, "sales", map("on_hold", onHold, "confirmed", confirmed, "returned", returned),
        "rewards", map("currency", currency, "confirmed", Views.money(rc), "on_hold", Views.money(rh)));
  }

  /** Sales per tag, filtered by brand, product or post, sorted by rewards or date. */
  private static Object salesByTag(Req r) {
    User me = r.requireMe();
    Store s = r.store;
    String type = r.q("filter_type");
    String value = r.q("filter_value");
    Map<Long, List<Sale>> byTag = new LinkedHashMap<>();
    for (Sale x : selected(r, me)) {
      Tag t = s.tag(x.tagId);
      if (t == null) continue;
      Store.Product p = s.products.get(t.productId);
      if (type != null && value != null) {
        if (type.equals("brand") && (p == null || !String.valueOf(p.brandId).equals(value))) continue;
        if (type.equals("product") && !String.valueOf(t.productId).equals(value)) continue;
        if (type.equals("post") && !String.valueOf(t.postId).equals(value)) continue;
        if (type.equals("tag") && !String.valueOf(t.id).equals(value)) continue;
      }
      byTag.computeIfAbsent(t.id, k -> new ArrayList<>()).add(x);
    }
    List<Map.Entry<Long, List<Sale>>> entries = new ArrayList<>(byTag.entrySet());
    String sort = r.q("sort_by") == null ? "-rewards" : r.q("sort_by");
    if (sort.contains("date")) {
      entries.sort(Comparator.comparing((Map.Entry<Long, List<Sale>> e) -> latest(e.getValue())));
      if (sort.startsWith("-")) java.util.Collections.reverse(entries);
    } else {
      entries.sort(Comparator.comparingDouble(e -> -sum(e.getValue())));
      if (!sort.startsWith("-")) java.util.Collections.reverse(entries);
    }
    Map<String, Object> pg = page(r, entries, 20);
    List<Object> data = new ArrayList<>();
    List<Object> tags = new ArrayList<>();
    for (Object o : (List<?>) pg.get("results")) {
      @SuppressWarnings("unchecked")
      Map.Entry<Long, List<Sale>> e = (Map.Entry<Long, List<Sale>>) o;
      Tag t = s.tag(e.getKey());
      data.add(map("tag_id", String.valueOf(t.id), "sales_performance", summary(latest(e.getValue()), e.getValue(), currency(s, me))));
      tags.add(Views.tag(s, s.posts.get(t.postId), t, me));
    }
    return map("results", map("data", data, "tags", tags), "next", pg.get("next"));
  }

  private static String latest(List<Sale> sales) {
    String d = null;
    for (Sale x : sales) if (d == null || x.date.compareTo(d) > 0) d = x.date;
    return d;
  }

  /** limit buckets (day, week or month) that end with date_to, newest first (the app's chart row reads the first as the latest). */
  private static Object chart(Req r) {
    User me = r.requireMe();
    String agg = r.q("aggregate_by") == null ? "day" : r.q("aggregate_by");
    int limit = r.intQuery("limit", 7);
    LocalDate end = r.q("date_to") == null ? LocalDate.now() : LocalDate.parse(r.q("date_to"));
    List<Object> out = new ArrayList<>();
    for (int i = 0; i < limit; i++) {
      LocalDate from;
      LocalDate to;
      if (agg.startsWith("week")) {
        from = end.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(i);
        to = from.plusDays(6);
      } else if (agg.startsWith("month")) {
        from = end.withDayOfMonth(1).minusMonths(i);
        to = from.plusMonths(1).minusDays(1);
      } else {
        from = end.minusDays(i);
        to = from;
      }
      List<Sale> in = new ArrayList<>();
      for (Sale x : salesOf(r.store, me)) {
        if (r.q("source") != null && !x.source.equals(r.q("source"))) continue;
        if (x.date.compareTo(from.toString()) >= 0 && x.date.compareTo(to.toString()) <= 0) in.add(x);
      }
      out.add(summary(from.toString(), in, currency(r.store, me)));
    }
    return map("results", out);
  }

  private static String str(JsonObject o, String name) {
    JsonElement e = o.get(name);
    return e == null || e.isJsonNull() ? null : e.getAsString().trim();
  }

  /** mod-97 check of an IBAN. */
  static boolean validIban(String iban) {
    String s = iban.replace(" ", "").toUpperCase();
    if (!s.matches("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}")) return false;
    String moved = s.substring(4) + s.substring(0, 4);
    int mod = 0;
    for (char c : moved.toCharArray()) {
      int v = Character.isDigit(c) ? c - '0' : c - 'A' + 10;
      mod = v >= 10 ? (mod * 100 + v) % 97 : (mod * 10 + v) % 97;
    }
    return mod == 1;
  }

  private static Object setBillingInfo(Req r) {
    User me = r.requireMe();
    JsonObject b = r.json().getAsJsonObject();
    String iban = str(b, "iban");
    String paypal = str(b, "paypal_email");
    boolean hasIban = iban != null && !iban.isEmpty();
    boolean hasPaypal = paypal != null && !paypal.isEmpty();
    String tax = str(b, "tax_entity");
    String idType = str(b, "id_type");
    String idNumber = str(b, "id_number");
    if (hasIban && hasPaypal) throw fail(400, "multiple-payment-entities-selected", "Give an IBAN or a PayPal e-mail, not both");
    if (!hasIban && !hasPaypal) throw fail(400, "missing-iban-or-paypal-email", "Give an IBAN or a PayPal e-mail");
    if (hasIban && !validIban(iban)) throw fail(400, "invalid-iban", "The IBAN is not valid");
    if (hasPaypal && !paypal.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "invalid-paypal-email", "Not an e-mail address");
    // The app's wire codes: PARTICULAR, AUTONOMO (freelancer), EMPRESA (company); VAT, CIF, NATIONAL_ID, COMPANY_ID.
    if (tax == null || !tax.matches("PARTICULAR|AUTONOMO|EMPRESA")) throw fail(400, "wrong-tax-type", String.valueOf(tax));
    if (idType != null && !idType.matches("VAT|CIF|NATIONAL_ID|COMPANY_ID")) throw fail(400, "wrong-id-type", idType);
    if (idNumber == null || idNumber.length() < 5) {
      throw fail(400, "VAT".equals(idType) ? "invalid-vat-number" : "CIF".equals(idType) ? "invalid-cif-number" : "invalid-national-id-number", "The id number is too short");
    }
    if (str(b, "name") == null || str(b, "country") == null || str(b, "zip_code") == null) throw fail(400, "missing_field", "name, country and zip_code");
    Map<String, Object> info = new LinkedHashMap<>();
    for (String k : new String[] {"name", "surname", "id_number", "tax_entity", "id_type", "country", "zip_code", "iban", "paypal_email"}) {
      info.put(k, str(b, k));
    }
    me.billingInfo = info;
    // A company outside the seller's country waits for a person to look at it.
    boolean review = "EMPRESA".equals(tax) && !String.valueOf(str(b, "country")).equalsIgnoreCase(me.country);
    return map("manual_review_status", review ? "PENDING" : null);
  }

  /** A bill for all that is available now; it turns into a withdrawal when accepted. */
  private static Object createBill(Req r) {
    User me = r.requireMe();
    Store s = r.store;
    if (me.billingInfo == null) throw fail(400, "missing-billing-information", "Fill in the billing information first");
    for (Bill b : s.bills.values()) {
      if (b.userId == me.id && !b.accepted) return map("id", String.valueOf(b.id), "file_url", s.base + "v1/bills/" + b.id + "/file/");
    }
    Bill b = billFor(s, me);
    return map("id", String.valueOf(b.id), "file_url", s.base + "v1/bills/" + b.id + "/file/");
  }

  /** A particular in Spain is paid without an invoice of their own. */
  private static boolean particularInSpain(User me) {
    return me.billingInfo != null && "PARTICULAR".equals(me.billingInfo.get("tax_entity")) && "ES".equals(me.billingInfo.get("country"));
  }

  /** A new open bill for all that is available now. */
  private static Bill billFor(Store s, User me) {
    double amount = available(s, me);
    if (amount < s.seed.minWithdrawal) throw fail(400, "below-minimum-withdrawal", "The balance is below the minimum withdrawal");
    Bill b = new Bill();
    b.id = s.newId();
    b.userId = me.id;
    b.amount = Math.round(amount * 100) / 100.0;
    b.currency = currency(s, me);
    b.created = Store.today();
    s.bills.put(b.id, b);
    return b;
  }

  private static Object acceptBill(Req r) {
    User me = r.requireMe();
    Store s = r.store;
    JsonObject body = r.json().getAsJsonObject();
    String id = str(body, "bill_id");
    if (me.birthDate != null && LocalDate.parse(me.birthDate).plusYears(18).isAfter(LocalDate.now())) {
      throw fail(400, 100, "Withdrawals need an adult account holder");
    }
    Bill b = null;
    for (Bill x : s.bills.values()) if (x.userId == me.id && !x.accepted && (id == null || String.valueOf(x.id).equals(id))) b = x;
    if (b == null && id == null && particularInSpain(me)) b = billFor(s, me); // no invoice: withdrawn at once
    if (b == null) throw fail(404, "not_found", "No open bill");
    b.accepted = true;
    Withdrawal w = new Withdrawal();
    w.userId = me.id;
    w.amount = b.amount;
    w.currency = b.currency;
    w.date = Store.today();
    w.billUrl = "v1/bills/" + b.id + "/file/";
    s.withdrawals.add(w);
    return map("currency", b.currency, "amount", Views.money(b.amount));
  }

  /** The bill as a one-page PDF, to the holder of its file_url: the app's DownloadManager sends no token. */
  private static Object billFile(Req r) {
    Bill b = r.store.bills.get(PostApi.parseId(r.param("id")));
    if (b == null) throw fail(404, "not_found", "No such bill");
    User owner = r.store.users.get(b.userId);
    Object name = owner.billingInfo == null ? owner.name : owner.billingInfo.get("name");
    String text = "Bill " + b.id + " - " + name + " - " + Views.money(b.amount) + " " + b.currency + " - " + b.created;
    String stream = "BT /F1 12 Tf 50 780 Td (" + text.replace("(", "[").replace(")", "]") + ") Tj ET";
    String[] objs = {
      "<< /Type /Catalog /Pages 2 0 R >>",
      "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
      "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
      "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
      "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
    };
    StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
    List<Integer> offsets = new ArrayList<>();
    for (int i = 0; i < objs.length; i++) {
      offsets.add(pdf.length());
      pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
    }
    int xref = pdf.length();
    pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
    for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
    pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
    return new Backend.Res(200, pdf.toString().getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
  }
}
