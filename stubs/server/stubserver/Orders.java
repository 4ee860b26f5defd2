package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubserver.Accounts.Driver;
import stubserver.Accounts.Merchant;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Ok;
import stubserver.StubServer.Req;

import static stubserver.StubServer.map;
import static stubserver.StubServer.round2;

/** Orders: price quotes, creation, payment from the balance, status changes, cancel, re-push, add-price, rating, comments. */
public class Orders {

    /** One order: the JSON the client sees plus what only the server keeps. */
    public static class Order {
        public final Map<String, Object> json = new LinkedHashMap<>();
        int group;
        /** Paid so far, by wallet bucket {bank, credit, activity}; third-party payments count as bank. */
        final double[] paid = new double[3];
        boolean rated;
        long created, pushed;

        public String id() {
            return (String) json.get("orderid");
        }

        public int status() {
            return (Integer) json.get("status");
        }

        double num(String k) {
            Object v = json.get(k);
            return v instanceof Number ? ((Number) v).doubleValue() : 0;
        }
    }

    static final Set<String> INTS = new HashSet<>(Arrays.asList("merid", "ordertype", "order_spetype", "order_waytype", "status",
            "isbespeak", "order_points_count", "cartype", "order_combine", "order_rightnow", "order_blocknum", "order_softnum",
            "order_othernum", "order_floor_level", "isneedcarry", "isneedbackbill", "isneedwood_result_back",
            "isneedbackgoodsmoney", "haswoodmoney", "empid", "voucherid", "pushtargettype", "isneedback_package",
            "needback_package_num", "isneedinstall_result_back", "order_goodstype", "order_floor_haslift", "isaprice",
            "isapriceinstall", "mer_parent"));
    static final Set<String> DOUBLES = new HashSet<>(Arrays.asList("orilatitude", "orilongitude", "deslatitude", "deslongitude",
            "distance", "backgoodsmoney", "emp_overallrate", "mer_overallrate", "money", "movemoney", "installmoney", "carrymoney",
            "woodmoney", "rwoodmoney", "dwoodmoney", "carWoodmoney", "unloadmoney", "moveMoneyVoucher", "plusmoney",
            "discountMoveMoney", "discountMoney", "aprice", "apriceinstall", "apricecarrymoney", "apriceunloadmoney",
            "apricewoodmoney"));
    static final Set<String> STRINGS = new HashSet<>(Arrays.asList("orderid", "ordertypename", "createtime", "bespeaktime",
            "oriaddress", "mername", "merphone", "desaddress", "custname", "custphone", "carname", "productnames", "productnums",
            "note", "empname", "empphone", "carno", "paytype", "paytime", "finishtime", "order_send_area", "order_rec_area"));
    static final String[] LISTS = {"points", "products", "woodmoneypics", "logisticsvoucherpics", "installpics"};
    static final String ISO = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    final Accounts accounts;
    final Wallet wallet;
    final Marketing marketing;
    final Catalogue catalogue;
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> subOrders = new LinkedHashMap<>(); // order_num -> {orderid, amount, status}
    private int seq = 1, nextComment = 1;

    Orders(Accounts accounts, Wallet wallet, Marketing marketing, Catalogue catalogue) {
        this.accounts = accounts;
        this.wallet = wallet;
        this.marketing = marketing;
        this.catalogue = catalogue;
        wallet.catalogue = catalogue;
    }

    // ------------------------------------------------------------------ store API (the driver app, the payment provider)

    public Order order(String orderid) {
        return orders.get(orderid);
    }

    /** The driver empid accepts order (1 → 2). */
    public void accept(String orderid, int empid) {
        Order o = need(orderid);
        Driver d = accounts.driver(empid);
        if (d == null) {
            throw new Fail(4040, "司机不存在");
        }
        if (accounts.blocked((Integer) o.json.get("merid"), empid)) {
            throw new Fail(4000, "该司机已被商户屏蔽");
        }
        move(o, 1, 2);
        o.json.put("empid", d.empid);
        o.json.put("empname", d.name);
        o.json.put("empphone", d.phone);
        o.json.put("carno", d.carno);
        o.json.put("emp_overallrate", d.rate());
        marketing.message((Integer) o.json.get("merid"), "订单消息", "您的订单已经被接单");
    }

    /** The driver picks the goods up (2 → 3). */
    public void pickUp(String orderid) {
        Order o = need(orderid);
        move(o, 2, 3);
        marketing.message((Integer) o.json.get("merid"), "订单消息", "您的订单已经取货，正在配送中！");
    }

    /** The driver delivers (2|3 → 5). */
    public void deliver(String orderid) {
        Order o = need(orderid);
        move(o, o.status() == 2 ? 2 : 3, 5);
        marketing.message((Integer) o.json.get("merid"), "订单消息", "您的订单已经完成配送，请尽快确认！");
    }

    /** A third-party payment of billNo (an unpaid order id or an add-price sub-order) confirmed; false if it is neither. */
    public boolean confirmThirdParty(String billNo, String channel) {
        Map<String, Object> sub = subOrders.get(billNo);
        if (sub != null && (Integer) sub.get("status") == 0) {
            payAddPrice(sub, accounts.merchant((Integer) sub.get("merid")), new double[]{(Double) sub.get("amount"), 0, 0}, channel);
            return true;
        }
        Order o = orders.get(billNo);
        if (o != null && o.status() == 0) {
            double amount = o.num("discountMoney");
            paid(o, accounts.merchant((Integer) o.json.get("merid")), new double[]{amount, 0, 0}, channel);
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ internals

    Order need(String orderid) {
        Order o = orders.get(orderid);
        if (o == null) {
            throw new Fail(4040, "订单不存在");
        }
        return o;
    }

    /** The order, which must belong to the group of r's merchant. */
    Order mine(Req r) {
        Merchant m = accounts.need(r);
        Order o = need(r.s("orderid"));
        if (o.group != m.group()) {
            throw new Fail(4040, "订单不存在");
        }
        return o;
    }

    private static void move(Order o, int from, int to) {
        if (o.status() != from) {
            throw new Fail(4007, "订单状态不允许此操作");
        }
        o.json.put("status", to);
    }

    private void paid(Order o, Merchant payer, double[] parts, String paytype) {
        move(o, 0, 1);
        for (int k = 0; k < 3; k++) {
            o.paid[k] += parts[k];
        }
        o.json.put("paytype", paytype);
        o.json.put("paytime", StubServer.now());
        o.pushed = System.currentTimeMillis();
        int voucher = (Integer) o.json.get("voucherid");
        if (voucher > 0) {
            marketing.useVoucher(o.group, voucher);
        }
        wallet.bill(payer, o.json, parts[0] + parts[1] + parts[2], paytype);
        marketing.message((Integer) o.json.get("merid"), "订单消息", "订单支付成功");
    }

    private void payAddPrice(Map<String, Object> sub, Merchant payer, double[] parts, String paytype) {
        Order o = need((String) sub.get("orderid"));
        double amount = (Double) sub.get("amount");
        sub.put("status", 1);
        for (int k = 0; k < 3; k++) {
            o.paid[k] += parts[k];
        }
        o.json.put("plusmoney", round2(o.num("plusmoney") + amount));
        o.json.put("discountMoney", round2(o.num("discountMoney") + amount));
        wallet.bill(payer, o.json, amount, paytype);
    }

    /** Lenient parse of a JSON list of objects (points/products); anything unparsable gives []. */
    static List<Map<String, Object>> objects(String text) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            return out;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                e = JsonParser.parseString(e.getAsString());
            }
            if (e.isJsonArray()) {
                for (JsonElement x : (JsonArray) e) {
                    if (x.isJsonObject()) {
                        out.add(StubServer.GSON.<Map<String, Object>>fromJson(x, new TypeToken<LinkedHashMap<String, Object>>() {
                        }.getType()));
                    }
                }
            }
        } catch (RuntimeException ignored) {
            out.clear();
        }
        return out;
    }

    private static List<Map<String, Object>> goods(List<Map<String, Object>> list) {
        for (Map<String, Object> g : list) {
            for (String k : new String[]{"name", "unit", "pro_style", "pro_category"}) {
                g.putIfAbsent(k, "");
            }
            g.putIfAbsent("isShow", "1");
            g.putIfAbsent("upfloor_money", "0");
            g.putIfAbsent("pic", new ArrayList<>());
            g.put("number", (int) dbl(g.get("number")));
            g.put("price", dbl(g.get("price")));
        }
        return list;
    }

    private static List<Map<String, Object>> points(List<Map<String, Object>> list) {
        for (Map<String, Object> p : list) {
            if (!p.containsKey("custname") && p.containsKey("custName")) {
                p.put("custname", p.remove("custName"));
            }
            if (!p.containsKey("custphone") && p.containsKey("custPhone")) {
                p.put("custphone", p.remove("custPhone"));
            }
            for (String k : new String[]{"custname", "custphone", "address", "id", "caid"}) {
                p.putIfAbsent(k, "");
            }
            p.putIfAbsent("isdefault", "0");
            Object products = p.get("products");
            p.put("products", products instanceof List ? goods(castList(products)) : new ArrayList<>());
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> castList(Object o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object x : (List<Object>) o) {
            if (x instanceof Map) {
                out.add((Map<String, Object>) x);
            }
        }
        return out;
    }

    private static double dbl(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : StubServer.toDouble(o == null ? null : o.toString());
    }

    /** The price quote (Priceinfo) of the parameters of r for group g. */
    Map<String, Object> quote(Req r, int g) {
        int type = r.i("ordertype");
        Catalogue.Car car = catalogue.car(r.i("cartype"));
        if (car == null && type != 1) {
            throw new Fail(4040, "车型不存在");
        }
        double move = 0;
        if (type != 1) {
            if ("1".equals(r.s("isaprice")) && r.d("aprice") > 0) {
                move = r.d("aprice");
            } else {
                move = car.startprice + Math.max(0, Math.ceil(r.d("distance") - car.startkm)) * car.overprice;
                if ("1".equals(r.s("order_combine"))) {
                    move *= 0.8;
                }
            }
        }
        int count = r.p.containsKey("order_points_count") ? r.i("order_points_count") : r.i("order_point_count");
        double unload = r.d("apriceunloadmoney") > 0 ? r.d("apriceunloadmoney") : 20 * count;
        double wood = "1".equals(r.s("haswoodmoney")) ? (r.d("apricewoodmoney") > 0 ? r.d("apricewoodmoney")
                : car == null ? 0 : car.woodmoney) : 0;
        double install = 0;
        if (type == 1 || type == 2) {
            if ("1".equals(r.s("isapriceinstall"))) {
                install = r.d("apriceinstall");
            } else {
                List<Map<String, Object>> products = goods(objects(r.s("products")));
                if (!r.p.containsKey("products")) {
                    List<Map<String, Object>> pts = points(objects(r.s("points")));
                    products = pts.isEmpty() ? products : castList(pts.get(0).get("products"));
                }
                for (Map<String, Object> p : products) {
                    install += dbl(p.get("price")) * dbl(p.get("number"));
                }
            }
        }
        double carry = "1".equals(r.s("isneedcarry")) ? r.d("apricecarrymoney") : 0;
        move = round2(move);
        install = round2(install);
        double moveV = 0, installV = 0;
        int voucherid = 0;
        Map<String, Object> v = marketing.usableVoucher(g, r.i("voucherid"));
        if (v != null) {
            int feeType = (Integer) v.get("mer_fee_type");
            double fee = feeType == 2 ? install : move;
            if ((Integer) v.get("mer_v_limit") <= fee && fee > 0) {
                voucherid = (Integer) v.get("mer_vouchersid");
                double off = Math.min((Integer) v.get("mer_v_money"), fee);
                if (feeType == 2) {
                    installV = off;
                } else {
                    moveV = off;
                }
            }
        }
        double money = round2(move + unload + wood + install + carry);
        double totalV = moveV + installV;
        Map<String, Object> q = map("money", money, "moveMoney", move, "installMoney", install, "moveMoneyVoucher", moveV,
                "discountMoney", round2(money - totalV), "discountMoveMoney", round2(move - moveV), "woodMoney", wood,
                "installMoneyVoucher", installV, "discountInstallMoney", round2(install - installV), "gaveMoneyDis", 0.0,
                "totalVoucher", totalV, "totalV", totalV, "woodmoney", wood, "carrymoney", round2(carry),
                "unloadmoney", round2(unload), "voucherid", voucherid, "haswoodmoney", r.i("haswoodmoney"));
        return q;
    }

    private static String iso(long ms) {
        return StubServer.fmt(ISO, ms);
    }

    Order create(Req r) {
        Merchant m = accounts.need(r);
        if (r.s("desaddress").trim().isEmpty()) {
            throw new Fail(4000, "请填写收货地址");
        }
        if (r.i("voucherid") > 0 && marketing.usableVoucher(m.group(), r.i("voucherid")) == null) {
            throw new Fail(4008, "优惠券无效或已使用");
        }
        Order o = new Order();
        Map<String, Object> j = o.json;
        for (String k : INTS) {
            j.put(k, r.i(k));
        }
        for (String k : DOUBLES) {
            j.put(k, r.d(k));
        }
        for (String k : STRINGS) {
            j.put(k, r.s(k));
        }
        for (String k : LISTS) {
            j.put(k, new ArrayList<>());
        }
        long now = System.currentTimeMillis();
        String id;
        do {
            id = StubServer.fmt("yyyyMMddHHmmss", now) + String.format("%03d", seq++ % 1000);
        } while (orders.containsKey(id));
        j.put("orderid", id);
        j.put("merid", m.merchantId);
        j.put("mer_parent", m.mer_parent);
        j.put("status", 0);
        j.put("createtime", iso(now));
        if (!r.s("bespeaktime").isEmpty()) {
            try {
                j.put("bespeaktime", iso(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(r.s("bespeaktime")).getTime()));
            } catch (ParseException ignored) {
                // kept as sent
            }
        }
        if (r.s("mername").isEmpty()) {
            j.put("mername", m.name.isEmpty() ? m.phone : m.name);
        }
        if (r.s("merphone").isEmpty()) {
            j.put("merphone", m.phone);
        }
        if (!r.p.containsKey("order_points_count")) {
            j.put("order_points_count", r.i("order_point_count"));
        }
        j.put("points", points(objects(r.s("points"))));
        List<Map<String, Object>> products = goods(objects(r.s("products")));
        if (products.isEmpty() && !((List<?>) j.get("points")).isEmpty()) {
            products = castList(((List<Map<String, Object>>) j.get("points")).get(0).get("products"));
        }
        j.put("products", products);
        StringBuilder names = new StringBuilder(), nums = new StringBuilder();
        for (Map<String, Object> p : products) {
            names.append(names.length() > 0 ? "," : "").append(p.get("name"));
            nums.append(nums.length() > 0 ? "," : "").append(p.get("number"));
        }
        j.put("productnames", names.toString());
        j.put("productnums", nums.toString());
        j.put("order_floor_level", "1".equals(r.s("order_floor_haslift")) ? 1 : r.i("order_floor_level"));
        j.put("installmoney", r.d("imoney"));
        if (r.s("money").isEmpty()) {
            Map<String, Object> q = quote(r, m.group());
            j.put("money", q.get("money"));
            j.put("movemoney", q.get("moveMoney"));
            j.put("installmoney", q.get("installMoney"));
            j.put("woodmoney", q.get("woodmoney"));
            j.put("unloadmoney", q.get("unloadmoney"));
            j.put("carrymoney", q.get("carrymoney"));
            j.put("moveMoneyVoucher", q.get("moveMoneyVoucher"));
            j.put("discountMoveMoney", q.get("discountMoveMoney"));
            j.put("discountMoney", q.get("discountMoney"));
            j.put("voucherid", q.get("voucherid"));
        }
        if (r.s("carname").isEmpty() && catalogue.car(r.i("cartype")) != null) {
            j.put("carname", catalogue.car(r.i("cartype")).name);
        }
        if (r.s("ordertypename").isEmpty()) {
            j.put("ordertypename", new String[]{"运输订单", "安装订单", "运输安装"}[Math.max(0, Math.min(2, r.i("ordertype")))]);
        }
        o.group = m.group();
        o.created = now;
        orders.put(id, o);
        return o;
    }

    /** The orders r's merchant sees: its own, and for a main account those of its subs; never status 8. */
    List<Order> visible(Merchant m) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            int placer = (Integer) o.json.get("merid");
            Merchant p = accounts.merchant(placer);
            if (o.status() != 8 && (placer == m.merchantId || (m.mer_parent == 0 && p != null && p.mer_parent == m.merchantId))) {
                out.add(0, o);
            }
        }
        return out;
    }

    private static long day(String s, long dflt) {
        if (s == null || s.trim().length() < 10) {
            return dflt;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(s.trim().substring(0, 10)).getTime();
        } catch (ParseException e) {
            return dflt;
        }
    }

    // ------------------------------------------------------------------ routes

    void routes(StubServer s) {
        s.route("/order1/calcprice", r -> quote(r, accounts.need(r).group()));
        s.route("/order1/createOrder", r -> new Ok("下单成功", create(r).json));
        s.route("/order1/mer_list", r -> {
            Merchant m = accounts.need(r);
            int status = r.p.containsKey("status") && !r.s("status").isEmpty() ? r.i("status") : -1;
            long start = day(r.s("startTime"), Long.MIN_VALUE);
            long end = day(r.s("endTime"), Long.MAX_VALUE - 86400000L) + 86400000L;
            String kw = r.s("keyword").trim();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Order o : visible(m)) {
                if ((status != -1 && o.status() != status) || o.created < start || o.created >= end) {
                    continue;
                }
                if (!kw.isEmpty()) {
                    boolean hit = false;
                    for (String k : new String[]{"orderid", "oriaddress", "desaddress", "custname", "custphone", "mername",
                            "merphone", "empname", "empphone", "productnames"}) {
                        hit |= String.valueOf(o.json.get(k)).contains(kw);
                    }
                    if (!hit) {
                        continue;
                    }
                }
                all.add(o.json);
            }
            int size = r.i("pageSize") > 0 ? r.i("pageSize") : 100;
            return map("count", all.size(), "list", StubServer.page(all, r.i("pageNo") * size, size));
        });
        s.route("/order1/orderdetail_mer", r -> need(r.s("orderid")).json);
        s.route("/order1/pendingTreatmentCount_mer", r -> {
            int[] c = new int[6];
            for (Order o : visible(accounts.need(r))) {
                if (o.status() <= 5) {
                    c[o.status()]++;
                }
            }
            return map("nopaycount", c[0], "pendingcount", c[1], "pickcount", c[2], "surecount", c[5]);
        });
        s.route("/order1/cancleOrder", r -> {
            Order o = mine(r);
            if (o.status() == 0) {
                o.json.put("status", 8);
            } else if (o.status() == 1) {
                o.json.put("status", 7);
                wallet.refund(o.group, o.paid);
                double back = o.paid[0] + o.paid[1] + o.paid[2];
                Arrays.fill(o.paid, 0);
                int voucher = (Integer) o.json.get("voucherid");
                if (voucher > 0) {
                    marketing.releaseVoucher(o.group, voucher);
                }
                marketing.message((Integer) o.json.get("merid"), "订单消息",
                        "您的订单" + o.id() + "已取消，" + round2(back) + "元已退回账户余额");
            } else {
                throw new Fail(4007, "订单状态不允许取消");
            }
            o.json.put("cancelreason", r.s("reason"));
            return new Ok(o.status() == 8 ? "订单已删除" : "订单已取消", map("orderid", o.id(), "status", o.status()));
        });
        s.route("/order/republish", r -> {
            Order o = mine(r);
            if (o.status() != 1) {
                throw new Fail(4007, "订单状态不允许重新推送");
            }
            o.pushed = System.currentTimeMillis();
            return new Ok("已重新推送给司机", null);
        });
        s.route("/order1/mer_getgoods", r -> {
            Order o = mine(r);
            move(o, 2, 3);
            return new Ok("已确认看货", map("orderid", o.id(), "status", 3));
        });
        s.route("/order1/affirm", r -> {
            Order o = mine(r);
            move(o, 5, 6);
            o.json.put("finishtime", StubServer.now());
            Merchant placer = accounts.merchant((Integer) o.json.get("merid"));
            int points = (int) Math.floor(o.num("discountMoney"));
            if (points > 0) {
                marketing.addPoints(placer, points, "订单" + o.id() + "完成");
            }
            marketing.orderConfirmed(placer, o.num("discountMoney"));
            return new Ok("确认成功", map("orderid", o.id(), "status", 6));
        });
        s.route("/order/rateemp", r -> rate(r, r.d("emp_overallrate"), r.d("emp_installrate"), r.d("emp_servicerate"),
                r.d("emp_speedrate"), r.s("emp_ratecontent")));
        s.route("/order/rate", r -> rate(r, r.d("rate"), r.d("rate"), r.d("rate"), r.d("rate"), r.s("ratecontent")));
        s.route("/employee/getComment", r -> {
            Driver d = accounts.driver(r.i("empid"));
            if (d == null) {
                throw new Fail(4040, "司机不存在");
            }
            int type = r.i("type");
            int good = 0, bad = 0;
            List<Map<String, Object>> sel = new ArrayList<>();
            for (Map<String, Object> c : d.comments) {
                double rate = (Double) c.get("rate");
                good += rate >= 4 ? 1 : 0;
                bad += rate <= 2 ? 1 : 0;
                if (type == 0 || (type == 1 && rate >= 4) || (type == 2 && rate <= 2)) {
                    sel.add(0, c);
                }
            }
            return map("list", StubServer.page(sel, r.i("skip"), r.i("limit")),
                    "empDetail", map("avatar", "", "name", d.name, "count", d.comments.size(), "rate", String.valueOf(d.rate())),
                    "allcount", String.valueOf(d.comments.size()), "goodcount", String.valueOf(good), "badcount", String.valueOf(bad));
        });
        s.route("/order1/creatSubOrder", r -> {
            Order o = mine(r);
            if (o.status() != 1) {
                throw new Fail(4007, "订单状态不允许加价");
            }
            double amount = round2(r.d("plusmoney"));
            if (amount <= 0) {
                throw new Fail(4000, "加价金额不正确");
            }
            String num = "S" + o.id() + (seq++);
            subOrders.put(num, map("order_num", num, "orderid", o.id(), "amount", amount, "merid", r.i("merid"), "status", 0));
            return map("order_num", num);
        });
        s.route("/money/consume", r -> {
            Merchant m = accounts.need(r);
            Map<String, Object> sub = subOrders.get(r.s("orderid"));
            if (sub != null) {
                Order o = need((String) sub.get("orderid"));
                if ((Integer) sub.get("status") != 0 || o.group != m.group() || o.status() != 1) {
                    throw new Fail(4007, "加价单不可支付");
                }
                wallet.checkPayPwd(m, r.s("paypwd"));
                payAddPrice(sub, m, wallet.debit(m.group(), (Double) sub.get("amount")), "BALANCE");
                return new Ok("支付成功", null);
            }
            Order o = mine(r);
            if (o.status() != 0) {
                throw new Fail(4007, "订单已支付或不可支付");
            }
            wallet.checkPayPwd(m, r.s("paypwd"));
            paid(o, m, wallet.debit(m.group(), o.num("discountMoney")), "BALANCE");
            return new Ok("支付成功", null);
        });
        s.route("/money/pay", r -> {
            Order o = mine(r);
            if (o.status() != 0) {
                throw new Fail(4007, "订单已支付或不可支付");
            }
            return map("orderid", o.id(), "order_num", o.id(), "money", (int) Math.round(o.num("discountMoney") * 100));
        });
        s.route("/merchant/pop/address", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (Order o : visible(accounts.need(r))) {
                String a = (String) o.json.get("desaddress");
                if (!a.isEmpty() && seen.add(a)) {
                    out.add(map("address", a, "latitude", o.json.get("deslatitude"), "longitude", o.json.get("deslongitude"),
                            "custname", o.json.get("custname"), "custphone", o.json.get("custphone"), "caid", ""));
                }
            }
            return out;
        });
    }

    private Object rate(Req r, double overall, double install, double service, double speed, String content) {
        Order o = mine(r);
        if (o.status() != 6) {
            throw new Fail(4007, "订单未完成");
        }
        if (o.rated) {
            throw new Fail(4009, "该订单已评价");
        }
        if (overall < 1 || overall > 5) {
            throw new Fail(4000, "评分为1-5");
        }
        Driver d = accounts.driver((Integer) o.json.get("empid"));
        if (d == null) {
            throw new Fail(4040, "司机不存在");
        }
        Merchant m = accounts.need(r);
        d.comments.add(map("id", nextComment++, "orderid", o.id(), "mername", m.name.isEmpty() ? m.phone : m.name,
                "avatar", m.avatar, "content", content, "rate", overall, "emp_installrate", install,
                "emp_servicerate", service, "emp_speedrate", speed, "createtime", StubServer.now()));
        o.rated = true;
        o.json.put("mer_overallrate", overall);
        o.json.put("emp_overallrate", d.rate());
        return new Ok("评价成功", null);
    }
}
