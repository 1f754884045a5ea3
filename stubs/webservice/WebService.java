/*
 * Stand-in for the app's PHP web service, which is not available here. It serves
 * /webservice/<Name>.php for every endpoint of the app's Retrofit interfaces from an in-memory
 * H2 database, created at start from the SQL files beside this code.
 */
package webservice;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WebService {

    /** Schema first, then the sample data. */
    private static final String[] SQL_FILES = {
            "schema.sql", "documents-schema.sql", "sales-schema.sql",
            "data.sql", "documents-data.sql", "sales-data.sql"};

    public interface Endpoint {
        void handle(Request request) throws Exception;
    }

    private static final AtomicInteger databases = new AtomicInteger();
    static final Gson gson = new Gson();

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer server;
    final Connection db;

    private WebService(String host, int port) throws Exception {
        db = DriverManager.getConnection("jdbc:h2:mem:webservice" + databases.incrementAndGet() + ";DB_CLOSE_DELAY=-1");
        try (Statement statement = db.createStatement()) {
            for (String file : SQL_FILES) {
                statement.execute(readResource(file));
            }
        }
        TetelEndpoints.register(this);
        DocumentEndpoints.register(this);
        SalesEndpoints.register(this);
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/webservice/", this::serve);
        server.start();
    }

    /** Starts a service with fresh sample data; port 0 takes a free port. */
    public static WebService start(String host, int port) throws Exception {
        return new WebService(host, port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        try {
            db.close();
        } catch (SQLException ignored) {
        }
    }

    /** Registers an endpoint, e.g. on("GET", "GetTetelAdat.php", ...). */
    void on(String verb, String name, Endpoint endpoint) {
        endpoints.put(verb + " " + name, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/webservice/".length());
        Endpoint endpoint = endpoints.get(exchange.getRequestMethod() + " " + name);
        Request request = new Request(exchange);
        try {
            if (endpoint == null) {
                request.fail(404, "");
            } else {
                synchronized (this) {
                    endpoint.handle(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            request.fail(500, "-3");
        }
    }

    private static String readResource(String name) throws IOException {
        try (InputStream in = WebService.class.getResourceAsStream(name)) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---- data access for the endpoint classes ----

    /** Runs a query; each row maps its column labels (lower case) to String values, "" for SQL NULL. */
    public List<Map<String, String>> rows(String sql, Object... params) throws SQLException {
        try (PreparedStatement statement = prepare(sql, params); ResultSet resultSet = statement.executeQuery()) {
            ResultSetMetaData meta = resultSet.getMetaData();
            List<Map<String, String>> rows = new ArrayList<>();
            while (resultSet.next()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    String value = resultSet.getString(i);
                    row.put(meta.getColumnLabel(i).toLowerCase(), value == null ? "" : value);
                }
                rows.add(row);
            }
            return rows;
        }
    }

    /** The first row of a query, or null. */
    public Map<String, String> row(String sql, Object... params) throws SQLException {
        List<Map<String, String>> rows = rows(sql, params);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int update(String sql, Object... params) throws SQLException {
        try (PreparedStatement statement = prepare(sql, params)) {
            return statement.executeUpdate();
        }
    }

    private PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement statement = db.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        return statement;
    }

    /** The warehouse codes of a raktarkodok value such as "1" or "1,2", for "raktar_kod = ANY(?)"; every warehouse when none is given. */
    String[] warehouses(String raktarkodok) throws SQLException {
        if (raktarkodok == null || raktarkodok.isBlank()) {
            return rows("SELECT kod FROM raktar").stream().map(row -> row.get("kod")).toArray(String[]::new);
        }
        return raktarkodok.replace(" ", "").split(",");
    }

    /** Rows as the app's models read them: the quantity keys as '.'-decimal text such as "2.5", the int keys as JSON numbers. */
    static List<Map<String, Object>> typed(List<Map<String, String>> rows, List<String> quantities, List<String> ints) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, Object> values = new LinkedHashMap<>(row);
            for (String key : quantities) {
                if (row.containsKey(key)) {
                    values.put(key, format(number(row.get(key))));
                }
            }
            for (String key : ints) {
                values.put(key, Integer.valueOf(row.get(key)));
            }
            result.add(values);
        }
        return result;
    }

    /** Adds (or with a negative quantity takes) stock of an item on a shelf with an expiry (yyyyMMdd or ""). */
    void addStock(String polcCim, String tetelKod, String lejarat, double mennyiseg) throws SQLException {
        if (update("UPDATE keszlet SET mennyiseg = mennyiseg + ? WHERE polc_cim = ? AND tetel_kod = ? AND lejarat = ?",
                mennyiseg, polcCim, tetelKod, lejarat) == 0) {
            update("INSERT INTO keszlet (polc_cim, tetel_kod, lejarat, mennyiseg) VALUES (?, ?, ?, ?)",
                    polcCim, tetelKod, lejarat, mennyiseg);
        }
        update("DELETE FROM keszlet WHERE mennyiseg = 0");
    }

    /** "2025.01.31", "2025-01-31" or "20250131" -> "20250131"; null -> "". */
    static String normalizeDate(String date) {
        return date == null ? "" : date.replace(".", "").replace("-", "").trim();
    }

    /** "1,5" or " 1.5 " -> 1.5. */
    static double number(String text) {
        return Double.parseDouble(text.replace(" ", "").replace(",", "."));
    }

    /** Drops a trailing ".0", so 2.0 shows as "2". */
    static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** One call: query and form fields, JSON body, and the reply. */
    static class Request {
        private final HttpExchange exchange;
        private final Map<String, String> query;
        private final byte[] body;
        private Map<String, String> form;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.query = parse(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                this.body = in.readAllBytes();
            }
        }

        /** A query value, or null when the key was not sent. */
        String query(String key) {
            return query.get(key);
        }

        /** A form-urlencoded field, or null. */
        String form(String key) {
            if (form == null) {
                form = parse(new String(body, StandardCharsets.UTF_8));
            }
            return form.get(key);
        }

        /** The JSON body. */
        JsonObject json() {
            return gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        }

        /** A JSON body value as a string, or null. */
        String json(String key) {
            JsonObject object = json();
            return object == null || !object.has(key) || object.get(key).isJsonNull() ? null : object.get(key).getAsString();
        }

        /** 200 with the value as JSON. */
        void ok(Object value) throws IOException {
            send(200, gson.toJson(value));
        }

        /** A non-2xx reply whose body is the error code as plain text, e.g. fail(404, "-10"). */
        void fail(int status, String code) throws IOException {
            send(status, code);
        }

        private void send(int status, String text) throws IOException {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }

        private static Map<String, String> parse(String raw) {
            Map<String, String> values = new HashMap<>();
            if (raw == null || raw.isEmpty()) {
                return values;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return values;
        }
    }

    /** Runs the stand-in on 127.0.0.1; the first argument is the port (default 8080). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        WebService service = start("127.0.0.1", port);
        System.out.println("Web-service stand-in at http://127.0.0.1:" + service.getPort() + "/webservice/");
    }
}
