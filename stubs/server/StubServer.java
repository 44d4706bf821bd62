// Stand-in for the company's sign-in service (not the real service): a small HTTP server on the JDK's
// com.sun.net.httpserver that answers the app's PayApp login and sub-ID commands, the CiderPay / Lite
// token login, find ID and find password. Every answer is computed from the request and the accounts
// file beside this one (accounts.txt). Run alone: java stubs/server/StubServer.java [port] [accounts file]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {

    public static final String ACCOUNTS = "stubs/server/accounts.txt";

    private final Map<String, String> settings = new HashMap<>();
    private final List<String[]> rows = new ArrayList<>();

    private StubServer(String accountsFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(accountsFile), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#"))
                continue;
            String[] row = line.trim().split("\\s*\\|\\s*", -1);
            if (row[0].equals("key") || row[0].equals("iv"))
                settings.put(row[0], row[1]);
            else
                rows.add(row);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : ACCOUNTS);
        System.out.println("stand-in server on http://localhost:" + server.getAddress().getPort());
    }

    /** Starts the server on localhost with the default accounts file; port 0 takes a free port. */
    public static HttpServer start(int port) throws IOException {
        return start(port, ACCOUNTS);
    }

    public static HttpServer start(int port, String accountsFile) throws IOException {
        StubServer stub = new StubServer(accountsFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (path.equals("/oauth/token"))
                token(ex, form(body));
            else if (path.startsWith("/cm/api/findID/"))
                findId(ex, path.substring("/cm/api/findID/".length()), parseFlat(body).get("val"));
            else if (path.startsWith("/cm/api/findPw/"))
                findPw(ex, path.substring("/cm/api/findPw/".length()).split("/", 2));
            else if (ex.getRequestMethod().equals("POST") && form(body).containsKey("param"))
                payapp(ex, form(body));
            else
                send(ex, 404, "{\"error\":\"not_found\"}");
        } catch (Exception e) {
            send(ex, 400, "{\"error\":\"bad_request\"}");
        } finally {
            ex.close();
        }
    }

    // PayApp commands: the form's param is AES/CBC with the shared key and IV, Base64; every string of
    // the reply is encrypted the same way (the app decrypts each value).
    private void payapp(HttpExchange ex, Map<String, String> form) throws Exception {
        Map<String, String> req = parseFlat(new String(aes(Cipher.DECRYPT_MODE,
                Base64.getMimeDecoder().decode(form.get("param"))), StandardCharsets.UTF_8));
        Map<String, Object> reply;
        String command = String.valueOf(req.get("command"));
        if (command.equals("seller_sign_in") && "subid".equals(req.get("usermode")))
            reply = subSignIn(req.get("userid"), req.get("seller_subno"));
        else if (command.equals("seller_sign_in"))
            reply = signIn(req.get("userid"), req.get("userpwd"));
        else if (command.equals("seller_sub_id"))
            reply = subIds(req.get("subid"));
        else
            reply = result(false, "지원하지 않는 요청입니다.", null);
        send(ex, 200, json(encrypt(reply)));
    }

    private Map<String, Object> signIn(String userId, String password) {
        String[] account = find("payapp", 1, userId);
        if (account == null)
            return result(false, "등록되지 않은 아이디입니다.", null);
        if (!account[2].equals(password))
            return result(false, "비밀번호가 일치하지 않습니다.", null);
        return result(true, "", loginData(account[4], account[3]));
    }

    private Map<String, Object> subSignIn(String userId, String subNo) {
        for (String[] sub : rows)
            if (sub[0].equals("sub") && sub[2].equals(subNo) && sub[3].equals(userId))
                return (Integer.parseInt(sub[4]) & 1) == 1 ? result(true, "", loginData(sub[6], sub[1]))
                        : result(false, "승인되지 않은 서브 아이디입니다.", null);
        return result(false, "등록되지 않은 서브 아이디입니다.", null);
    }

    private Map<String, Object> subIds(String phone) {
        List<Object> list = new ArrayList<>();
        for (String[] sub : rows)
            if (sub[0].equals("sub") && sub[1].equals(phone)) {
                Map<String, Object> row = new LinkedHashMap<>();
                String[] keys = {"", "phone", "subno", "userid", "substate", "sellername", "compname", "compregno", "compaddr"};
                for (int i = 1; i < keys.length; i++)
                    row.put(keys[i], sub[i]);
                list.add(row);
            }
        if (list.isEmpty())
            return result(false, "이 번호로 등록된 서브 아이디가 없습니다.", null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("seller_list", list);
        return result(true, "", data);
    }

    private static Map<String, Object> loginData(String compname, String phone) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("compname", compname);
        data.put("phone", phone);
        data.put("hash", UUID.randomUUID().toString());
        return data;
    }

    // OAuth password grant: the client's Basic credentials, then the member's password.
    private void token(HttpExchange ex, Map<String, String> form) throws IOException {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).trim();
        String[] client = null;
        for (String[] row : rows)
            if (row[0].equals("client") && auth.equals("Basic " + Base64.getEncoder().encodeToString(
                    (row[2] + ":" + row[3]).getBytes(StandardCharsets.UTF_8))) && row[2].equals(form.get("client_id")))
                client = row;
        if (client == null) {
            send(ex, 401, "{\"error\":\"invalid_client\"}");
            return;
        }
        String[] member = find(client[1].equals("CIDERPAY") ? "cider" : "lite", 1, form.get("username"));
        if (!"password".equals(form.get("grant_type")) || member == null || !member[2].equals(form.get("password"))) {
            send(ex, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"Bad credentials\"}");
            return;
        }
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("access_token", UUID.randomUUID().toString());
        token.put("token_type", "bearer");
        token.put("refresh_token", UUID.randomUUID().toString());
        token.put("expires_in", 43199);
        token.put("scope", "read");
        token.put("jti", UUID.randomUUID().toString());
        send(ex, 200, json(token));
    }

    // Find ID / find password: CiderPay and Lite members, looked up by phone (digits) and email or ID.
    private void findId(HttpExchange ex, String mobile, String email) throws IOException {
        Map<String, Object> reply = result(false, "등록된 휴대폰 번호가 없습니다.", null);
        for (String[] row : rows)
            if (isMember(row) && digits(row[3]).equals(digits(mobile)))
                reply = row[4].equalsIgnoreCase(email) ? result(true, "", row[1])
                        : result(false, "휴대폰 번호와 이메일이 일치하지 않습니다.", null);
        send(ex, 200, json(reply));
    }

    private void findPw(HttpExchange ex, String[] idAndMobile) throws IOException {
        Map<String, Object> reply = result(false, "아이디와 휴대폰 번호가 일치하는 회원이 없습니다.", null);
        for (String[] row : rows)
            if (isMember(row) && row[1].equals(idAndMobile[0]) && digits(row[3]).equals(digits(idAndMobile[1])))
                reply = result(true, "", null);
        send(ex, 200, json(reply));
    }

    private static boolean isMember(String[] row) {
        return row[0].equals("cider") || row[0].equals("lite");
    }

    private String[] find(String kind, int column, String value) {
        for (String[] row : rows)
            if (row[0].equals(kind) && row[column].equals(value))
                return row;
        return null;
    }

    private static Map<String, Object> result(boolean success, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("success", success ? "Y" : "N");
        map.put("message", message);
        map.put("errCode", "");
        map.put("data", data);
        return map;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private byte[] aes(int mode, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Base64.getDecoder().decode(settings.get("key")), "AES"),
                new IvParameterSpec(Base64.getDecoder().decode(settings.get("iv"))));
        return cipher.doFinal(input);
    }

    private Object encrypt(Object value) throws Exception {
        if (value instanceof String)
            return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, ((String) value).getBytes(StandardCharsets.UTF_8)));
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value)
                list.add(encrypt(o));
            return list;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
                map.put((String) e.getKey(), encrypt(e.getValue()));
            return map;
        }
        return value;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&"))
            if (pair.contains("="))
                map.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), "UTF-8"),
                        URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        return map;
    }

    /** A JSON object of plain values, e.g. {"command":"seller_sign_in","userid":"a","ver":null}. */
    static Map<String, String> parseFlat(String text) {
        Map<String, String> map = new HashMap<>();
        int[] at = {skip(text, 0)};
        expect(text, at, '{');
        while (text.charAt(skip(text, at[0])) != '}') {
            String key = string(text, at);
            expect(text, at, ':');
            if (text.charAt(skip(text, at[0])) == '"')
                map.put(key, string(text, at));
            else { // a number, true, false or null
                int end = at[0];
                while (",}".indexOf(text.charAt(end)) < 0)
                    end++;
                String raw = text.substring(at[0], end).trim();
                map.put(key, raw.equals("null") ? null : raw);
                at[0] = end;
            }
            if (text.charAt(skip(text, at[0])) == ',')
                at[0] = skip(text, at[0]) + 1;
        }
        return map;
    }

    private static String string(String text, int[] at) {
        expect(text, at, '"');
        StringBuilder sb = new StringBuilder();
        for (char c; (c = text.charAt(at[0]++)) != '"'; ) {
            if (c == '\\') {
                c = text.charAt(at[0]++);
                if (c == 'u') {
                    c = (char) Integer.parseInt(text.substring(at[0], at[0] + 4), 16);
                    at[0] += 4;
                } else if ("bfnrt".indexOf(c) >= 0)
                    c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private static void expect(String text, int[] at, char c) {
        at[0] = skip(text, at[0]);
        if (text.charAt(at[0]++) != c)
            throw new IllegalArgumentException("expected " + c + " at " + (at[0] - 1));
    }

    private static int skip(String text, int at) {
        while (Character.isWhitespace(text.charAt(at)))
            at++;
        return at;
    }

    static String json(Object value) {
        if (value == null)
            return "null";
        if (value instanceof Number)
            return value.toString();
        StringBuilder sb = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
                sb.append(sb.length() == 0 ? "" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
            return "{" + sb + "}";
        }
        if (value instanceof List) {
            for (Object o : (List<?>) value)
                sb.append(sb.length() == 0 ? "" : ",").append(json(o));
            return "[" + sb + "]";
        }
        for (char c : value.toString().toCharArray())
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return "\"" + sb + "\"";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
