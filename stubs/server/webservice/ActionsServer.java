/*
 * Stand-in for the app's web service (.../Server-A30/actions.php), which can't be had here. It
 * speaks the same protocol for real (form POST in, one line of JSON out) and keeps accounts and
 * runs in memory for as long as it runs. Tests start it on a free loopback port; by hand:
 *   java stubs/server/webservice/ActionsServer.java 8080
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActionsServer {

    public static final String PATH = "/Server-A30/actions.php";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final class User {
        final int pk;
        final String lastName;
        final String firstName;
        final String email;
        final String password;
        /** points ("lat,lng/lat,lng/") by date */
        final Map<String, String> runs = new LinkedHashMap<>();

        User(int pk, String lastName, String firstName, String email, String password) {
            this.pk = pk;
            this.lastName = lastName;
            this.firstName = firstName;
            this.email = email;
            this.password = password;
        }
    }

    private final HttpServer server;
    /** users.get(pk - 1) */
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> usersByEmail = new HashMap<>();
    private LocalDateTime lastRunDate = LocalDateTime.MIN;

    public ActionsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        byte[] reply = (answer(form) + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    synchronized String answer(Map<String, String> form) {
        String action = form.getOrDefault("action", "");
        switch (action) {
            case "add_client": {
                String email = form.getOrDefault("email", "");
                String[] fields = {form.get("lastName"), form.get("firstName"), email, form.get("password")};
                for (String field : fields) {
                    if (field == null || field.isEmpty()) {
                        return refusal("Every field is required");
                    }
                }
                if (usersByEmail.containsKey(email)) {
                    return refusal("This email is already used");
                }
                User user = new User(users.size() + 1, fields[0], fields[1], email, fields[3]);
                users.add(user);
                usersByEmail.put(email, user);
                return userAnswer(action, user);
            }
            case "get_connexion": {
                User user = usersByEmail.get(form.getOrDefault("email", ""));
                if (user == null) {
                    return refusal("Unknown email");
                }
                if (!user.password.equals(form.get("password"))) {
                    return refusal("Wrong password");
                }
                return userAnswer(action, user);
            }
            case "add_run": {
                User user = user(form.get("userPK"));
                if (user == null) {
                    return refusal("Unknown user");
                }
                // Runs are told apart by their date: a second run within the same second gets the next one.
                LocalDateTime now = LocalDateTime.now().withNano(0);
                lastRunDate = now.isAfter(lastRunDate) ? now : lastRunDate.plusSeconds(1);
                user.runs.put(lastRunDate.format(DATE), form.getOrDefault("points", ""));
                return "{\"success\":1,\"action\":\"add_run\",\"message\":\"Run saved\"}";
            }
            case "get_runs": {
                User user = user(form.get("userPK"));
                if (user == null) {
                    return refusal("Unknown user");
                }
                StringBuilder runs = new StringBuilder();
                for (Map.Entry<String, String> run : user.runs.entrySet()) {
                    runs.append(runs.length() == 0 ? "" : ",").append("{\"date\":").append(quote(run.getKey()))
                            .append(",\"listCord\":").append(quote(run.getValue())).append("}");
                }
                return "{\"success\":1,\"action\":\"get_runs\",\"runs\":[" + runs + "]}";
            }
            default:
                return refusal("Unknown action");
        }
    }

    private User user(String pk) {
        try {
            int index = Integer.parseInt(pk) - 1;
            return index >= 0 && index < users.size() ? users.get(index) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String userAnswer(String action, User user) {
        return "{\"success\":1,\"action\":" + quote(action) + ",\"user\":{\"nom\":" + quote(user.lastName)
                + ",\"prenom\":" + quote(user.firstName) + ",\"email\":" + quote(user.email)
                + ",\"PK\":" + user.pk + "}}";
    }

    private static String refusal(String message) {
        return "{\"success\":0,\"message\":" + quote(message) + "}";
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        ActionsServer server = new ActionsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Listening on " + server.url() + " (run the app with -Dproject.actions.url=" + server.url() + ")");
    }
}
