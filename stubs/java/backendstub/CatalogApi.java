// Stand-in for the app's backend REST API: the catalogue (products, brands, categories),
// post filters, editorial lists, wish lists, my items and superlink shortening.
package backendstub;

import static backendstub.Backend.fail;
import static backendstub.Backend.map;
import static backendstub.Backend.page;
import static backendstub.Backend.route;

import backendstub.Backend.Req;
import backendstub.Store.Brand;
import backendstub.Store.Category;
import backendstub.Store.Post;
import backendstub.Store.Product;
import backendstub.Store.Tag;
import backendstub.Store.User;
import backendstub.Store.Wishlist;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class CatalogApi {
  private CatalogApi() {}

  static void routes() {
    route("GET", "v2/catalog/products/", CatalogApi::products);
    route("POST", "v2/catalog/products/", CatalogApi::createProduct);
    route("GET", "v2/catalog/products/{id}/", r -> Views.product(r.store, product(r), r.me()));
    route("GET", "v2/catalog/products/{id}/similar/", CatalogApi::similar);
    route("GET", "catalog/diy/", CatalogApi::diy);
    route("GET", "v2/catalog/brands/", CatalogApi::brands);
    route("GET", "v2/catalog/brands/{id}/", r -> {
      Brand b = r.store.brands.get(PostApi.parseId(r.param("id")));
      if (b == null) throw fail(404, "not_found", "No such brand");
      return Views.brand(r.store, b);
    });
    route("GET", "v1/product-categories/", CatalogApi::categories);
    route("GET", "v1/post-filters/brands/", r -> {
      List<Object> out = new ArrayList<>();
      for (Brand b : taggedBrands(r.store, r.q("gender"))) out.add(Views.brand(r.store, b));
      return map("results", out);
    });
    route("GET", "v1/post-filters/categories/", r -> {
      Set<Long> used = new LinkedHashSet<>();
      for (Product p : taggedProducts(r.store, r.q("gender"))) {
        for (Long c = p.categoryId; c != null; c = r.store.categories.get(c) == null ? null : r.store.categories.get(c).parent) used.add(c);
      }
      List<Object> out = new ArrayList<>();
      for (Category c : r.store.categories.values()) if (used.contains(c.id)) out.add(category(r.store, c));
      return map("results", out);
    });
    route("GET", "v1/post-filters/colors/", r -> {
      Set<String> used = new LinkedHashSet<>();
      for (Post p : r.store.posts.values()) for (Tag t : p.tags) {
        Product pr = r.store.products.get(t.productId);
        if (pr != null && genderFits(pr, r.q("gender"))) used.add(t.color);
      }
      List<Object> out = new ArrayList<>();
      for (Store.Color c : r.store.colors.values()) {
        if (used.contains(c.index)) out.add(map("id", c.index, "name", c.name, "image", r.store.url(c.image)));
      }
      return page(r, out, 50);
    });
    route("GET", "v1/post-filters/prices/", CatalogApi::prices);
    route("GET", "v1/editorial-content/", CatalogApi::editorials);
    route("GET", "v1/editorial-content/{id}/content/", CatalogApi::editorialContent);
    route("GET", "v1/wishlists/", r -> {
      User me = r.requireMe();
      List<Object> out = new ArrayList<>();
      for (Wishlist w : r.store.wishlists.values()) if (w.ownerId == me.id) out.add(wishlistView(w));
      return page(r, out, 20);
    });
    route("POST", "v1/wishlists/", r -> {
      User me = r.requireMe();
      Wishlist w = new Wishlist();
      w.id = r.store.newId();
      w.ownerId = me.id;
      List<String> ids = r.form().get("products");
      if (ids != null) for (String id : ids) addToWishlist(r.store, w, me, id);
      r.store.wishlists.put(w.id, w);
      return wishlistView(w);
    });
    route("GET", "v1/wishlists/{id}/products/", r -> {
      Wishlist w = wishlist(r);
      List<Object> out = new ArrayList<>();
      for (int i = w.products.size() - 1; i >= 0; i--) {
        Product p = r.store.products.get(w.products.get(i));
        if (p != null) out.add(Views.product(r.store, p, r.me()));
      }
      return page(r, out, 20);
    });
    route("POST", "v1/wishlists/{id}/products/", r -> {
      addToWishlist(r.store, wishlist(r), r.requireMe(), r.requiredField("id"));
      return null;
    });
    route("DELETE", "v1/wishlists/{id}/products/{pid}/", r -> {
      Wishlist w = wishlist(r);
      long pid = PostApi.parseId(r.param("pid"));
      if (!w.products.remove(Long.valueOf(pid))) throw fail(404, "not_found", "Not in this wish list");
      Product p = r.store.products.get(pid);
      if (p != null) p.wishlistedBy.remove(w.ownerId);
      return null;
    });
    route("POST", "catalog/products/{id}/newins/", r -> {
      User me = r.requireMe();
      Product p = product(r);
      me.newins.remove(Long.valueOf(p.id));
      me.newins.add(p.id);
      return null;
    });
    route("GET", "v2/newins/", r -> {
      User me = r.requireMe();
      String q = r.q("q") == null ? "" : r.q("q").toLowerCase(Locale.ROOT);
      List<Object> out = new ArrayList<>();
      for (int i = me.newins.size() - 1; i >= 0; i--) {
        Product p = r.store.products.get(me.newins.get(i));
        if (p != null && matches(r.store, p, q)) out.add(map("id", String.valueOf(p.id), "product", Views.product(r.store, p, me)));
      }
      return page(r, out, 20);
    });
    route("POST", "v1/superlinks/shorten/", CatalogApi::shorten);
    route("GET", "s/{code}/", r -> {
      String target = r.store.shortLinks.get(r.param("code"));
      if (target == null) throw fail(404, "not_found", "No such link");
      Backend.Res res = Backend.Res.empty(302);
      res.headers.put("Location", target);
      return res;
    });
  }

  static Product product(Req r) {
    Product p = r.store.product(r.param("id"));
    if (p == null) throw fail(404, "not_found", "No such product");
    return p;
  }

  private static boolean genderFits(Product p, String gender) {
    return gender == null || gender.equals("unknown") || p.gender.equals(gender) || p.gender.equals("unisex");
  }

  private static boolean matches(Store s, Product p, String q) {
    if (q == null || q.isEmpty()) return true;
    Brand b = s.brands.get(p.brandId);
    return p.name.toLowerCase(Locale.ROOT).contains(q) || p.description.toLowerCase(Locale.ROOT).contains(q)
        || (b != null && b.name.toLowerCase(Locale.ROOT).contains(q));
  }

  private static double discount(Product p) {
    return p.originalPrice == null || p.originalPrice <= p.price ? 0 : 100 * (p.originalPrice - p.price) / p.originalPrice;
  }

  private static Object products(Req r) {
    Store s = r.store;
    String q = r.q("q") == null ? null : r.q("q").toLowerCase(Locale.ROOT);
    String brandName = r.q("brand");
    String brandId = r.q("brand_id");
    Set<Long> cats = r.q("category") == null ? null : s.categoryAndChildren(PostApi.parseId(r.q("category")));
    Double min = r.q("price_min") == null ? null : Double.valueOf(r.q("price_min"));
    Double max = r.q("price_max") == null ? null : Double.valueOf(r.q("price_max"));
    Integer minDiscount = r.q("min_discount_percentage") == null ? null : r.intQuery("min_discount_percentage", 0);
    String createdAfter = r.q("created_after");
    String url = r.q("url");
    List<Product> list = new ArrayList<>();
    for (Product p : s.products.values()) {
      Brand b = s.brands.get(p.brandId);
      if (q != null && !matches(s, p, q)) continue;
      if (brandName != null && (b == null || !b.name.equalsIgnoreCase(brandName))) continue;
      if (brandId != null && !String.valueOf(p.brandId).equals(brandId)) continue;
      if (cats != null && (p.categoryId == null || !cats.contains(p.categoryId))) continue;
      if (!genderFits(p, r.q("gender"))) continue;
      if (min != null && p.price < min) continue;
      if (max != null && p.price > max) continue;
      if (r.q("shoppable") != null && p.shoppable != r.flag("shoppable")) continue;
      if (r.q("offline") != null && p.offline != r.flag("offline")) continue;
      if (r.q("in_catalogue") != null && (b != null && b.inCatalog) != r.flag("in_catalogue")) continue;
      if (r.flag("top_brands") && (b == null || !b.top)) continue;
      if (minDiscount != null && discount(p) < minDiscount) continue;
      if (createdAfter != null && (p.createdAt == null || p.createdAt.compareTo(createdAfter) < 0)) continue;
      if (url != null && !url.equals(p.url)) continue;
      list.add(p);
    }
    String sort = r.q("sort") == null ? "" : r.q("sort");
    if (sort.contains("price")) list.sort(Comparator.comparingDouble((Product p) -> p.price));
    else if (sort.contains("discount")) list.sort(Comparator.comparingDouble((Product p) -> -discount(p)));
    else list.sort(Comparator.comparing((Product p) -> p.createdAt == null ? "" : p.createdAt).reversed());
    if (sort.startsWith("-") && sort.contains("price")) java.util.Collections.reverse(list);
    User me = r.me();
    List<Object> out = new ArrayList<>();
    for (Product p : list) out.add(Views.product(s, p, me));
    return page(r, out, 20);
  }

  /** Same category first, then same brand, nearest price first. */
  private static Object similar(Req r) {
    Product base = product(r);
    List<Product> list = new ArrayList<>();
    for (Product p : r.store.products.values()) {
      if (p.id != base.id && ((base.categoryId != null && base.categoryId.equals(p.categoryId)) || p.brandId == base.brandId)) list.add(p);
    }
    list.sort(Comparator.comparing((Product p) -> base.categoryId == null || !base.categoryId.equals(p.categoryId))
        .thenComparingDouble(p -> Math.abs(p.price - base.price)));
    User me = r.me();
    List<Object> out = new ArrayList<>();
    for (Product p : list) out.add(Views.product(r.store, p, me));
    return page(r, out, 10);
  }

  private static Brand brandForUrl(Store s, String url) {
    String host;
    try {
      host = URI.create(url).getHost();
    } catch (IllegalArgumentException e) {
      return null;
    }
    if (host == null) return null;
    host = host.replaceFirst("^www\\.", "");
    for (Brand b : s.brands.values()) {
      if (b.url != null && b.url.contains(host)) return b;
    }
    return null;
  }

  /** What a product page's URL tells: a known product, else the shop's brand and a name. */
  private static Object diy(Req r) {
    String url = r.q("url");
    if (url == null || !url.matches("https?://.+")) throw fail(400, "invalid_url", String.valueOf(url));
    for (Product p : r.store.products.values()) {
      if (url.equals(p.url)) {
        return map("name", p.name, "description", p.description, "url", p.url,
            "image", p.images.isEmpty() ? null : r.store.url(p.images.get(0)), "price", Views.money(p.price).toPlainString(),
            "currency", p.currency, "brand", r.store.brands.get(p.brandId).name);
      }
    }
    Brand b = brandForUrl(r.store, url);
    String path = URI.create(url).getPath();
    String last = path == null ? "" : path.replaceAll("/+$", "");
    last = last.substring(last.lastIndexOf('/') + 1).replaceAll("\\.[a-z]+$", "").replaceAll("[-_]+", " ").trim();
    String name = last.isEmpty() ? null : Character.toUpperCase(last.charAt(0)) + last.substring(1);
    return map("name", name, "description", null, "url", url, "image", null, "price", null, "currency", null,
        "brand", b == null ? null : b.name);
  }

  private static Object createProduct(Req r) {
    User me = r.requireMe();
    Store s = r.store;
    JsonObject b = r.json().getAsJsonObject();
    String name = b.has("name") && !b.get("name").isJsonNull() ? b.get("name").getAsString().trim() : "";
    if (name.isEmpty()) throw fail(400, "missing_field", "name");
    JsonObject bj = b.has("brand") && b.get("brand").isJsonObject() ? b.getAsJsonObject("brand") : null;
    if (bj == null) throw fail(400, "missing_field", "brand");
    Brand brand = null;
    if (bj.has("id") && !bj.get("id").isJsonNull()) brand = s.brands.get(PostApi.parseId(bj.get("id").getAsString()));
    String brandName = bj.has("name") && !bj.get("name").isJsonNull() ? bj.get("name").getAsString().trim() : "";
    if (brand == null) for (Brand x : s.brands.values()) if (x.name.equalsIgnoreCase(brandName)) brand = x;
    if (brand == null) {
      if (brandName.isEmpty()) throw fail(400, "missing_field", "brand.name");
      brand = new Brand();
      brand.id = s.newId();
      brand.name = brandName;
      brand.inCatalog = false;
      brand.marketplace = false;
      brand.categorized = false;
      s.brands.put(brand.id, brand);
    }
    Product p = new Product();
    p.id = s.newId();
    p.name = name;
    p.brandId = brand.id;
    p.description = b.has("description") && !b.get("description").isJsonNull() ? b.get("description").getAsString() : "";
    p.url = b.has("url") && !b.get("url").isJsonNull() ? b.get("url").getAsString() : null;
    if (b.has("images") && b.get("images").isJsonArray()) for (JsonElement e : b.getAsJsonArray("images")) p.images.add(e.getAsString());
    if (b.has("price") && b.get("price").isJsonObject()) {
      JsonObject pr = b.getAsJsonObject("price");
      try {
        p.price = Double.parseDouble(pr.get("amount").getAsString());
      } catch (RuntimeException e) {
        throw fail(400, "invalid_price", String.valueOf(pr.get("amount")));
      }
      p.currency = pr.get("currency").getAsString();
    }
    p.gender = "female".equals(me.gender) || "male".equals(me.gender) ? me.gender : "unisex";
    p.shoppable = p.url != null;
    p.createdAt = Store.nowIso();
    s.products.put(p.id, p);
    return Views.product(s, p, me);
  }

  private static Object brands(Req r) {
    Store s = r.store;
    String q = r.q("q") == null ? null : r.q("q").toLowerCase(Locale.ROOT);
    List<Brand> list = new ArrayList<>();
    for (Brand b : s.brands.values()) {
      if (q != null && !b.name.toLowerCase(Locale.ROOT).contains(q)) continue;
      if (r.flag("top_brands") && !b.top) continue;
      if (r.flag("has_commission") && b.commissionMin == null) continue;
      if (r.flag("items_section") && !b.inCatalog) continue;
      if (r.q("gender") != null) {
        boolean any = false;
        for (Product p : s.products.values()) if (p.brandId == b.id && genderFits(p, r.q("gender"))) any = true;
        if (!any && b.inCatalog) continue;
      }
      list.add(b);
    }
    String sort = r.q("sort_by");
    if ("popularity".equals(sort) || "-popularity".equals(sort)) list.sort(Comparator.comparing((Brand b) -> -s.brandTagsCount(b)));
    else list.sort(Comparator.comparing((Brand b) -> q != null && !b.name.toLowerCase(Locale.ROOT).startsWith(q))
        .thenComparing(b -> b.name.toLowerCase(Locale.ROOT)));
    List<Object> out = new ArrayList<>();
    for (Brand b : list) out.add(Views.brand(s, b));
    return page(r, out, 20);
  }

  private static Map<String, Object> category(Store s, Category c) {
    return map("id", String.valueOf(c.id), "name", c.name, "image", s.url(c.image), "parent", c.parent == null ? null : String.valueOf(c.parent));
  }

  /** The tree (parents listed with children) narrowed to what the brand, gender or shop has. */
  private static Object categories(Req r) {
    Store s = r.store;
    String brand = r.q("brand");
    boolean narrow = brand != null || r.q("gender") != null || r.q("shoppable") != null;
    Set<Long> used = new LinkedHashSet<>();
    for (Product p : s.products.values()) {
      if (brand != null && !String.valueOf(p.brandId).equals(brand)) {
        Brand b = s.brands.get(p.brandId);
        if (b == null || !b.name.equalsIgnoreCase(brand)) continue;
      }
      if (!genderFits(p, r.q("gender"))) continue;
      // shoppable=true keeps the categories of shoppable products; false restricts nothing (the
      // tagging screens ask so, to tag any product).
      if (r.flag("shoppable") && !p.shoppable) continue;
      for (Long c = p.categoryId; c != null; c = s.categories.get(c) == null ? null : s.categories.get(c).parent) used.add(c);
    }
    List<Object> out = new ArrayList<>();
    for (Category c : s.categories.values()) if (!narrow || used.contains(c.id)) out.add(category(s, c));
    return map("results", out);
  }

  static List<Product> taggedProducts(Store s, String gender) {
    List<Product> out = new ArrayList<>();
    for (Post p : s.posts.values()) for (Tag t : p.tags) {
      Product pr = s.products.get(t.productId);
      if (pr != null && genderFits(pr, gender) && !out.contains(pr)) out.add(pr);
    }
    return out;
  }

  private static List<Brand> taggedBrands(Store s, String gender) {
    List<Brand> out = new ArrayList<>();
    for (Product p : taggedProducts(s, gender)) {
      Brand b = s.brands.get(p.brandId);
      if (b != null && !out.contains(b)) out.add(b);
    }
    out.sort(Comparator.comparing((Brand b) -> b.name.toLowerCase(Locale.ROOT)));
    return out;
  }

  /** The span of tagged products' prices cut into up to four rounded ranges. */
  private static Object prices(Req r) {
    List<Product> list = taggedProducts(r.store, r.q("gender"));
    if (list.isEmpty()) return map("min_price", 0, "max_price", 0, "currency", "EUR", "ranges", new ArrayList<>());
    double min = Double.MAX_VALUE;
    double max = 0;
    for (Product p : list) {
      min = Math.min(min, p.price);
      max = Math.max(max, p.price);
    }
    long lo = (long) Math.floor(min);
    long hi = (long) Math.ceil(max);
    List<Object> ranges = new ArrayList<>();
    long step = Math.max(10, ((hi - lo) / 4 + 9) / 10 * 10);
    for (long a = lo; a < hi && ranges.size() < 4; a += step) ranges.add(map("min_price", a, "max_price", Math.min(hi, a + step)));
    return map("min_price", lo, "max_price", hi, "currency", list.get(0).currency, "ranges", ranges);
  }

  private static Object editorials(Req r) {
    User me = r.me();
    List<Object> out = new ArrayList<>();
    for (Store.Editorial e : r.store.seed.editorials) {
      if (e.gender != null && r.q("gender") != null && !e.gender.equals(r.q("gender"))) continue;
      if (e.country != null && r.q("country") != null && !e.country.equalsIgnoreCase(r.q("country"))) continue;
      out.add(map("id", e.id, "title", e.title, "description", e.description, "image", r.store.url(e.image),
          "content_type", e.type, "seen_by_user", me != null && e.seenBy.contains(me.id)));
    }
    return map("results", out);
  }

  /** The editorial's posts or products; reading it marks it seen. */
  private static Object editorialContent(Req r) {
    User me = r.me();
    Store.Editorial ed = null;
    for (Store.Editorial e : r.store.seed.editorials) if (String.valueOf(e.id).equals(r.param("id"))) ed = e;
    if (ed == null) throw fail(404, "not_found", "No such editorial");
    if (me != null) ed.seenBy.add(me.id);
    List<Object> out = new ArrayList<>();
    for (Long id : ed.items) {
      if ("posts".equals(ed.type)) {
        Post p = r.store.posts.get(id);
        if (p != null) out.add(Views.post(r.store, p, me));
      } else {
        Product p = r.store.products.get(id);
        if (p != null) out.add(Views.product(r.store, p, me));
      }
    }
    return page(r, out, 10);
  }

  private static Map<String, Object> wishlistView(Wishlist w) {
    List<String> ids = new ArrayList<>();
    for (Long id : w.products) ids.add(String.valueOf(id));
    return map("id", String.valueOf(w.id), "products", ids);
  }

  private static Wishlist wishlist(Req r) {
    User me = r.requireMe();
    Wishlist w = r.store.wishlists.get(PostApi.parseId(r.param("id")));
    if (w == null) throw fail(404, "not_found", "No such wish list");
    if (w.ownerId != me.id) throw fail(403, "forbidden", "Not your wish list");
    return w;
  }

  private static void addToWishlist(Store s, Wishlist w, User me, String productId) {
    Product p = s.product(productId);
    if (p == null) throw fail(404, "not_found", "No product " + productId);
    if (!w.products.contains(p.id)) w.products.add(p.id);
    p.wishlistedBy.add(me.id);
  }

  /** A short link on this server that sends its visitor to the tagged product's page. */
  private static Object shorten(Req r) {
    User me = r.requireMe();
    JsonObject b = r.json().getAsJsonObject();
    String url = b.has("url") && !b.get("url").isJsonNull() ? b.get("url").getAsString() : null;
    String tagId = b.has("tag_id") && !b.get("tag_id").isJsonNull() ? b.get("tag_id").getAsString() : null;
    if (url == null || !url.matches("https?://.+")) throw fail(400, "invalid_url", String.valueOf(url));
    Tag t = tagId == null ? null : r.store.tag(PostApi.parseId(tagId));
    if (t == null) throw fail(404, "not_found", "No tag " + tagId);
    String target = url + (url.contains("?") ? "&" : "?") + "ref=" + me.id + "&tag=" + t.id;
    for (Map.Entry<String, String> e : r.store.shortLinks.entrySet()) {
      if (e.getValue().equals(target)) return map("shortened_superlink", r.store.base + "s/" + e.getKey() + "/");
    }
    String code = Long.toString(r.store.newId(), 36);
    r.store.shortLinks.put(code, target);
    t.superlink = target;
    return map("shortened_superlink", r.store.base + "s/" + code + "/");
  }
}
