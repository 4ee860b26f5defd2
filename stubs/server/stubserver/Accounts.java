package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Ok;
import stubserver.StubServer.Req;

import static stubserver.StubServer.map;

/** Merchants and sub-accounts, captchas (the SMS), passwords, profile, common addresses, drivers, favourites, blacklist. */
public class Accounts {

    /** The Merchant / ChildAccountInfo JSON; transient fields stay on the server. */
    public static class Merchant {
        public int merchantId;
        public String phone = "", name = "", compname = "", companyname = "";
        public int companytype;
        public String invitationcode = "", inviter = "", invitertype = "";
        public int mer_type, mer_parent, score;
        public float pointsrate = 1;
        public String avatar = "", uuid = "", token = "", createtime = StubServer.now();
        public transient String password = "", paypwd = "", cityid = "", cityname = "";
        public transient double rate = 5.0;

        /** Group id: the main account of a sub, else itself. */
        public int group() {
            return mer_parent > 0 ? mer_parent : merchantId;
        }
    }

    /** A driver (there is no driver app; tests move orders through Orders/StubServer with one of these). */
    public static class Driver {
        public final int empid;
        public final String name, phone, carno;
        public final int emptype, cartype;
        final List<Map<String, Object>> comments = new ArrayList<>();

        public Driver(int empid, String name, String phone, int emptype, int cartype, String carno) {
            this.empid = empid;
            this.name = name;
            this.phone = phone;
            this.emptype = emptype;
            this.cartype = cartype;
            this.carno = carno;
        }

        /** Average overall rate of the comments, 5.0 with none. */
        public double rate() {
            if (comments.isEmpty()) {
                return 5.0;
            }
            double sum = 0;
            for (Map<String, Object> c : comments) {
                sum += (Double) c.get("rate");
            }
            return Math.round(sum / comments.size() * 10) / 10.0;
        }
    }

    static final long CAPTCHA_MS = 10 * 60 * 1000L;
    final Map<Integer, Merchant> merchants = new LinkedHashMap<>();
    final Map<String, String[]> captchas = new LinkedHashMap<>(); // phone -> {code, expiry ms}
    final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> addresses = new LinkedHashMap<>(); // "G:type"
    final Map<Integer, List<Map<String, Object>>> favourites = new LinkedHashMap<>(); // G
    final Map<Integer, List<Map<String, Object>>> blacklist = new LinkedHashMap<>(); // merid
    Marketing marketing;
    private int nextMerchant = 10001, nextAddress = 1, nextFavourite = 1, nextBlack = 1;

    Accounts() {
        addDriver(new Driver(101, "张师傅", "13800000001", 0, 4, "沪A12345"));
        addDriver(new Driver(102, "李师傅", "13800000002", 2, 6, "沪B23456"));
        addDriver(new Driver(103, "王师傅", "13800000003", 1, 2, "沪C34567"));
    }

    // ------------------------------------------------------------------ store API

    public Merchant merchant(int merid) {
        return merchants.get(merid);
    }

    public Merchant byPhone(String phone) {
        for (Merchant m : merchants.values()) {
            if (m.phone.equals(phone)) {
                return m;
            }
        }
        return null;
    }

    public Merchant byInvitationCode(String code) {
        for (Merchant m : merchants.values()) {
            if (m.invitationcode.equalsIgnoreCase(code)) {
                return m;
            }
        }
        return null;
    }

    public String lastCaptcha(String phone) {
        String[] c = captchas.get(phone);
        return c == null ? null : c[0];
    }

    public Driver driver(int empid) {
        return drivers.get(empid);
    }

    public Driver driverByPhone(String phone) {
        for (Driver d : drivers.values()) {
            if (d.phone.equals(phone)) {
                return d;
            }
        }
        return null;
    }

    public void addDriver(Driver d) {
        drivers.put(d.empid, d);
    }

    /** Whether merchant merid (or its group's main account) blocked driver empid. */
    public boolean blocked(int merid, int empid) {
        Merchant m = merchant(merid);
        for (int id : new int[]{merid, m == null ? merid : m.group()}) {
            for (Map<String, Object> b : list(blacklist, id)) {
                if ((Integer) b.get("empid") == empid) {
                    return true;
                }
            }
        }
        return false;
    }

    List<Merchant> subs(int merid) {
        List<Merchant> out = new ArrayList<>();
        for (Merchant m : merchants.values()) {
            if (m.mer_parent == merid && merid > 0) {
                out.add(m);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ internals

    Merchant need(Req r) {
        Merchant m = merchants.get(r.i("merid"));
        if (m == null) {
            throw new Fail(4001, "商户不存在");
        }
        return m;
    }

    void sendCaptcha(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(4000, "手机号码格式不正确");
        }
        String code = StubServer.captcha();
        captchas.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CAPTCHA_MS)});
        System.out.println("CAPTCHA " + phone + " " + code);
    }

    /** Checks and consumes the captcha of phone. */
    void checkCaptcha(String phone, String code) {
        String[] c = captchas.get(phone);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis() || !c[0].equals(code.trim())) {
            throw new Fail(4003, "验证码错误或已过期");
        }
        captchas.remove(phone);
    }

    Merchant create(String phone, String password) {
        Merchant m = new Merchant();
        m.merchantId = nextMerchant++;
        m.phone = phone;
        m.password = password;
        String code;
        do {
            code = Integer.toString(100000 + StubServer.RANDOM.nextInt(900000), 36).toUpperCase();
        } while (byInvitationCode(code) != null);
        m.invitationcode = code;
        m.token = java.util.UUID.randomUUID().toString().replace("-", "");
        merchants.put(m.merchantId, m);
        marketing.registered(m);
        return m;
    }

    static <T> List<T> list(Map<Integer, List<T>> m, int key) {
        List<T> l = m.get(key);
        if (l == null) {
            l = new ArrayList<>();
            m.put(key, l);
        }
        return l;
    }

    List<Map<String, Object>> addressList(int g, int type) {
        String key = g + ":" + type;
        List<Map<String, Object>> l = addresses.get(key);
        if (l == null) {
            l = new ArrayList<>();
            addresses.put(key, l);
        }
        return l;
    }

    private static void checkPassword(String pw) {
        if (!pw.matches("[A-Za-z0-9]{6,20}")) {
            throw new Fail(4000, "密码为6-20位字母或数字");
        }
    }

    // ------------------------------------------------------------------ routes

    void routes(StubServer s) {
        s.route("/common/getcaptcha", r -> {
            sendCaptcha(r.s("phone"));
            return new Ok("验证码已发送", null);
        });
        s.route("/common/getchildcaptcha", r -> {
            Merchant m = need(r);
            if (m.mer_parent > 0) {
                throw new Fail(4000, "子账号不能添加子账号");
            }
            sendCaptcha(r.s("phone"));
            return new Ok("验证码已发送", null);
        });
        s.route("/merchant_new/register", r -> {
            String phone = r.s("phone");
            checkPassword(r.s("password"));
            if (byPhone(phone) != null) {
                throw new Fail(4004, "该手机号已注册");
            }
            checkCaptcha(phone, r.s("code"));
            return new Ok("注册成功", create(phone, r.s("password")));
        });
        s.route("/merchant_new/login", r -> {
            Merchant m = byPhone(r.s("phone"));
            if (m == null) {
                throw new Fail(4001, "该手机号未注册");
            }
            if (m.password.isEmpty() || !m.password.equals(r.s("password"))) {
                throw new Fail(4002, "密码错误");
            }
            return new Ok("登录成功", m);
        });
        s.route("/merchant_new/bind", r -> {
            String phone = r.s("phone");
            checkCaptcha(phone, r.s("code"));
            Merchant m = byPhone(phone);
            if (m == null) {
                m = create(phone, "");
            }
            m.uuid = r.s("uuid");
            return new Ok("登录成功", m);
        });
        s.route("/merchant/unbind", r -> {
            Merchant m = byPhone(r.s("phone"));
            if (m == null) {
                m = merchants.get(r.i("merid"));
            }
            if (m != null) {
                m.uuid = "";
            }
            return new Ok("已退出", null);
        });
        s.route("/merchant_new/findpassword", r -> {
            Merchant m = byPhone(r.s("phone"));
            if (m == null) {
                throw new Fail(4001, "该手机号未注册");
            }
            checkPassword(r.s("password"));
            checkCaptcha(m.phone, r.s("code"));
            m.password = r.s("password");
            return new Ok("密码已重置", null);
        });
        s.route("/merchant_new/modifypassword", r -> {
            Merchant m = need(r);
            if (!m.password.equals(r.s("oldpassword"))) {
                throw new Fail(4002, "原密码错误");
            }
            checkPassword(r.s("newpassword"));
            m.password = r.s("newpassword");
            return new Ok("密码修改成功", null);
        });
        s.route("/merchant/score", r -> map("score", need(r).score));
        StubServer.Route chinfo = r -> {
            Merchant m = need(r);
            m.name = r.s("name");
            m.companyname = r.s("companyname");
            m.compname = m.companyname;
            m.companytype = r.i("companytype");
            m.cityid = r.s("cityid");
            m.cityname = r.s("cityname");
            return new Ok("修改成功", null);
        };
        s.route("/merchant_new/chinfo", chinfo);
        s.route("/merchant/chinfo", chinfo);
        s.route("/merchant/chname", r -> {
            need(r).name = r.s("name");
            return new Ok("修改成功", null);
        });
        s.route("/merchant_new/updateavatar", r -> {
            if (!r.files.isEmpty()) {
                Merchant m = merchants.get(r.i("merid"));
                String url = s.store(r);
                if (m != null) {
                    m.avatar = url;
                }
                return new Ok("上传成功", map("domain", "", "url", url));
            }
            Merchant m = need(r);
            String avatar = r.s("avatar");
            if (avatar.isEmpty() || avatar.equals("null")) {
                throw new Fail(4000, "头像地址为空");
            }
            m.avatar = avatar.startsWith("http") ? avatar : r.root() + avatar.replaceFirst("^/+", "");
            return new Ok("头像已更新", null);
        });
        // sub-accounts
        s.route("/subaccount/getcurrent", r -> subs(need(r).merchantId));
        s.route("/subaccount/createsub", r -> {
            Merchant main = need(r);
            String tel = r.s("subtel");
            if (main.mer_parent > 0) {
                throw new Fail(4000, "子账号不能添加子账号");
            }
            if (tel.equals(main.phone)) {
                throw new Fail(4000, "不能添加自己");
            }
            checkCaptcha(tel, r.s("code"));
            Merchant sub = byPhone(tel);
            if (sub == null) {
                sub = create(tel, "");
            } else if (sub.mer_parent > 0) {
                throw new Fail(4004, sub.mer_parent == main.merchantId ? "该账号已是您的子账号" : "该账号已是其他账号的子账号");
            } else if (!subs(sub.merchantId).isEmpty()) {
                throw new Fail(4004, "该账号已有子账号");
            }
            sub.mer_type = 1;
            sub.mer_parent = main.merchantId;
            if (!r.s("name").isEmpty()) {
                sub.name = r.s("name");
            }
            return new Ok("添加成功", null);
        });
        s.route("/subaccount/delSub", r -> {
            Merchant m = need(r);
            Merchant sub = byPhone(r.s("subtel"));
            if (sub == null || !(sub.mer_parent == m.merchantId || (sub == m && m.mer_parent > 0))) {
                throw new Fail(4040, "子账号不存在");
            }
            sub.mer_type = 0;
            sub.mer_parent = 0;
            return new Ok("解除成功", null);
        });
        // common addresses
        s.route("/merchant/commonaddresslist", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> a : addressList(need(r).group(), r.i("type"))) {
                if ("1".equals(a.get("isdefault"))) {
                    all.add(0, a);
                } else {
                    all.add(a);
                }
            }
            int size = r.i("pageSize") > 0 ? r.i("pageSize") : 20;
            return map("total", all.size(), "list", StubServer.page(all, r.i("pageNo") * size, size));
        });
        s.route("/merchant/addcommonaddress", r -> {
            Merchant m = need(r);
            if (r.s("address").trim().isEmpty()) {
                throw new Fail(4000, "地址不能为空");
            }
            Map<String, Object> a = new LinkedHashMap<>();
            String id = String.valueOf(nextAddress++);
            a.put("id", id);
            a.put("caid", id);
            fillAddress(a, r, m);
            List<Map<String, Object>> l = addressList(m.group(), r.i("type"));
            if ("1".equals(a.get("isdefault"))) {
                for (Map<String, Object> o : l) {
                    o.put("isdefault", "0");
                }
            }
            l.add(a);
            return new Ok("保存成功", null);
        });
        s.route("/merchant/updatecommonaddress", r -> {
            Merchant m = need(r);
            Map<String, Object> a = findAddress(m.group(), r.s("caid"));
            if (a == null) {
                throw new Fail(4040, "地址不存在");
            }
            List<Map<String, Object>> old = addressList(m.group(), (Integer) a.get("type"));
            old.remove(a);
            fillAddress(a, r, m);
            List<Map<String, Object>> l = addressList(m.group(), (Integer) a.get("type"));
            if ("1".equals(a.get("isdefault"))) {
                for (Map<String, Object> o : l) {
                    o.put("isdefault", "0");
                }
            }
            l.add(a);
            return new Ok("修改成功", null);
        });
        s.route("/merchant/deletecommonaddress", r -> {
            Merchant m = need(r);
            Map<String, Object> a = findAddress(m.group(), r.s("caid"));
            if (a == null) {
                throw new Fail(4040, "地址不存在");
            }
            addressList(m.group(), (Integer) a.get("type")).remove(a);
            return new Ok("删除成功", null);
        });
        // favourite drivers and blacklist
        s.route("/merchant/favoriteemployeelist", r -> {
            List<Map<String, Object>> all = list(favourites, need(r).group());
            int size = r.i("pageSize") > 0 ? r.i("pageSize") : 20;
            return map("total", all.size(), "list", StubServer.page(all, r.i("pageNo") * size, size));
        });
        s.route("/merchant/addfavoriteemployee", r -> {
            Merchant m = need(r);
            Driver d = driverByPhone(r.s("phone"));
            if (d == null) {
                throw new Fail(4040, "该司机未注册");
            }
            List<Map<String, Object>> l = list(favourites, m.group());
            for (Map<String, Object> f : l) {
                if ((Integer) f.get("empid") == d.empid) {
                    throw new Fail(4004, "该司机已是常用司机");
                }
            }
            l.add(map("id", nextFavourite++, "merid", m.group(), "empid", d.empid, "empphone", d.phone, "cartype", d.cartype,
                    "createtime", StubServer.now(), "name", d.name, "emptype", d.emptype));
            return new Ok("添加成功", null);
        });
        s.route("/merchant/deletefavoriteemployee", r -> {
            Merchant m = need(r);
            for (Iterator<Map<String, Object>> it = list(favourites, m.group()).iterator(); it.hasNext(); ) {
                if (r.s("phone").equals(it.next().get("empphone"))) {
                    it.remove();
                    return new Ok("删除成功", null);
                }
            }
            throw new Fail(4040, "不是常用司机");
        });
        s.route("/merchant_new/hateone", r -> {
            Merchant m = need(r);
            Driver d = driverByPhone(r.s("tel"));
            if (d == null) {
                throw new Fail(4040, "该司机未注册");
            }
            List<Map<String, Object>> l = list(blacklist, m.merchantId);
            for (Iterator<Map<String, Object>> it = l.iterator(); it.hasNext(); ) {
                if ((Integer) it.next().get("empid") == d.empid) {
                    if ("1".equals(r.s("hate"))) {
                        throw new Fail(4004, "该司机已被屏蔽");
                    }
                    it.remove();
                    return new Ok("已取消屏蔽", null);
                }
            }
            if (!"1".equals(r.s("hate"))) {
                throw new Fail(4040, "该司机未被屏蔽");
            }
            l.add(map("id", nextBlack++, "merid", m.merchantId, "empid", d.empid, "empphone", d.phone,
                    "createtime", StubServer.now(), "ishated", 1));
            return new Ok("屏蔽成功", null);
        });
        s.route("/merchant_new/gethate", r -> list(blacklist, need(r).merchantId));
    }


    private Map<String, Object> findAddress(int g, String caid) {
        for (Map.Entry<String, List<Map<String, Object>>> e : addresses.entrySet()) {
            if (e.getKey().startsWith(g + ":")) {
                for (Map<String, Object> a : e.getValue()) {
                    if (a.get("caid").equals(caid)) {
                        return a;
                    }
                }
            }
        }
        return null;
    }

    private static void fillAddress(Map<String, Object> a, Req r, Merchant m) {
        a.put("type", r.i("type"));
        a.put("merid", m.group());
        a.put("address", r.s("address"));
        a.put("latitude", r.d("latitude"));
        a.put("longitude", r.d("longitude"));
        a.put("custname", r.p.containsKey("custname") ? r.s("custname") : r.s("custName"));
        a.put("custphone", r.p.containsKey("custphone") ? r.s("custphone") : r.s("custPhone"));
        for (String k : new String[]{"parkname", "parkremarks", "cargoname", "cargophone"}) {
            a.put(k, r.s(k));
        }
        for (String k : new String[]{"woodblock", "woodsoft", "grassblock", "grasssoft"}) {
            a.put(k, r.d(k));
        }
        a.put("isdefault", "1".equals(r.s("isdefault")) ? "1" : "0");
        a.put("products", new ArrayList<>());
    }
}
