// Stand-in for the app's own HTTP server (the Retrofit APIs in com.lanlatra.ezlabel.api) and its Aliyun OSS endpoint, which are not available: keeps users, templates, groups, uploads and feedback in dataDir, serves logos, borders and fonts from it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ServerStandIn {
    static final String OK = "200", BAD = "400", NOT_FOUND = "404", DUPLICATE = "5001", UN_LOGIN = "10001", TOKEN_EXPIRE = "10002";
    static final String[] TEXT = {"name", "cover", "data", "labelGap"};
    static final String[] NUMS = {"gap", "height", "width", "printDirection", "paperType", "machineType", "blackLabelGap",
            "blackLabelOffset", "cutAfterPrint", "labelNum", "groupId", "multiLabelType", "paperTearType", "labelType"};
    static final Map<String, List<Map<String, Object>>> db = new HashMap<>();
    static final Map<String, String> captchas = new HashMap<>();
    static final SecureRandom random = new SecureRandom();
    static Path dir;

    static class Bad extends RuntimeException {
        final String code;

        Bad(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        dir = Paths.get(args.length > 0 ? args[0] : "stubs/server/data").toAbsolutePath().normalize();
        int port = Integer.getInteger("port", 10666);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ServerStandIn::handle);
        server.start();
        System.out.println("Server stand-in on http://127.0.0.1:" + port + "/, data in " + dir);
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (method.equals("PUT")) {
                ossPut(ex, path, body);
                return;
            }
            Object answer;
            try {
                Map<String, String> p = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), p);
                answer = route(method + " " + path.replaceAll("^/+", ""), p, ex, body);
            } catch (Bad e) {
                answer = result(e.code, e.getMessage());
            }
            if (answer instanceof Path f) send(ex, 200, f);
            else if (answer != null) send(ex, 200, "application/json;charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
            else if (method.equals("GET") || method.equals("HEAD")) serveFile(ex, path);
            else send(ex, 404, "application/json;charset=utf-8", json(result(NOT_FOUND, "no such endpoint")).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Object route(String api, Map<String, String> p, HttpExchange ex, byte[] body) throws IOException {
        switch (api) {
            case "POST login/doLogin": return login(p);
            case "POST login/fasterLogin": return loginThird(p);
            case "POST login/register": return register(p);
            case "POST login/retSetPwd": return resetPassword(p);
            case "POST login/logout": return logout(ex);
            case "POST login/unregister": return unregister(ex, p);
            case "POST common/sendCaptcha": return sendCaptcha(p);
            case "POST common/checkCaptcha":
                if (!req(p, "captcha").equals(captchas.get(req(p, "phone")))) throw new Bad(BAD, "wrong captcha");
                return ok();
            case "POST common/uploadImg": return uploadImg(ex, body);
            case "POST templet/addGroup": return addGroup(ex, p);
            case "POST templet/getGroupList": return ok("list", mine("groups", user(ex)));
            case "POST templet/updateTempletGroupName": return renameGroup(ex, p);
            case "POST templet/deleteTempletGroup": return deleteGroup(ex, p);
            case "POST templet/moveTempletToGroup": return moveTemplate(ex, p);
            case "POST templet/getTempletPage": return templatePage(ex, p);
            case "POST templet/addTemplet": return saveTemplate(ex, p, false);
            case "POST templet/updateTemplet": return saveTemplate(ex, p, true);
            case "POST templet/remove": return removeTemplate(ex, p);
            case "POST banner/getBannerlist": return fromFile("banners.json");
            case "POST font/getFont": return ok("list", fonts());
            case "POST font/downloadFont": return font(num(p, "fontId"));
            case "POST logo/getLogoList": return ok("items", logos(ex, null));
            case "POST logo/getLogoKindList": return ok("items", logoKinds(ex));
            case "POST logo/getLogoPage": return ok("page", page(logos(ex, num(p, "logoKindId")), p));
            case "GET templetBorder/getBorderKindList": return ok("items", borderKinds());
            case "GET templetBorder/getBorderPage": return ok("page", page(borders(ex, num(p, "borderKindId")), p));
            case "POST help/getHelp": return help(p);
            case "POST device/getDeviveList": return devices(p);
            case "POST about/getAbout": return fromFile("about.json");
            case "POST feedback/addFeedback": return feedback(ex, p);
            case "POST appVersion/getNewestVersion": return fromFile("version.json");
            default: return null;
        }
    }

    // ---- users ----

    static Object login(Map<String, String> p) {
        Map<String, Object> u = find("users", "phone", req(p, "phone"));
        if (u == null) throw new Bad(BAD, "phone not registered");
        if (!hash(req(p, "password")).equals(u.get("password"))) throw new Bad(BAD, "wrong password");
        return session(u);
    }

    static Object loginThird(Map<String, String> p) {
        String openId = req(p, "openId");
        long type = num(p, "loginType");
        Map<String, Object> u = coll("users").stream()
                .filter(x -> eq(x.get("openId"), openId) && eq(x.get("loginType"), type)).findFirst().orElse(null);
        if (u == null) u = newUser(map("openId", openId, "loginType", type));
        u.put("nickName", p.getOrDefault("nickName", ""));
        u.put("avatar", p.getOrDefault("avatar", ""));
        save("users");
        return session(u);
    }

    static Object register(Map<String, String> p) {
        String phone = req(p, "phone"), password = req(p, "password");
        if (!phone.matches("\\+?\\d{5,20}")) throw new Bad(BAD, "bad phone");
        if (find("users", "phone", phone) != null) throw new Bad(BAD, "phone already registered");
        if (!req(p, "captcha").equals(captchas.get(phone))) throw new Bad(BAD, "wrong captcha");
        newUser(map("phone", phone, "password", hash(password), "nickName", phone, "avatar", ""));
        captchas.remove(phone);
        save("users");
        return ok();
    }

    static Object resetPassword(Map<String, String> p) {
        String phone = req(p, "phone"), password = req(p, "password"), check = req(p, "checkPwd");
        Map<String, Object> u = find("users", "phone", phone);
        if (u == null) throw new Bad(BAD, "phone not registered");
        if (!check.equals(password) && !check.equals(captchas.get(phone))) throw new Bad(BAD, "passwords differ");
        u.put("password", hash(password));
        captchas.remove(phone);
        save("users");
        return ok();
    }

    static Object logout(HttpExchange ex) {
        user(ex);
        coll("tokens").removeIf(t -> eq(t.get("token"), ex.getRequestHeaders().getFirst("accessToken")));
        save("tokens");
        return ok();
    }

    static Object unregister(HttpExchange ex, Map<String, String> p) {
        Map<String, Object> u = user(ex);
        Object id = u.get("userId");
        if (!eq(id, req(p, "userId"))) throw new Bad(BAD, "userId is not this user's");
        coll("users").remove(u);
        for (String c : new String[]{"tokens", "templates", "groups"}) {
            coll(c).removeIf(x -> eq(x.get("userId"), id));
            save(c);
        }
        save("users");
        return ok();
    }

    static Object sendCaptcha(Map<String, String> p) throws IOException {
        String phone = req(p, "phone"), code = String.format("%06d", random.nextInt(1_000_000));
        if (!phone.matches("\\+?\\d{5,20}")) throw new Bad(BAD, "bad phone");
        captchas.put(phone, code);
        String line = now() + " captcha for " + phone + " (type " + num(p, "type", 0) + "): " + code + "\n";
        System.out.print(line);
        Files.createDirectories(dir.resolve("db"));
        Files.writeString(dir.resolve("db/captchas.log"), line, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return ok();
    }

    static Map<String, Object> newUser(Map<String, Object> u) {
        u.put("userId", nextId("users", "userId"));
        u.put("createTime", now());
        coll("users").add(u);
        return u;
    }

    static Object session(Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        coll("tokens").add(map("token", token, "userId", u.get("userId"), "createTime", now()));
        save("tokens");
        Map<String, Object> data = new LinkedHashMap<>(u);
        data.remove("password");
        data.put("accessToken", token);
        return ok("data", data);
    }

    static Map<String, Object> user(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("accessToken");
        if (token == null || token.isEmpty()) throw new Bad(UN_LOGIN, "not logged in");
        Map<String, Object> t = find("tokens", "token", token);
        Map<String, Object> u = t == null ? null : find("users", "userId", t.get("userId"));
        if (u == null) throw new Bad(TOKEN_EXPIRE, "token expired");
        return u;
    }

    // ---- groups and templates ----

    static Object addGroup(HttpExchange ex, Map<String, String> p) {
        Map<String, Object> u = user(ex);
        String name = req(p, "name");
        Map<String, Object> g = owned("groups", u, "name", name, false);
        if (g != null && !"true".equals(p.get("duplicate"))) throw new Bad(DUPLICATE, "group name exists");
        if (g == null) {
            g = map("groupId", nextId("groups", "groupId"), "userId", u.get("userId"), "name", name, "createTime", now());
            coll("groups").add(g);
            save("groups");
        }
        return ok("list", List.of(g));
    }

    static Object renameGroup(HttpExchange ex, Map<String, String> p) {
        Map<String, Object> u = user(ex);
        Map<String, Object> g = owned("groups", u, "groupId", num(p, "id"), true), same = owned("groups", u, "name", req(p, "name"), false);
        if (same != null && same != g) throw new Bad(DUPLICATE, "group name exists");
        g.put("name", p.get("name").trim());
        save("groups");
        return ok();
    }

    static Object deleteGroup(HttpExchange ex, Map<String, String> p) {
        Map<String, Object> u = user(ex);
        Map<String, Object> g = owned("groups", u, "groupId", num(p, "groupId"), true);
        coll("groups").remove(g);
        coll("templates").removeIf(t -> eq(t.get("userId"), u.get("userId")) && eq(t.get("groupId"), g.get("groupId")));
        save("groups");
        save("templates");
        return ok();
    }

    static Object moveTemplate(HttpExchange ex, Map<String, String> p) {
        Map<String, Object> u = user(ex);
        Map<String, Object> t = owned("templates", u, "id", num(p, "templetId"), true);
        long groupId = num(p, "groupId");
        if (groupId != 0) owned("groups", u, "groupId", groupId, true);
        t.put("groupId", groupId);
        t.put("updateTime", now());
        save("templates");
        return ok();
    }

    static Object templatePage(HttpExchange ex, Map<String, String> p) {
        Map<String, Object> u = user(ex);
        long groupId = num(p, "groupId", 0);
        List<Map<String, Object>> list = mine("templates", u).stream().filter(t -> groupId <= 0 || eq(t.get("groupId"), groupId))
                .sorted(Comparator.comparing((Map<String, Object> t) -> ((Number) t.get("id")).longValue()).reversed())
                .collect(Collectors.toList());
        return ok("page", page(list, p));
    }

    static Object saveTemplate(HttpExchange ex, Map<String, String> p, boolean update) {
        Map<String, Object> u = user(ex);
        String name = req(p, "name");
        Map<String, Object> old = update ? owned("templates", u, "id", num(p, "id"), true) : null;
        if (!"true".equals(p.get("duplicate")) && mine("templates", u).stream().anyMatch(t -> name.equals(t.get("name")) && t != old))
            throw new Bad(DUPLICATE, "template name exists");
        long groupId = num(p, "groupId", 0);
        if (groupId > 0) owned("groups", u, "groupId", groupId, true);
        Map<String, Object> t = old != null ? old : map("id", nextId("templates", "id"), "userId", u.get("userId"), "createTime", now());
        for (String k : TEXT) t.put(k, p.getOrDefault(k, ""));
        for (String k : NUMS) t.put(k, number(p, k));
        t.put("name", name);
        t.put("updateTime", now());
        if (old == null) coll("templates").add(t);
        save("templates");
        return ok("data", map("id", t.get("id")));
    }

    static Object removeTemplate(HttpExchange ex, Map<String, String> p) {
        coll("templates").remove(owned("templates", user(ex), "id", num(p, "id"), true));
        save("templates");
        return ok();
    }

    static List<Map<String, Object>> mine(String c, Map<String, Object> u) {
        return coll(c).stream().filter(x -> eq(x.get("userId"), u.get("userId"))).collect(Collectors.toList());
    }

    static Map<String, Object> owned(String c, Map<String, Object> u, String key, Object value, boolean must) {
        for (Map<String, Object> x : coll(c)) if (eq(x.get("userId"), u.get("userId")) && eq(x.get(key), value)) return x;
        if (must) throw new Bad(NOT_FOUND, c.substring(0, c.length() - 1) + " " + value + " not found");
        return null;
    }

    // ---- uploads, feedback, data files ----

    static Object uploadImg(HttpExchange ex, byte[] body) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) throw new Bad(BAD, "multipart body expected");
        byte[] start = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1), next = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(body, start, 0); i >= 0; ) {
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), i), end = head < 0 ? -1 : indexOf(body, next, head + 4);
            if (end < 0) break;
            String headers = new String(body, i, head - i, StandardCharsets.UTF_8);
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("name=\"file") || f.find()) {
                String original = f.find(0) ? f.group(1) : "file.png";
                String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')).replaceAll("[^.\\w]", "") : ".png";
                String name = System.currentTimeMillis() + "-" + random.nextInt(10000) + ext;
                Files.createDirectories(dir.resolve("uploads"));
                Files.write(dir.resolve("uploads").resolve(name), Arrays.copyOfRange(body, head + 4, end));
                return ok("file", map("url", "/uploads/" + name, "name", original, "size", end - head - 4));
            }
            i = end + 2;
        }
        throw new Bad(BAD, "no file part");
    }

    static Object feedback(HttpExchange ex, Map<String, String> p) {
        Object userId = ex.getRequestHeaders().getFirst("accessToken") == null ? 0L : user(ex).get("userId");
        coll("feedback").add(map("id", nextId("feedback", "id"), "userId", userId, "content", req(p, "content"), "createTime", now()));
        save("feedback");
        return ok();
    }

    static Map<String, Object> fromFile(String name) throws IOException {
        Path f = dir.resolve(name);
        if (!Files.isRegularFile(f)) throw new Bad(NOT_FOUND, name + " is missing in the data folder");
        Object o = new Parser(Files.readString(f)).value();
        if (!(o instanceof Map)) throw new Bad(NOT_FOUND, name + " is not a JSON object");
        Map<String, Object> r = ok();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) r.put(String.valueOf(e.getKey()), e.getValue());
        return r;
    }

    @SuppressWarnings("unchecked")
    static Object help(Map<String, String> p) throws IOException {
        Map<String, Object> r = fromFile("help.json");
        long kind = num(p, "helpKind"), machine = num(p, "machineId", 0);
        r.put("list", ((List<Map<String, Object>>) r.getOrDefault("list", List.of())).stream()
                .filter(h -> eq(h.get("helpKind"), kind) && (machine == 0 || eq(h.get("machineId"), machine))).collect(Collectors.toList()));
        return r;
    }

    @SuppressWarnings("unchecked")
    static Object devices(Map<String, String> p) throws IOException {
        Map<String, Object> r = fromFile("devices.json");
        String name = p.getOrDefault("name", "").trim().toLowerCase(Locale.ROOT);
        r.put("list", ((List<Map<String, Object>>) r.getOrDefault("list", List.of())).stream()
                .filter(d -> String.valueOf(d.get("machineName")).toLowerCase(Locale.ROOT).contains(name)).collect(Collectors.toList()));
        return r;
    }

    // ---- assets: logos/<kind>/*.png, borders/<kind>/<border>/{header,fill,footer[,thumb]}.png, fonts/*.ttf ----

    /** The address the app asked on (its server_url), so that picture URLs in answers are full ones. */
    static String host(HttpExchange ex) {
        return "http://" + Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Host"), "127.0.0.1:10666");
    }

    static List<Map<String, Object>> logoKinds(HttpExchange ex) throws IOException {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Path> kinds = list(dir.resolve("logos"), null);
        for (int i = 0; i < kinds.size(); i++) {
            List<Path> files = list(kinds.get(i), ".png .jpg .jpeg .webp");
            out.add(map("logoKindId", i + 1, "logoKindName", name(kinds.get(i)), "logoImg", files.isEmpty() ? "" : host(ex) + url(files.get(0))));
        }
        return out;
    }

    static List<Map<String, Object>> logos(HttpExchange ex, Long kindId) throws IOException {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Path> kinds = list(dir.resolve("logos"), null);
        if (kindId != null && (kindId < 1 || kindId > kinds.size())) throw new Bad(NOT_FOUND, "logo kind " + kindId + " not found");
        for (int i = 0; i < kinds.size(); i++) {
            if (kindId != null && kindId != i + 1) continue;
            for (Path f : list(kinds.get(i), ".png .jpg .jpeg .webp"))
                out.add(kindId != null ? map("logoImg", host(ex) + url(f)) : map("logoImg", host(ex) + url(f), "logoKindName", name(kinds.get(i)), "logoKindId", i + 1));
        }
        return out;
    }

    static List<Map<String, Object>> borderKinds() throws IOException {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Path> kinds = list(dir.resolve("borders"), null);
        for (int i = 0; i < kinds.size(); i++) out.add(map("borderKindId", i + 1, "borderKindName", name(kinds.get(i))));
        return out;
    }

    static List<Map<String, Object>> borders(HttpExchange ex, long kindId) throws IOException {
        List<Path> kinds = list(dir.resolve("borders"), null);
        if (kindId < 1 || kindId > kinds.size()) throw new Bad(NOT_FOUND, "border kind " + kindId + " not found");
        Path kind = kinds.get((int) kindId - 1);
        String host = host(ex);
        List<Map<String, Object>> out = new ArrayList<>();
        List<Path> sets = list(kind, null);
        for (int i = 0; i < sets.size(); i++) {
            Map<String, String> part = new HashMap<>();
            for (Path f : list(sets.get(i), ".png .jpg .jpeg .webp")) part.put(name(f).replaceAll("\\..*", ""), host + url(f));
            if (!part.keySet().containsAll(List.of("header", "fill", "footer"))) continue;
            out.add(map("borderKindName", name(kind), "borderId", kindId * 1000 + i + 1, "headerImgUrl", part.get("header"),
                    "fillImgUrl", part.get("fill"), "footerImgUrl", part.get("footer"), "thumbUrl", part.getOrDefault("thumb", part.get("header"))));
        }
        return out;
    }

    static List<Map<String, Object>> fonts() throws IOException {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Path> files = list(dir.resolve("fonts"), ".ttf .otf .ttc");
        for (int i = 0; i < files.size(); i++) {
            Path f = files.get(i);
            String base = name(f).replaceAll("\\.[^.]*$", "");
            out.add(map("fontId", i + 1, "fontName", base, "fontEnglishName", base, "fontTraditionalName", base, "fontKoreanName", base,
                    "fontUrl", url(f), "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Files.getLastModifiedTime(f).toMillis())), "sysUserId", 0));
        }
        return out;
    }

    static Path font(long id) throws IOException {
        List<Path> files = list(dir.resolve("fonts"), ".ttf .otf .ttc");
        if (id < 1 || id > files.size()) throw new Bad(NOT_FOUND, "font " + id + " not found");
        return files.get((int) id - 1);
    }

    static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> p) {
        long number = num(p, "pageNumber", 1), size = num(p, "pageSize", 10);
        if (number < 1 || size < 1) throw new Bad(BAD, "bad pageNumber or pageSize");
        int total = all.size(), pages = (int) ((total + size - 1) / size);
        int from = (int) Math.min(total, (number - 1) * size), to = (int) Math.min(total, from + size);
        return map("list", new ArrayList<>(all.subList(from, to)), "pageNumber", number, "pageSize", size,
                "total", total, "totalPage", pages, "lastPage", number >= pages);
    }

    static List<Path> list(Path d, String exts) throws IOException {
        if (!Files.isDirectory(d)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(d)) {
            return s.filter(f -> exts == null ? Files.isDirectory(f)
                            : Files.isRegularFile(f) && Arrays.asList(exts.split(" ")).contains(ext(f)))
                    .sorted(Comparator.comparing(ServerStandIn::name)).collect(Collectors.toList());
        }
    }

    static String name(Path f) {
        return f.getFileName().toString();
    }

    static String ext(Path f) {
        String n = name(f).toLowerCase(Locale.ROOT);
        return n.contains(".") ? n.substring(n.lastIndexOf('.')) : "";
    }

    static String url(Path f) {
        try {
            return new URI(null, null, "/" + dir.relativize(f).toString().replace('\\', '/'), null).toASCIIString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- OSS PutObject and plain files ----

    static void ossPut(HttpExchange ex, String path, byte[] body) throws IOException {
        // No Authorization header or signature is checked before the object is written, whereas
        // OSS refuses an unsigned PutObject unless the bucket grants public write.
        String bucket = hostBucket(ex);
        Path root = dir.resolve("oss"), f = (bucket == null ? root : root.resolve(bucket)).resolve(path.replaceAll("^/+", "")).normalize();
        if (!f.startsWith(root) || f.getParent().equals(root) && bucket == null || path.endsWith("/")) {
            send(ex, 400, "application/xml", "<Error><Code>InvalidObjectName</Code></Error>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Files.createDirectories(f.getParent());
        Files.write(f, body);
        ex.getResponseHeaders().set("ETag", "\"" + hex(digest("MD5", body)).toUpperCase(Locale.ROOT) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT));
        send(ex, 200, "application/xml", new byte[0]);
    }

    static String hostBucket(HttpExchange ex) {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        int dot = host.indexOf('.');
        if (dot < 0) return null;
        String rest = host.substring(dot + 1);
        return rest.equals("localhost") || rest.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") ? host.substring(0, dot) : null;
    }

    static void serveFile(HttpExchange ex, String path) throws IOException {
        String rel = path.replaceAll("^/+", "");
        String bucket = hostBucket(ex);
        // Objects under oss are sent here to any GET with no signature, whereas OSS asks for a
        // signed request to read an object in a private bucket.
        List<Path> tries = new ArrayList<>(List.of(dir.resolve(rel), dir.resolve("oss").resolve(rel)));
        if (bucket != null) tries.add(0, dir.resolve("oss").resolve(bucket).resolve(rel));
        for (Path b : list(dir.resolve("oss"), null)) tries.add(b.resolve(rel));
        for (Path f : tries) {
            f = f.normalize();
            if (!rel.isEmpty() && f.startsWith(dir) && !f.startsWith(dir.resolve("db")) && Files.isRegularFile(f)) {
                send(ex, 200, f);
                return;
            }
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, Path f) throws IOException {
        String type = Map.of(".png", "image/png", ".jpg", "image/jpeg", ".jpeg", "image/jpeg", ".webp", "image/webp",
                ".ttf", "font/ttf", ".otf", "font/otf", ".json", "application/json").getOrDefault(ext(f), "application/octet-stream");
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name(f).replace("\"", "") + "\"");
        send(ex, status, type, Files.readAllBytes(f));
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.getResponseHeaders().set("Content-Type", type);
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
        ex.sendResponseHeaders(status, head || b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            if (!head) o.write(b);
        }
    }

    // ---- storage: one JSON file per collection in dataDir/db ----

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> coll(String name) {
        return db.computeIfAbsent(name, n -> {
            try {
                Path f = dir.resolve("db/" + n + ".json");
                return Files.isRegularFile(f) ? (List<Map<String, Object>>) new Parser(Files.readString(f)).value() : new ArrayList<>();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static void save(String name) {
        try {
            Files.createDirectories(dir.resolve("db"));
            Files.writeString(dir.resolve("db/" + name + ".json"), json(coll(name)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> find(String c, String key, Object value) {
        return coll(c).stream().filter(x -> eq(x.get(key), value)).findFirst().orElse(null);
    }

    static long nextId(String c, String key) {
        return coll(c).stream().mapToLong(x -> ((Number) x.get(key)).longValue()).max().orElse(0) + 1;
    }

    static boolean eq(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    // ---- small helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> result(String code, String msg) {
        return map("code", code, "msg", msg);
    }

    static Map<String, Object> ok() {
        return result(OK, "success");
    }

    static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = ok();
        m.put(key, value);
        return m;
    }

    static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Bad(BAD, key + " is missing");
        return v.trim();
    }

    static long num(Map<String, String> p, String key) {
        try {
            return Long.parseLong(req(p, key));
        } catch (NumberFormatException e) {
            throw new Bad(BAD, key + " is not a whole number");
        }
    }

    static long num(Map<String, String> p, String key, long otherwise) {
        return p.get(key) == null || p.get(key).isEmpty() ? otherwise : num(p, key);
    }

    static Number number(Map<String, String> p, String key) {
        String v = p.getOrDefault(key, "").trim();
        if (v.isEmpty()) return 0L;
        if (v.matches("-?\\d+")) return Long.parseLong(v);
        if (v.matches("-?\\d*\\.?\\d+([eE][-+]?\\d+)?")) return Double.parseDouble(v);
        throw new Bad(BAD, key + " is not a number");
    }

    static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new Bad(BAD, "bad form encoding");
            }
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String hash(String password) {
        return hex(digest("SHA-256", password.getBytes(StandardCharsets.UTF_8)));
    }

    static byte[] digest(String algorithm, byte[] b) {
        try {
            return MessageDigest.getInstance(algorithm).digest(b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- JSON ----

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    static void write(StringBuilder sb, Object o) {
        if (o == null) sb.append("null");
        else if (o instanceof Number || o instanceof Boolean) sb.append(o);
        else if (o instanceof Map<?, ?> m) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (o instanceof Collection<?> c) {
            sb.append('[');
            String sep = "";
            for (Object x : c) {
                sb.append(sep);
                write(sb, x);
                sep = ",";
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }

    static class Parser {
        final String s;
        int i;

        Parser(String s) {
            this.s = s;
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                if (close('{', '}')) return m;
                do {
                    ws();
                    String k = string();
                    ws();
                    if (s.charAt(i++) != ':') throw new IllegalArgumentException("':' expected at " + i);
                    m.put(k, value());
                } while (more('}'));
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                if (close('[', ']')) return l;
                do l.add(value()); while (more(']'));
                return l;
            }
            if (c == '"') return string();
            for (Object w : new Object[]{true, false, null})
                if (s.startsWith(String.valueOf(w), i)) {
                    i += String.valueOf(w).length();
                    return w;
                }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("value expected at " + i);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        boolean close(char open, char close) {
            i++;
            ws();
            if (s.charAt(i) != close) return false;
            i++;
            return true;
        }

        boolean more(char close) {
            ws();
            char c = s.charAt(i++);
            if (c == ',') return true;
            if (c != close) throw new IllegalArgumentException("',' or '" + close + "' expected at " + i);
            return false;
        }

        String string() {
            if (s.charAt(i++) != '"') throw new IllegalArgumentException("string expected at " + i);
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    } else c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                }
                b.append(c);
            }
            return b.toString();
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }
    }
}
