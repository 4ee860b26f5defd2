package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Accounts.Merchant;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Ok;

import static stubserver.StubServer.map;

/** Vouchers, points, redeem codes, sharing, invitations and invite earnings, red envelopes, messages, feedback. */
public class Marketing {

    static final int RED_PER_DAY = 100;
    final Accounts accounts;
    Wallet wallet;
    final Map<Integer, List<Map<String, Object>>> vouchers = new LinkedHashMap<>(); // G
    final Map<Integer, List<Map<String, Object>>> voucherLog = new LinkedHashMap<>(); // G
    final Map<Integer, List<Map<String, Object>>> pointsLog = new LinkedHashMap<>(); // merid
    final Map<String, double[]> redeemCodes = new LinkedHashMap<>(); // code -> {money, limit, fee_type}
    final Set<String> redeemed = new HashSet<>(); // merid:code
    final Map<Integer, String> sharedOn = new HashMap<>(); // merid -> day
    final Set<String> sharedOrders = new HashSet<>();
    final List<Map<String, Object>> invitations = new ArrayList<>();
    final Map<Integer, List<Map<String, Object>>> earnings = new LinkedHashMap<>(); // merid
    final Map<Integer, Double> cashed = new HashMap<>();
    final Map<Integer, List<Map<String, Object>>> messages = new LinkedHashMap<>(); // merid
    final List<Map<String, Object>> feedback = new ArrayList<>();
    String redDay = "";
    int redLeft = RED_PER_DAY;
    final Set<Integer> redWinners = new HashSet<>();
    /** The outcome of the next shake instead of the draw: "0" no envelope, "1" a voucher, "2" cash; null draws. */
    public volatile String nextRed;
    private int nextVoucher = 1, nextMessage = 1;

    Marketing(Accounts accounts) {
        this.accounts = accounts;
        accounts.marketing = this;
        redeemCodes.put("TEST10", new double[]{10, 0, 1});
    }

    /** Today's envelopes left to n (0 ends today's game). */
    public void redEnvelopesLeft(int n) {
        redDay = today();
        redLeft = n;
    }

    static String today() {
        return StubServer.fmt("yyyyMMdd", System.currentTimeMillis());
    }

    // ------------------------------------------------------------------ store API

    /** Grants group g a voucher of money yuan usable from a fee of limit (fee_type 1 transport, 2 install). */
    public Map<String, Object> grantVoucher(int g, int money, int limit, int feeType, int gainType, String name) {
        int now = StubServer.epochSeconds();
        Map<String, Object> v = map("mer_vouchersid", nextVoucher++, "mer_v_money", money, "mer_v_name", name,
                "mer_gain_type", gainType, "mer_v_num", 1, "mer_car_type", 0, "mer_v_type", 0, "mer_v_top", 0,
                "mer_v_limit", limit, "mer_v_isused", 0, "merid", g, "mer_createtime", now,
                "mer_expiretime", now + 30 * 86400, "mer_fee_type", feeType, "remarks", name);
        Accounts.list(vouchers, g).add(v);
        log(Accounts.list(voucherLog, g), "money", money, "获得" + name);
        return v;
    }

    /** Unused, unexpired vouchers of group g. */
    public List<Map<String, Object>> usableVouchers(int g) {
        List<Map<String, Object>> out = new ArrayList<>();
        int now = StubServer.epochSeconds();
        for (Map<String, Object> v : Accounts.list(vouchers, g)) {
            if ((Integer) v.get("mer_v_num") - (Integer) v.get("mer_v_isused") > 0 && (Integer) v.get("mer_expiretime") > now) {
                out.add(v);
            }
        }
        return out;
    }

    Map<String, Object> usableVoucher(int g, int id) {
        for (Map<String, Object> v : usableVouchers(g)) {
            if ((Integer) v.get("mer_vouchersid") == id) {
                return v;
            }
        }
        return null;
    }

    void useVoucher(int g, int id) {
        Map<String, Object> v = usableVoucher(g, id);
        if (v != null) {
            v.put("mer_v_isused", (Integer) v.get("mer_v_isused") + 1);
            log(Accounts.list(voucherLog, g), "money", -(Integer) v.get("mer_v_money"), "使用" + v.get("mer_v_name"));
        }
    }

    void releaseVoucher(int g, int id) {
        for (Map<String, Object> v : Accounts.list(vouchers, g)) {
            if ((Integer) v.get("mer_vouchersid") == id && (Integer) v.get("mer_v_isused") > 0) {
                v.put("mer_v_isused", (Integer) v.get("mer_v_isused") - 1);
                log(Accounts.list(voucherLog, g), "money", v.get("mer_v_money"), "退回" + v.get("mer_v_name"));
            }
        }
    }

    public void addPoints(Merchant m, int points, String remark) {
        m.score += points;
        log(Accounts.list(pointsLog, m.merchantId), "points", points, remark);
    }

    public void message(int merid, String title, String content) {
        message(merid, title, content, "");
    }

    /** A message to merid; one with a url (msg_type 1) opens that page when read. */
    public void message(int merid, String title, String content, String url) {
        Accounts.list(messages, merid).add(0, map("id", nextMessage++, "msg_title", title, "content", content, "status", 0,
                "createtime", StubServer.now(), "msg_type", url.isEmpty() ? 0 : 1, "url", url));
    }

    /** The messages of merid, newest first. */
    public List<Map<String, Object>> messages(int merid) {
        return Accounts.list(messages, merid);
    }

    /** The feedback received, oldest first (type, content, phone, createtime). */
    public List<Map<String, Object>> feedback() {
        return feedback;
    }

    /** Credits invite earnings of yuan to merchant merid (as the platform does for an invitee's orders). */
    public void earn(int merid, double yuan, String type) {
        Accounts.list(earnings, merid).add(0, map("happentime", today() + "000", "type", type,
                "invitemoney", StubServer.round2(yuan)));
    }

    private static void log(List<Map<String, Object>> l, String key, Object amount, String remark) {
        l.add(0, map(key, amount, "remark", remark, "time", StubServer.now()));
    }

    /** A new merchant: links a pending invitation and grants the welcome voucher. */
    void registered(Merchant m) {
        for (Map<String, Object> inv : invitations) {
            if (inv.get("phone").equals(m.phone) && (Integer) inv.get("status") == 0) {
                inv.put("status", 1);
                Merchant inviter = accounts.merchant((Integer) inv.get("inviter"));
                if (inviter != null) {
                    m.inviter = inviter.invitationcode;
                    m.invitertype = "0";
                }
            }
        }
        grantVoucher(m.merchantId, 10, 0, 1, 1, "注册优惠券");
    }

    /** A confirmed order of m: the inviter earns 1 %. */
    void orderConfirmed(Merchant m, double amount) {
        Merchant inviter = m.inviter.isEmpty() ? null : accounts.byInvitationCode(m.inviter);
        if (inviter == null || amount <= 0) {
            return;
        }
        double e = StubServer.round2(amount * 0.01);
        earn(inviter.merchantId, e, "邀请商户分成");
        for (Map<String, Object> inv : invitations) {
            if (inv.get("phone").equals(m.phone) && (Integer) inv.get("inviter") == inviter.merchantId) {
                inv.put("invitemoney", StubServer.round2((Double) inv.get("invitemoney") + e));
            }
        }
    }

    double earned(int merid, String prefix) {
        double sum = 0;
        for (Map<String, Object> e : Accounts.list(earnings, merid)) {
            if (((String) e.get("happentime")).startsWith(prefix)) {
                sum += (Double) e.get("invitemoney");
            }
        }
        return StubServer.round2(sum);
    }

    double cashable(int merid) {
        Double c = cashed.get(merid);
        return StubServer.round2(earned(merid, "") - (c == null ? 0 : c));
    }

    // ------------------------------------------------------------------ routes

    void routes(StubServer s) {
        s.route("/money/getvouchers", r -> usableVouchers(accounts.need(r).group()));
        s.route("/merchant/voucherloglist", r -> logPage(Accounts.list(voucherLog, accounts.need(r).group()), r));
        s.route("/merchant/pointsloglist", r -> logPage(Accounts.list(pointsLog, accounts.need(r).merchantId), r));
        s.route("/merchant/coupon", r -> {
            Merchant m = accounts.need(r);
            String code = r.s("coupon").trim().toUpperCase();
            double[] c = redeemCodes.get(code);
            if (c == null) {
                throw new Fail(4008, "兑换码无效");
            }
            if (!redeemed.add(m.merchantId + ":" + code)) {
                throw new Fail(4009, "该兑换码已使用");
            }
            grantVoucher(m.group(), (int) c[0], (int) c[1], (int) c[2], 3, "兑换优惠券");
            return new Ok("兑换成功，获得" + (int) c[0] + "元优惠券", null);
        });
        s.route("/voucher/share_getvoucher", r -> {
            Merchant m = accounts.need(r);
            if (r.s("orderid").isEmpty() || !sharedOrders.add(r.s("orderid"))) {
                throw new Fail(4009, "该订单已分享过");
            }
            grantVoucher(m.group(), 5, 0, 1, 2, "分享优惠券");
            return new Ok("分享成功，获得5元优惠券", null);
        });
        s.route("/merchant/share", r -> {
            Merchant m = accounts.need(r);
            if (today().equals(sharedOn.get(m.merchantId))) {
                throw new Fail(4009, "每天首次分享才能获得积分！");
            }
            sharedOn.put(m.merchantId, today());
            addPoints(m, 10, "每日分享");
            return new Ok("分享成功，获得10积分", null);
        });
        s.route("/merchant/inviter", r -> {
            Merchant m = accounts.need(r);
            Merchant inviter = accounts.byInvitationCode(r.s("inviter").trim());
            if (inviter == null) {
                throw new Fail(4040, "邀请码不存在");
            }
            if (inviter == m) {
                throw new Fail(4000, "不能填写自己的邀请码");
            }
            if (!m.inviter.isEmpty()) {
                throw new Fail(4009, "已绑定过邀请人");
            }
            m.inviter = inviter.invitationcode;
            m.invitertype = "0";
            invitations.add(map("inviter", inviter.merchantId, "phone", m.phone, "name", m.name, "isemp", 0,
                    "createtime", StubServer.now(), "status", 1, "invitemoney", 0.0));
            return new Ok("绑定成功", null);
        });
        s.route("/common/inviteIn", r -> {
            Merchant m = accounts.byInvitationCode(r.s("code"));
            if (m == null) {
                m = accounts.need(r);
            }
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail(4000, "手机号码格式不正确");
            }
            if (accounts.byPhone(phone) != null || accounts.driverByPhone(phone) != null) {
                throw new Fail(4004, "该手机号已注册");
            }
            for (Map<String, Object> inv : invitations) {
                if (inv.get("phone").equals(phone)) {
                    throw new Fail(4004, "该手机号已被邀请");
                }
            }
            invitations.add(map("inviter", m.merchantId, "phone", phone, "name", "", "isemp", r.i("isemp"),
                    "createtime", StubServer.now(), "status", 0, "invitemoney", 0.0));
            System.out.println("SMS " + phone + " 您的好友邀请您注册，邀请码 " + m.invitationcode);
            return new Ok("邀请已发送", null);
        });
        s.route("/common/getInvitePeople_new", r -> {
            int merid = accounts.need(r).merchantId;
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> inv : invitations) {
                if ((Integer) inv.get("inviter") == merid) {
                    all.add(0, inv);
                }
            }
            return map("count", all.size(), "list", StubServer.page(all, r.i("skip"), r.i("limit")));
        });
        s.route("/common/getMarketMoney", r -> {
            int merid = accounts.need(r).merchantId;
            List<Object> datas = new ArrayList<>();
            for (int k = 6; k >= 0; k--) {
                String day = StubServer.fmt("yyyyMMdd", System.currentTimeMillis() - k * 86400000L);
                datas.add(map("day", day, "invitemoney", earned(merid, day)));
            }
            List<Object> account = new ArrayList<>();
            double left = cashable(merid);
            account.add(map("daymoney", earned(merid, today()), "monthmoney", earned(merid, today().substring(0, 6)),
                    "total", earned(merid, ""), "totalleft", left, "cashtotal", left));
            return map("account", account, "datas", datas);
        });
        s.route("/common/getMarketMoneys_new", r -> {
            List<Map<String, Object>> all = Accounts.list(earnings, accounts.need(r).merchantId);
            return map("count", all.size(), "list", StubServer.page(all, r.i("skip"), r.i("limit")));
        });
        s.route("/common/cashMarketMoney", r -> {
            Merchant m = accounts.need(r);
            double money = r.d("money");
            if (money <= 0) {
                throw new Fail(4000, "金额不正确");
            }
            if (money > cashable(m.merchantId) + 1e-9) {
                throw new Fail(4005, "可提现金额不足");
            }
            if ("1".equals(r.s("type"))) {
                wallet.wallet(m.group()).bank += money;
            } else {
                wallet.recordWithdrawal(m, money, 0);
            }
            Double c = cashed.get(m.merchantId);
            cashed.put(m.merchantId, (c == null ? 0 : c) + money);
            return new Ok("提现成功", null);
        });
        s.route("/activity/getRedEnve", r -> {
            Merchant m = accounts.need(r);
            if (!today().equals(redDay)) {
                redDay = today();
                redLeft = RED_PER_DAY;
                redWinners.clear();
            }
            Map<String, Object> d = map("type", 2012, "noteinfo", "每天" + RED_PER_DAY + "个红包，摇一摇试试手气",
                    "totalnum", RED_PER_DAY, "currentnum", redLeft, "redtype", "", "money", "", "info", "");
            String next = "2".equals(r.s("type")) ? nextRed : null;
            if (redLeft <= 0) {
                d.put("type", 2013);
                d.put("noteinfo", "今天的红包已抢完");
                d.put("info", "今天的红包已抢完");
            } else if ("2".equals(r.s("type"))) {
                nextRed = null;
                if (redWinners.contains(m.merchantId)) {
                    d.put("type", 2011);
                    d.put("info", "今天已经抢到红包了，明天再来");
                } else if (next != null ? "0".equals(next) : StubServer.RANDOM.nextInt(2) == 0) {
                    d.put("type", 2011);
                    d.put("info", "很遗憾，没有抢到");
                } else {
                    redWinners.add(m.merchantId);
                    redLeft--;
                    boolean voucher = next != null ? "1".equals(next) : StubServer.RANDOM.nextBoolean();
                    int money = voucher ? 5 : 2;
                    if (voucher) {
                        grantVoucher(m.group(), money, 0, 1, 4, "红包优惠券");
                    } else {
                        wallet.wallet(m.group()).activity += money;
                    }
                    d.put("type", 2000);
                    d.put("redtype", voucher ? "1" : "2");
                    d.put("money", String.valueOf(money));
                    d.put("currentnum", redLeft);
                    d.put("info", "恭喜抢到" + money + (voucher ? "元优惠券" : "元现金"));
                }
            }
            return d;
        });
        s.route("/merchant_new/getMsgList", r -> {
            List<Map<String, Object>> all = Accounts.list(messages, accounts.need(r).merchantId);
            return map("count", all.size(), "list", StubServer.page(all, r.i("skip"), r.i("limit")));
        });
        s.route("/merchant_new/setMsgRead", r -> {
            Map<String, Object> msg = findMessage(accounts.need(r).merchantId, r.i("ids"));
            msg.put("status", 1);
            return new Ok("已读", null);
        });
        s.route("/merchant_new/deleteMsg", r -> {
            int merid = r.p.containsKey("empid") ? r.i("empid") : r.i("merid");
            Map<String, Object> msg = findMessage(merid, r.i("ids"));
            Accounts.list(messages, merid).remove(msg);
            return new Ok("删除成功", null);
        });
        s.route("/common/feedback", r -> {
            if (r.s("content").trim().isEmpty()) {
                throw new Fail(4000, "请填写反馈内容");
            }
            feedback.add(map("type", r.s("type"), "content", r.s("content"), "phone", r.s("phone"), "createtime", StubServer.now()));
            return new Ok("感谢您的反馈", null);
        });
    }

    private Map<String, Object> findMessage(int merid, int id) {
        for (Iterator<Map<String, Object>> it = Accounts.list(messages, merid).iterator(); it.hasNext(); ) {
            Map<String, Object> msg = it.next();
            if ((Integer) msg.get("id") == id) {
                return msg;
            }
        }
        throw new Fail(4040, "消息不存在");
    }

    private static Object logPage(List<Map<String, Object>> l, StubServer.Req r) {
        int size = r.i("pageSize") > 0 ? r.i("pageSize") : 20;
        return map("total", l.size(), "list", StubServer.page(l, r.i("pageNo") * size, size));
    }
}
