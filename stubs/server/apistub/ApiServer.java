// Stand-in for the app's backend API (Constant.BASE_URL): a JDK HTTP server keeping its state in memory,
// seeded from regions.tsv and producers.tsv (classpath root).
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer implements HttpHandler {
    static final List<String> PUBLIC = Arrays.asList("app/getcode", "app/login", "loginnew", "company/restpwd",
            "app/getSessionid", "app/store/region", "app/store/save");

    static class Entity {
        int id;
        String name;
    }

    static class Customer extends Entity {
        String ID_number, address, phone;
        int buyTotalCount;
        double buyTotalAmount;
    }

    static class Item extends Entity {
        String norms, producer, categoryName, img = "";
        double price;
        int categoryId;
    }

    static class Line extends Entity {
        String norms;
        double price;
        int num;
    }

    static class Order extends Entity {
        String code, addTime;
        double amount, discountAmount, paidAmount, unpaidAmount;
        int payType, payStaus;
        Customer customer;
        List<Line> items = new ArrayList<>();
    }

    static class Filing {
        String name, contacts, tel, creditCode, address, region;
        List<Object> list = new ArrayList<>();
    }

    static class Sms {
        String handleTime;
        int num, residueNum, type;
    }

    static class Push {
        String content, sendTime;
    }

    static class Store extends Entity {
        int status = 1, authStatus, sms, year;
        String tel, contacts, address, region, url, password;
        List<Customer> customers = new ArrayList<>();
        List<Entity> cats = new ArrayList<>();
        List<Item> items = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        Map<Integer, Filing> filings = new HashMap<>();
        List<Sms> smsLines = new ArrayList<>();
        List<Push> pushes = new ArrayList<>();
    }

    static class Session {
        String id, mob, code;
        Store store;
    }

    private final Gson gson = new Gson();
    private final Random rnd = new Random();
    private final Map<String, String[]> regions = new LinkedHashMap<>();
    private final List<Entity> producers = new ArrayList<>();
    private final Map<Integer, List<Entity>> goods = new HashMap<>();
    private final List<Store> stores = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private int ids;
    private boolean echo;
    private HttpServer server;
    private Map<String, String> params;
    private List<byte[]> files;
    private Session s;
    private String newSid;

    public static ApiServer start() throws IOException {
        ApiServer api = new ApiServer();
        for (String[] r : api.tsv("/regions.tsv")) api.regions.put(r[0], new String[]{r[1], r[2]});
        for (String[] r : api.tsv("/producers.tsv")) {
            Entity pr = api.entity(r[0]);
            api.producers.add(pr);
            List<Entity> g = new ArrayList<>();
            for (String n : r[1].split(",")) g.add(api.entity(n));
            api.goods.put(pr.id, g);
        }
        api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.server.createContext("/", api);
        api.server.start();
        return api;
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start();
        api.echo = true;
        System.out.println(api.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized void setStoreStatus(String tel, int status) {
        byTel(tel).status = status;
    }

    public synchronized void setAuthStatus(String tel, int authStatus) {
        byTel(tel).authStatus = authStatus;
    }

    public synchronized void addSms(String tel, int count) {
        Store t = byTel(tel);
        t.sms += count;
        sms(t, count, 1);
    }

    public void stop() {
        server.stop(0);
    }

    private List<String[]> tsv(String name) throws IOException {
        List<String[]> l = new ArrayList<>();
        BufferedReader r = new BufferedReader(new InputStreamReader(ApiServer.class.getResourceAsStream(name), StandardCharsets.UTF_8));
        for (String line; (line = r.readLine()) != null; ) if (!line.isEmpty()) l.add(line.split("\t"));
        r.close();
        return l;
    }

    private Entity entity(String name) {
        Entity e = new Entity();
        e.id = ++ids;
        e.name = name;
        return e;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        params = new HashMap<>();
        files = new ArrayList<>();
        newSid = null;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        Matcher m = Pattern.compile("JSESSIONID=([^;\\s]+)").matcher(cookie == null ? "" : cookie);
        s = m.find() ? sessions.get(m.group(1)) : null;
        Object r;
        try {
            parse(ex);
            r = route(ex.getRequestURI().getPath().substring(1));
        } catch (RuntimeException e) {
            r = no("请求参数有误");
        }
        byte[] out = gson.toJson(r).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        if (newSid != null) ex.getResponseHeaders().set("Set-Cookie", "JSESSIONID=" + newSid + "; Path=/");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private void parse(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            String all = "\r\n" + new String(bo.toByteArray(), StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("\r\n--" + ct.substring(ct.indexOf("boundary=") + 9)))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                byte[] body = part.substring(h + 4).getBytes(StandardCharsets.ISO_8859_1);
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (head.contains("filename=")) files.add(body);
                else if (n.find()) params.put(n.group(1), new String(body, StandardCharsets.UTF_8));
            }
        } else {
            for (String kv : bo.toString("UTF-8").split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    private Object route(String path) {
        Store st = s == null ? null : s.store;
        if (!PUBLIC.contains(path)) {
            if (st == null) return res("-98", "登录已失效,请重新登录", null);
            if (st.status == -1 && !path.equals("app/store/setting") && !path.equals("app/logout")) return res("-95", "门店已关闭", null);
        }
        switch (path) {
            case "app/getcode": {
                if (!v("mob").matches("1[3-9]\\d{9}")) return no("请输入正确的手机号");
                session().mob = v("mob");
                s.code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(s.mob, s.code);
                if (echo) System.out.println("code for " + s.mob + ": " + s.code);
                return ok("验证码已发送", m("JSESSIONID", s.id));
            }
            case "app/login": {
                Store t = byTel(v("mob"));
                if (t == null) return no("该手机号未注册");
                if (s == null || !t.tel.equals(s.mob) || !v("code").equals(s.code)) return no("验证码错误");
                return login(t);
            }
            case "loginnew": {
                Store t = byTel(v("account"));
                if (!signed("account=" + v("account") + "&password=" + v("password"))) return no("签名错误");
                if (t == null || t.password == null || !t.password.equals(aes(v("password")))) return no("账号或密码错误");
                return login(t);
            }
            case "company/restpwd": {
                Store t = byTel(v("account"));
                if (!signed("account=" + v("account") + "&pwd=" + v("pwd") + "&vcode=" + v("vcode"))) return no("签名错误");
                if (t == null) return no("该手机号未注册");
                if (s == null || !t.tel.equals(s.mob) || !v("vcode").equals(s.code)) return no("验证码错误");
                t.password = aes(v("pwd"));
                s.code = null;
                return ok("密码重置成功", null);
            }
            case "app/getSessionid": {
                Session o = sessions.get(v("jsessionid"));
                if (o == null || o.store == null || !v("storeId").equals(o.store.id + "")) return no("会话无效");
                sessions.remove(o.id);
                s = null;
                session().store = o.store;
                return ok("成功", m("jsessionid", s.id));
            }
            case "app/logout":
                sessions.remove(s.id);
                return ok("退出成功", null);
            case "app/store/region": {
                List<Object> l = new ArrayList<>();
                for (Map.Entry<String, String[]> e : regions.entrySet())
                    if (e.getValue()[0].equals(v("parentId"))) l.add(m("id", e.getKey(), "name", e.getValue()[1]));
                return ok("成功", l);
            }
            case "app/store/save": {
                if (files.isEmpty() || !has("address", "contacts", "name", "tel") || region(v("region")) == null) return no("请完善门店信息");
                if (byTel(v("tel")) != null) return no("该手机号已注册");
                Store t = new Store();
                t.id = ++ids;
                t.name = v("name");
                t.tel = v("tel");
                t.contacts = v("contacts");
                t.address = v("address");
                t.region = region(v("region"));
                t.url = keep();
                t.year = Calendar.getInstance().get(Calendar.YEAR);
                stores.add(t);
                return ok("注册成功", null);
            }
            case "app/store/setting":
                return ok("成功", m("status", st.status, "authStatus", st.authStatus, "name", st.name, "tel", st.tel,
                        "region", st.region, "address", st.address, "contacts", st.contacts, "url", st.url, "smsNum", st.sms));
            case "app/store/authname":
                if (!has("name", "idNumber")) return no("请完善认证信息");
                st.authStatus = 1;
                return ok("认证已提交", null);
            case "app/customer/add":
                if (!has("name", "ID_number")) return no("请完善客户信息");
                if (customer(st) != null) return no("该身份证号已存在");
                addCustomer(st);
                return ok("添加成功", null);
            case "app/customer/customerlist": {
                List<Object> l = new ArrayList<>();
                for (char h : "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray()) {
                    List<Customer> cs = new ArrayList<>();
                    for (Customer c : st.customers) if (head(c.name) == h) cs.add(c);
                    if (!cs.isEmpty()) l.add(m("headChar", h + "", "list", cs));
                }
                return ok("成功", l);
            }
            case "app/orders/categorylist":
            case "app/item/categorylist":
                return ok("成功", st.cats);
            case "app/item/savecategory":
                if (!has("name")) return no("请输入分类名称");
                for (Entity c : st.cats) if (c.name.equals(v("name"))) return no("该分类已存在");
                st.cats.add(entity(v("name")));
                return ok("添加成功", null);
            case "app/item/list": {
                List<Item> l = new ArrayList<>();
                for (Item it : st.items) if (v("categoryId").equals("0") || v("categoryId").equals(it.categoryId + "")) l.add(it);
                return ok("成功", m("list", page(l)));
            }
            case "app/item/save":
            case "app/item/update": {
                Item it = path.endsWith("save") ? new Item() : find(st.items, v("id"));
                if (it == null || !has("name", "norms", "price", "producer")) return no("请完善商品信息");
                it.categoryId = Integer.parseInt(v("categoryId"));
                it.categoryName = v("categoryName");
                it.name = v("name");
                it.norms = v("norms");
                it.producer = v("producer");
                it.price = Double.parseDouble(v("price"));
                if (!files.isEmpty()) it.img = keep();
                if (it.id == 0) {
                    it.id = ++ids;
                    st.items.add(it);
                }
                return ok("保存成功", null);
            }
            case "app/item/info":
            case "app/item/delimg":
            case "app/item/del": {
                Item it = find(st.items, v("id"));
                if (it == null) return no("商品不存在");
                if (path.endsWith("info")) return ok("成功", it);
                if (path.endsWith("delimg")) it.img = "";
                else st.items.remove(it);
                return ok("删除成功", null);
            }
            case "app/item/producers":
                return ok("成功", m("list", page(named(producers))));
            case "app/item/producergoods": {
                List<Entity> g = goods.get(Integer.valueOf(v("producerId")));
                return g == null ? no("生产商不存在") : ok("成功", m("list", page(named(g))));
            }
            case "app/orders/save":
                return saveOrder(st);
            case "app/orders/list": {
                List<Object> l = new ArrayList<>();
                for (Order o : newest(st.orders))
                    if ((o.payStaus == 1) == v("type").equals("1"))
                        l.add(row(o, "unpaidAmount", o.unpaidAmount));
                return ok("成功", m("lists", page(l)));
            }
            case "app/orders/history":
                return history(st);
            case "app/orders/show":
            case "app/orders/audit": {
                Order o = find(st.orders, v("orderId"));
                if (o == null) return no("订单不存在");
                if (path.endsWith("show")) return ok("成功", o);
                if (o.payStaus != 1) return no("该订单无待收尾款");
                o.paidAmount = money(o.paidAmount + o.unpaidAmount);
                o.unpaidAmount = 0;
                o.payStaus = 2;
                return ok("确认收款成功", null);
            }
            case "app/orders/index": {
                double total = 0;
                int count = 0;
                List<Customer> borrowers = new ArrayList<>();
                for (Order o : st.orders)
                    if (o.unpaidAmount > 0) {
                        total += o.unpaidAmount;
                        count++;
                        if (!borrowers.contains(o.customer)) borrowers.add(o.customer);
                    }
                return ok("成功", m("totalAmount", money(total), "totalCount", count, "totalBorrower", borrowers.size()));
            }
            case "app/orders/chart": {
                Map<String, Double> map = new LinkedHashMap<>();
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -6);
                for (int i = 0; i < 7; i++, cal.add(Calendar.DATE, 1)) {
                    String day = time("yyyy-MM-dd", cal.getTime());
                    double sum = 0;
                    for (Order o : st.orders) if (o.addTime.startsWith(day)) sum += o.amount;
                    map.put(day.substring(5), money(sum));
                }
                return ok("成功", m("map", map));
            }
            case "app/filing/index": {
                List<Object> l = new ArrayList<>();
                for (int y = st.year; y <= Calendar.getInstance().get(Calendar.YEAR); y++)
                    l.add(m("id", m("storeId", st.id, "year", y), "status", st.filings.containsKey(y) ? 1 : 0));
                return ok("成功", l);
            }
            case "app/filing/show": {
                Filing f = st.filings.get(Integer.valueOf(v("year")));
                return f == null ? no("暂无备案信息") : ok("成功", f);
            }
            case "app/filing/addrecord":
                return addRecord(st);
            case "app/service/lavesmsnum":
                return ok("成功", m("num", st.sms));
            case "app/service/smsdetail":
                return ok("成功", m("lists", page(newest(st.smsLines))));
            case "app/service/push": {
                int n = st.customers.size();
                if (!has("content")) return no("请输入推送内容");
                if (n == 0) return no("暂无客户,无法推送");
                if (st.sms < n) return no("短信余量不足,请充值");
                st.sms -= n;
                sms(st, n, 2);
                Push push = new Push();
                push.content = v("content");
                push.sendTime = time("yyyy-MM-dd HH:mm:ss", new Date());
                st.pushes.add(push);
                return ok("推送成功", null);
            }
            case "app/service/history":
                return ok("成功", m("lists", page(newest(st.pushes))));
            default:
                return no("接口不存在");
        }
    }

    private Object saveOrder(Store st) {
        Order o = new Order();
        o.payType = Integer.parseInt(v("payType"));
        o.amount = Double.parseDouble(v("amount"));
        o.discountAmount = Double.parseDouble(v("discountAmount"));
        o.paidAmount = Double.parseDouble(v("paidAmount"));
        o.unpaidAmount = Double.parseDouble(v("unpaidAmount"));
        if (Math.round(o.amount * 100) != Math.round((o.paidAmount + o.unpaidAmount + o.discountAmount) * 100)) return no("金额不符");
        for (JsonElement e : gson.fromJson(v("items"), JsonArray.class)) {
            JsonObject j = e.getAsJsonObject();
            Item it = find(st.items, j.get("id").getAsString());
            if (it == null) return no("商品不存在");
            Line l = new Line();
            l.id = it.id;
            l.name = it.name;
            l.norms = it.norms;
            l.price = it.price;
            l.num = j.get("num").getAsInt();
            o.items.add(l);
        }
        Customer c = customer(st);
        o.customer = c == null ? addCustomer(st) : c;
        o.customer.buyTotalCount++;
        o.customer.buyTotalAmount = money(o.customer.buyTotalAmount + o.amount);
        o.id = ++ids;
        Date now = new Date();
        o.addTime = time("yyyy-MM-dd HH:mm:ss", now);
        o.code = time("yyyyMMddHHmmss", now) + o.id;
        o.payStaus = o.unpaidAmount > 0 ? 1 : 0;
        st.orders.add(o);
        return ok("保存成功", null);
    }

    private Object history(Store st) {
        final String sort = v("sort"), from = v("startTime"), to = v("endTime"), keyword = v("keyword");
        List<Order> os = new ArrayList<>();
        for (Order o : st.orders) {
            String d = o.addTime.substring(0, 10);
            if ((from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0)
                    && (o.customer.name.contains(keyword) || o.customer.phone.contains(keyword))) os.add(o);
        }
        Comparator<Order> c = new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return sort.startsWith("money") ? Double.compare(a.amount - a.discountAmount, b.amount - b.discountAmount) : a.id - b.id;
            }
        };
        Collections.sort(os, sort.endsWith("_asc") ? c : Collections.reverseOrder(c));
        List<Object> l = new ArrayList<>();
        for (Order o : os)
            l.add(row(o, "offerAmount", money(o.amount - o.discountAmount)));
        return ok("成功", m("lists", page(l)));
    }

    private Object addRecord(Store st) {
        int y = Calendar.getInstance().get(Calendar.YEAR);
        if (st.filings.containsKey(y)) return no("本年度已备案");
        Filing f = new Filing();
        f.name = v("name");
        f.contacts = v("contacts");
        f.tel = v("tel");
        f.creditCode = v("creditCode");
        f.address = v("address");
        f.region = region(v("region"));
        if (f.region == null) return no("请选择区域");
        for (JsonElement e : gson.fromJson(v("ids"), JsonArray.class)) {
            Item it = find(st.items, e.getAsString());
            if (it == null) return no("商品不存在");
            f.list.add(m("id", it.id, "name", it.name, "producer", it.producer));
        }
        st.filings.put(y, f);
        return ok("备案成功", null);
    }

    private Object login(Store t) {
        session().store = t;
        s.code = null;
        return ok("登录成功", m("access_token", UUID.randomUUID().toString(), "status", t.status + "", "storeId", t.id + "",
                "JSESSIONID", s.id, "name", t.name));
    }

    private Session session() {
        if (s == null) {
            s = new Session();
            s.id = UUID.randomUUID().toString().replace("-", "");
            sessions.put(s.id, s);
            newSid = s.id;
        }
        return s;
    }

    private String v(String k) {
        String x = params.get(k);
        return x == null ? "" : x;
    }

    private boolean has(String... keys) {
        for (String k : keys) if (v(k).trim().isEmpty()) return false;
        return true;
    }

    private Store byTel(String tel) {
        for (Store t : stores) if (t.tel.equals(tel)) return t;
        return null;
    }

    private Customer customer(Store st) {
        for (Customer c : st.customers) if (c.ID_number.equals(v("ID_number"))) return c;
        return null;
    }

    private Customer addCustomer(Store st) {
        Customer c = new Customer();
        c.id = ++ids;
        c.name = v("name");
        c.ID_number = v("ID_number");
        c.address = v("address");
        c.phone = v("phone");
        st.customers.add(c);
        return c;
    }

    private static <T extends Entity> T find(List<T> l, String id) {
        for (T t : l) if ((t.id + "").equals(id)) return t;
        return null;
    }

    private List<Entity> named(List<Entity> l) {
        List<Entity> r = new ArrayList<>();
        for (Entity e : l) if (e.name.contains(v("name"))) r.add(e);
        return r;
    }

    private static <T> List<T> newest(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    private <T> List<T> page(List<T> l) {
        int no = v("pageNo").isEmpty() ? 1 : Math.max(1, Integer.parseInt(v("pageNo")));
        int size = v("pageSize").isEmpty() ? 10 : Math.max(0, Integer.parseInt(v("pageSize")));
        int from = Math.min(l.size(), (no - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private String region(String id) {
        String text = "";
        for (String[] r; !id.equals("0"); id = r[0]) {
            r = regions.get(id);
            if (r == null) return null;
            text = r[1] + text;
        }
        return text.isEmpty() ? null : text;
    }

    private char head(String name) {
        char c = name.isEmpty() ? '#' : name.charAt(0);
        if (c > 128) {
            String[] py = PinyinHelper.toHanyuPinyinStringArray(c);
            return py == null ? '#' : Character.toUpperCase(py[0].charAt(0));
        }
        return Character.isLetter(c) ? Character.toUpperCase(c) : '#';
    }

    private Object row(Order o, String key, double amount) {
        return m("id", o.id, "addTime", o.addTime, "customerName", o.customer.name, "phone", o.customer.phone, key, amount);
    }

    /** Money kept as a backend keeps it, in cents: rounded to two decimals. */
    private static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private String keep() {
        return "img" + (++ids) + ".png";
    }

    private void sms(Store t, int num, int type) {
        Sms l = new Sms();
        l.handleTime = time("yyyy-MM-dd HH:mm:ss", new Date());
        l.num = num;
        l.residueNum = t.sms;
        l.type = type;
        t.smsLines.add(l);
    }

    private boolean signed(String text) {
        return aes(v("sign")).equals(md5(text));
    }

    private static String aes(String base64) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("k7Q2mP9xL4vR8nT1".getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String time(String pattern, Date d) {
        return new SimpleDateFormat(pattern).format(d);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Object res(String code, String message, Object data) {
        return m("result", m("code", code, "message", message), "data", data);
    }

    private static Object ok(String message, Object data) {
        return res("200", message, data);
    }

    private static Object no(String message) {
        return res("-1", message, null);
    }
}
