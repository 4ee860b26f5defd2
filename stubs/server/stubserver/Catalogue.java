package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.map;

/** Seed catalogue built in code (version, cars, product types, goods, banks, ads, recharge activities) and freight stops. */
public class Catalogue {

    public static class Car {
        public final int id;
        public final String name;
        public final String capacityStr;
        public final double startprice, startkm, overprice, woodmoney;

        Car(int id, String name, double startprice, double startkm, double overprice, double woodmoney, String capacityStr) {
            this.id = id;
            this.name = name;
            this.startprice = startprice;
            this.startkm = startkm;
            this.overprice = overprice;
            this.woodmoney = woodmoney;
            this.capacityStr = capacityStr;
        }
    }

    public static final String VERSION = "2.06";
    /** The versions the version check announces: below minVersion the app must be updated. */
    public double minVersion = 1.0, newVersion = Double.parseDouble(VERSION);
    final List<Car> cars = new ArrayList<>();
    final List<Map<String, Object>> productTypes = new ArrayList<>();
    final List<Map<String, Object>> goods = new ArrayList<>();
    final List<Map<String, Object>> banks = new ArrayList<>();
    final List<Map<String, Object>> chargeActivities = new ArrayList<>();
    final List<Map<String, Object>> stops = new ArrayList<>();
    final Map<String, Object> ads;
    private int nextStop = 1, nextConn = 1;

    Catalogue() {
        cars.add(new Car(1, "三轮车", 30, 5, 2, 10, "1.5方"));
        cars.add(new Car(2, "面包车", 40, 5, 3, 20, "3方"));
        cars.add(new Car(3, "金杯车", 50, 5, 3.5, 20, "5方"));
        cars.add(new Car(4, "微型货车", 60, 5, 4, 30, "6方"));
        cars.add(new Car(5, "微型厢货", 70, 5, 4, 30, "7方"));
        cars.add(new Car(6, "轻型货车", 120, 10, 5, 50, "16方"));
        cars.add(new Car(7, "中型货车", 200, 10, 6, 80, "30方"));
        cars.add(new Car(8, "中大型货车", 300, 10, 8, 100, "45方"));
        String[] styles = {"中式实木", "欧美", "现代板式", "其他"};
        String[][] categories = {{"床", "张"}, {"衣柜", "件"}, {"沙发", "套"}, {"餐桌", "套"}};
        int id = 1;
        for (String style : styles) {
            for (String[] cat : categories) {
                productTypes.add(map("pro_style", style, "pro_category", cat[0], "pro_conent", style + cat[0]));
                double base = cat[0].equals("沙发") ? 120 : cat[0].equals("衣柜") ? 150 : 80;
                for (int k = 1; k <= 2; k++) {
                    List<String> pic = new ArrayList<>();
                    goods.add(map("id", id++, "name", style + cat[0] + (k == 1 ? "(小)" : "(大)"),
                            "price", base + (k - 1) * 40, "unit", cat[1].equals("张") ? "件" : cat[1], "number", 0,
                            "upfloor_money", String.valueOf(10 * k), "pro_style", style, "pro_category", cat[0],
                            "isShow", "1", "pic", pic));
                }
            }
        }
        String[] bankNames = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "交通银行", "招商银行", "中国邮政储蓄银行"};
        for (int k = 0; k < bankNames.length; k++) {
            banks.add(map("id", k + 1, "bankname", bankNames[k]));
        }
        int[][] acts = {{100, 10}, {500, 60}, {1000, 150}};
        int start = StubServer.epochSeconds() - 86400;
        for (int k = 0; k < acts.length; k++) {
            chargeActivities.add(map("s_activity_chargeid", k + 1, "activityname", "充" + acts[k][0] + "送" + acts[k][1],
                    "inmoney", acts[k][0], "givemoney", acts[k][1], "starttime", start, "endtime", start + 366 * 86400, "ison", 1));
        }
        List<Object> notifies = new ArrayList<>();
        notifies.add(map("title", "欢迎使用，充值享优惠", "link", ""));
        List<Object> adList = new ArrayList<>();
        adList.add(map("imageurl", "", "link", ""));
        ads = map("notifies", notifies, "ads", adList);
    }

    /** Puts up an ad of the platform: its picture and the link a tap opens. */
    @SuppressWarnings("unchecked")
    public void ad(String imageurl, String link) {
        ((List<Object>) ads.get("ads")).add(0, map("imageurl", imageurl, "link", link));
    }

    public Car car(int id) {
        for (Car c : cars) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Map<String, Object> chargeActivity(int id) {
        for (Map<String, Object> a : chargeActivities) {
            if (((Integer) a.get("s_activity_chargeid")) == id) {
                return a;
            }
        }
        return null;
    }

    void routes(StubServer s) {
        s.route("/merchant/appversion_android", r -> map("host", r.root(), "minVersion", minVersion, "newVersion", newVersion,
                "appADownLoadUrl", "", "imgs", new ArrayList<>()));
        s.route("/common/cartype", r -> cars);
        s.route("/common/producttype", r -> productTypes);
        s.route("/common/goodstype", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : goods) {
                if ((r.s("pro_style").isEmpty() || r.s("pro_style").equals(g.get("pro_style")))
                        && (r.s("pro_category").isEmpty() || r.s("pro_category").equals(g.get("pro_category")))) {
                    out.add(g);
                }
            }
            return out;
        });
        s.route("/common/banklist", r -> banks);
        s.route("/common/getpublicads", r -> ads);
        s.route("/money/get_charge_activitys", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            int now = StubServer.epochSeconds();
            for (Map<String, Object> a : chargeActivities) {
                if ((Integer) a.get("starttime") <= now && now <= (Integer) a.get("endtime")) {
                    out.add(a);
                }
            }
            return out;
        });
        s.route("/common/location_search", r -> {
            String kw = r.s("keyword").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> st : stops) {
                if ((Integer) st.get("issucc") == 1 && (String.valueOf(st.get("stopname")).contains(kw)
                        || String.valueOf(st.get("stopaddress")).contains(kw))) {
                    out.add(st);
                }
            }
            return out;
        });
        s.route("/common/location_stop_add", r -> {
            if (r.s("stopname").trim().isEmpty() || r.s("stopaddress").trim().isEmpty()) {
                throw new StubServer.Fail(4000, "请填写名称和地址");
            }
            int id = nextStop++;
            List<Map<String, Object>> conns = conns(r.s("conns"), id);
            Map<String, Object> first = conns.isEmpty() ? map() : conns.get(0);
            stops.add(map("s_cargostopid", id, "merid", r.i("merid"), "empid", 0, "stopname", r.s("stopname"), "issucc", 1,
                    "latitude", r.d("latitude"), "longitude", r.d("longitude"), "stopaddress", r.s("stopaddress"),
                    "logisticspark", r.s("logisticspark"), "direction", r.s("direction"), "phone", r.s("phone"),
                    "logisticsstart", r.s("logisticsstart"), "logisticsend", r.s("logisticsend"), "stopremarks", r.s("stopremarks"),
                    "stoptype", r.i("stoptype"), "s_cargostop_connsid", first.containsKey("s_cargostop_connsid") ? first.get("s_cargostop_connsid") : 0,
                    "stopid", id, "connname", first.containsKey("connname") ? first.get("connname") : "",
                    "tel", first.containsKey("tel") ? first.get("tel") : r.s("phone"), "sex", "", "conns", conns));
            return new StubServer.Ok("提交成功", null);
        });
    }

    /** Contacts from the hand-built JSON text [{"connname":…,"tel":…}], parsed leniently. */
    private List<Map<String, Object>> conns(String text, int stopId) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonArray arr = null;
        try {
            JsonElement e = JsonParser.parseString(text);
            arr = e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException ignored) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("\"connname\"\\s*:\\s*\"(.*?)\"\\s*,\\s*\"tel\"\\s*:\\s*\"(.*?)\"").matcher(text);
            while (m.find()) {
                out.add(map("s_cargostop_connsid", nextConn++, "stopid", stopId, "connname", m.group(1), "tel", m.group(2)));
            }
        }
        if (arr != null) {
            for (JsonElement e : arr) {
                if (e.isJsonObject()) {
                    JsonObject o = e.getAsJsonObject();
                    out.add(map("s_cargostop_connsid", nextConn++, "stopid", stopId,
                            "connname", o.has("connname") ? o.get("connname").getAsString() : "",
                            "tel", o.has("tel") ? o.get("tel").getAsString() : ""));
                }
            }
        }
        return out;
    }
}
