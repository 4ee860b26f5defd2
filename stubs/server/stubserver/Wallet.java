package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Accounts.Merchant;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Ok;
import stubserver.StubServer.Req;

import static stubserver.StubServer.map;

/** Wallets of main accounts, pay passwords, recharges (incomes), payments (bills), bank cards, withdrawals. */
public class Wallet {

    /** The wallet of a group (main account); money in yuan. */
    public static class Account {
        public double bank, credit, activity;
        public String bankname = "", bankno = "", bankBranch = "", bankUser = "";

        public double total() {
            return StubServer.round2(bank + credit + activity);
        }
    }

    final Accounts accounts;
    final Marketing marketing;
    Catalogue catalogue;
    final Map<Integer, Account> wallets = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> pendingCharges = new LinkedHashMap<>(); // order_num
    final Map<Integer, List<Map<String, Object>>> incomes = new LinkedHashMap<>(); // G
    final Map<Integer, List<Map<String, Object>>> bills = new LinkedHashMap<>(); // G
    final List<Map<String, Object>> withdrawals = new ArrayList<>();
    private int nextIncome = 1, nextCharge = 1;

    Wallet(Accounts accounts, Marketing marketing) {
        this.accounts = accounts;
        this.marketing = marketing;
        marketing.wallet = this;
    }

    // ------------------------------------------------------------------ store API

    public Account wallet(int g) {
        Account a = wallets.get(g);
        if (a == null) {
            a = new Account();
            wallets.put(g, a);
        }
        return a;
    }

    /** The recharges merid asked for (/money/pre_charge) that no provider has confirmed yet, oldest first. */
    public List<Map<String, Object>> pendingCharges(int merid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : pendingCharges.values()) {
            if ((Integer) c.get("merid") == merid && (Integer) c.get("status") == 0) {
                out.add(c);
            }
        }
        return out;
    }

    /** A paid recharge of yuan for merid's group: bank money plus an income record. */
    public void credit(int merid, double yuan, String channel) {
        Merchant m = accounts.merchant(merid);
        if (m == null) {
            throw new Fail(4001, "商户不存在");
        }
        wallet(m.group()).bank += yuan;
        income(m, "C" + System.currentTimeMillis() + nextCharge++, channel, yuan, 0);
    }

    /** The provider confirms a pending recharge: true if billNo was one (and is now paid). */
    public boolean confirmCharge(String billNo, String channel) {
        Map<String, Object> c = pendingCharges.get(billNo);
        if (c == null || (Integer) c.get("status") != 0) {
            return false;
        }
        c.put("status", 1);
        Merchant m = accounts.merchant((Integer) c.get("merid"));
        double yuan = (Integer) c.get("cents") / 100.0;
        Account w = wallet(m.group());
        w.bank += yuan;
        int give = 0;
        Map<String, Object> act = catalogue.chargeActivity((Integer) c.get("activity"));
        if (act != null && yuan + 1e-9 >= (Integer) act.get("inmoney")) {
            give = (Integer) act.get("givemoney");
            w.activity += give;
        }
        income(m, billNo, channel, yuan, give);
        return true;
    }

    // ------------------------------------------------------------------ internals

    private void income(Merchant m, String orderNum, String channel, double yuan, int give) {
        Merchant main = accounts.merchant(m.group());
        int now = StubServer.epochSeconds();
        Accounts.list(incomes, m.group()).add(0, map("mer_moneyid", nextIncome++, "merid", m.group(), "mer_order_num", orderNum,
                "mer_trans_id", orderNum, "mer_channel", channel, "mer_sub_channel", "", "mer_m_status", 1,
                "mer_real_money", StubServer.round2(yuan), "mer_pre_money", (int) Math.round(yuan), "mer_give_money", give,
                "remarks", "", "mer_sub_merid", m.mer_parent > 0 ? m.merchantId : 0, "subname", m.mer_parent > 0 ? m.name : "",
                "sunphone", m.mer_parent > 0 ? m.phone : "", "mainphone", main.phone, "mainname", main.name,
                "mer_money_createtime", now, "mer_money_succtime", now));
    }

    /** A payment record (BillInfo charge) for the group of payer; yuan is stored as cents. */
    void bill(Merchant payer, Map<String, Object> order, double yuan, String paytype) {
        Merchant main = accounts.merchant(payer.group());
        boolean sub = payer.mer_parent > 0;
        Accounts.list(bills, payer.group()).add(0, map("orderid", order.get("orderid"), "mer_sub_merid", sub ? payer.merchantId : 0,
                "createtime", StubServer.now(), "finishtime", "", "custphone", order.get("custphone"), "carname", order.get("carname"),
                "note", order.get("note"), "custname", order.get("custname"), "payfee", Math.round(yuan * 100),
                "paytype", paytype, "ordertypename", order.get("ordertypename"), "status", order.get("status"),
                "mainname", main.name, "subname", sub ? payer.name : "", "subphone", sub ? payer.phone : ""));
    }

    void checkPayPwd(Merchant m, String pwd) {
        if (m.paypwd.isEmpty()) {
            throw new Fail(4006, "请先设置支付密码");
        }
        if (!m.paypwd.equals(pwd)) {
            throw new Fail(4006, "支付密码错误");
        }
    }

    /** Takes yuan from group g's wallet (activity → credit → bank); returns the parts taken {bank, credit, activity}. */
    double[] debit(int g, double yuan) {
        Account w = wallet(g);
        if (w.total() + 1e-9 < yuan) {
            throw new Fail(4005, "余额不足");
        }
        double left = yuan;
        double a = Math.min(left, w.activity);
        left -= a;
        double c = Math.min(left, w.credit);
        left -= c;
        double b = left;
        w.activity = StubServer.round2(w.activity - a);
        w.credit = StubServer.round2(w.credit - c);
        w.bank = StubServer.round2(w.bank - b);
        return new double[]{b, c, a};
    }

    void refund(int g, double[] parts) {
        Account w = wallet(g);
        w.bank += parts[0];
        w.credit += parts[1];
        w.activity += parts[2];
    }

    void recordWithdrawal(Merchant m, double bankMoney, double creditMoney) {
        Account w = wallet(m.group());
        if (w.bankno.isEmpty()) {
            throw new Fail(4000, "请先绑定银行卡");
        }
        withdrawals.add(map("merid", m.group(), "bankmoney", bankMoney, "creditmoney", creditMoney, "bankname", w.bankname,
                "bankno", w.bankno, "createtime", StubServer.now()));
    }

    private static void checkPayPwdFormat(String pwd) {
        if (!pwd.matches("\\d{6}")) {
            throw new Fail(4000, "支付密码为6位数字");
        }
    }

    // ------------------------------------------------------------------ routes

    void routes(StubServer s) {
        s.route("/merchant_new/accountinfo", r -> {
            Merchant m = accounts.need(r);
            Merchant main = accounts.merchant(m.group());
            Account w = wallet(m.group());
            List<Map<String, Object>> vs = marketing.usableVouchers(m.group());
            double voucher = 0;
            for (Map<String, Object> v : vs) {
                voucher += (Integer) v.get("mer_v_money") * ((Integer) v.get("mer_v_num") - (Integer) v.get("mer_v_isused"));
            }
            return map("merchantId", m.merchantId, "name", m.mer_parent > 0 ? main.name : m.name, "avatar", m.avatar,
                    "companyname", m.companyname, "companytype", m.companytype, "cityid", m.cityid, "cityname", m.cityname,
                    "mer_type", m.mer_type, "paywd", m.paypwd.isEmpty() ? "0" : "1", "total", w.total(),
                    "balance", (int) w.total(), "mer_bank_money", StubServer.round2(w.bank),
                    "mer_credit_money", StubServer.round2(w.credit), "mer_activity_money", StubServer.round2(w.activity),
                    "voucher", voucher, "points", m.score, "rate", m.rate, "subcount", accounts.subs(m.merchantId).size(),
                    "bankname", w.bankname, "bankno", w.bankno, "updatetime", StubServer.now(), "vouchers", vs);
        });
        s.route("/money/pre_charge", r -> {
            Merchant m = accounts.need(r);
            int cents = r.i("mermoney");
            if (cents <= 0) {
                throw new Fail(4000, "充值金额不正确");
            }
            String orderNum = "R" + StubServer.fmt("yyyyMMddHHmmss", System.currentTimeMillis()) + (nextCharge++);
            pendingCharges.put(orderNum, map("order_num", orderNum, "merid", m.merchantId, "cents", cents,
                    "activity", r.i("money_activityid"), "status", 0));
            return map("order_num", orderNum);
        });
        s.route("/money/get_charges", r -> {
            List<Map<String, Object>> all = Accounts.list(incomes, accounts.need(r).group());
            return map("total", all.size(), "charges", StubServer.page(all, r.i("skip"), r.i("limit")));
        });
        s.route("/money/get_consumes", r -> {
            List<Map<String, Object>> all = Accounts.list(bills, accounts.need(r).group());
            return map("total", all.size(), "charges", StubServer.page(all, r.i("skip"), r.i("limit")));
        });
        s.route("/money/setpaypwd", r -> {
            Merchant m = accounts.need(r);
            checkPayPwdFormat(r.s("paypwd"));
            if (!m.paypwd.isEmpty()) {
                throw new Fail(4009, "支付密码已设置");
            }
            m.paypwd = r.s("paypwd");
            return new Ok("支付密码设置成功", null);
        });
        s.route("/money/modifypaypwd", r -> {
            Merchant m = accounts.need(r);
            checkPayPwd(m, r.s("oldpaypwd"));
            checkPayPwdFormat(r.s("paypwd"));
            m.paypwd = r.s("paypwd");
            return new Ok("支付密码修改成功", null);
        });
        s.route("/money/resetpaypwd_sendcode", r -> {
            Merchant m = accounts.need(r);
            if (!m.phone.equals(r.s("phone"))) {
                throw new Fail(4000, "手机号与账号不符");
            }
            accounts.sendCaptcha(m.phone);
            return new Ok("验证码已发送", null);
        });
        s.route("/money/resetpaypwd", r -> {
            Merchant m = accounts.need(r);
            checkPayPwdFormat(r.s("paypwd"));
            accounts.checkCaptcha(m.phone, r.s("code"));
            m.paypwd = r.s("paypwd");
            return new Ok("支付密码已重置", null);
        });
        s.route("/money/bindcard", r -> {
            Merchant m = accounts.need(r);
            boolean known = false;
            for (Map<String, Object> b : catalogue.banks) {
                known |= b.get("bankname").equals(r.s("bankname"));
            }
            if (!known) {
                throw new Fail(4000, "不支持该银行");
            }
            if (!r.s("bankno").matches("\\d{16}|\\d{19}")) {
                throw new Fail(4000, "银行卡号不正确");
            }
            if (r.s("bankusername").trim().isEmpty()) {
                throw new Fail(4000, "请填写开户人");
            }
            Account w = wallet(m.group());
            w.bankname = r.s("bankname");
            w.bankno = r.s("bankno");
            w.bankBranch = r.s("bank_branch_name");
            w.bankUser = r.s("bankusername");
            return new Ok("绑定成功", null);
        });
        s.route("/money/backmoney", r -> {
            Merchant m = accounts.need(r);
            if (m.mer_parent > 0) {
                throw new Fail(4000, "子账号不能提现");
            }
            Account w = wallet(m.group());
            if (r.p.containsKey("mermoney")) { // the form variant (ServiceUser.withdrawal)
                double money = r.d("mermoney");
                if (money <= 0 || money > w.bank + 1e-9) {
                    throw new Fail(4005, "余额不足");
                }
                recordWithdrawal(m, money, 0);
                w.bank = StubServer.round2(w.bank - money);
                String orderNum = "W" + StubServer.fmt("yyyyMMddHHmmss", System.currentTimeMillis()) + (nextCharge++);
                return new Ok("提现申请已提交", map("order_num", orderNum));
            }
            checkPayPwd(m, r.s("paypwd"));
            double bank = r.d("bankmoney"), credit = r.d("creditmoney");
            if (bank < 0 || credit < 0 || bank + credit <= 0) {
                throw new Fail(4000, "金额不正确");
            }
            if (bank > w.bank + 1e-9 || credit > w.credit + 1e-9) {
                throw new Fail(4005, "余额不足");
            }
            recordWithdrawal(m, bank, credit);
            w.bank = StubServer.round2(w.bank - bank);
            w.credit = StubServer.round2(w.credit - credit);
            return new Ok("提现申请已提交", null);
        });
    }
}
