// Replacement for the app's API server: the real backend cannot be had, so this small HTTP server
// stands in for it in tests and when the app is started locally. It answers the calls described in
// TruffleApi (envelope {resultCode, resultDescription, data}) from the seed data
// stubserver/seed.json on the class path and from state held in memory per instance, serves
// placeholder pictures (GET /img/<name>.png) and captcha images, and never confirms a payment.
package com.lorrara.cheers.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;


public final class StubServer extends LoopbackServer {

    private static final String GET = "GET";
    private static final String JSON_TYPE = "application/json;charset=UTF-8";

    /** Rows of the 5x7 digits 0-9 drawn on captchas; bit 4 is the left column. */
    private static final int[][] DIGITS = {
            {0b01110, 0b10001, 0b10011, 0b10101, 0b11001, 0b10001, 0b01110},
            {0b00100, 0b01100, 0b00100, 0b00100, 0b00100, 0b00100, 0b01110},
            {0b01110, 0b10001, 0b00001, 0b00010, 0b00100, 0b01000, 0b11111},
            {0b11111, 0b00010, 0b00100, 0b00010, 0b00001, 0b10001, 0b01110},
            {0b00010, 0b00110, 0b01010, 0b10010, 0b11111, 0b00010, 0b00010},
            {0b11111, 0b10000, 0b11110, 0b00001, 0b00001, 0b10001, 0b01110},
            {0b00110, 0b01000, 0b10000, 0b11110, 0b10001, 0b10001, 0b01110},
            {0b11111, 0b00001, 0b00010, 0b00100, 0b01000, 0b01000, 0b01000},
            {0b01110, 0b10001, 0b10001, 0b01110, 0b10001, 0b10001, 0b01110},
            {0b01110, 0b10001, 0b10001, 0b01111, 0b00001, 0b00010, 0b01100},
    };

    /** An answer other than 200 with a plain-text body: 401 or 404. */
    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final StubState state;
    private final Map<String, Integer> failures = new HashMap<>();

    private StubServer(int port) throws IOException {
        super(port, "stub-server");
        this.state = new StubState(url());
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.listen();
        return stub;
    }

    /** The last verify code sent to the phone, or null. */
    public String lastVerifyCode(String phone) {
        synchronized (state) {
            return state.lastVerifyCode(phone);
        }
    }

    /** The text of the captcha with this id, or null when none was asked for (or it was used). */
    public String captchaText(String captchaId) {
        synchronized (state) {
            return state.captchaText(captchaId);
        }
    }

    /** Marks a paid order (one with a redeem code) used, as its vendor would on taking the code. */
    public void useOrder(String orderId) {
        synchronized (state) {
            state.useOrder(orderId);
        }
    }

    /** The next {@code times} requests to path (e.g. "deal/mixedList") answer HTTP 500. */
    public void failNext(String path, int times) {
        synchronized (failures) {
            failures.put(path.startsWith("/") ? path.substring(1) : path, times);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-server] listening on " + stub.url());
        Thread.currentThread().join();
    }

    @Override
    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (takeFailure(path)) {
                send(exchange, 500, "text/plain;charset=UTF-8", "stub failure".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String method = exchange.getRequestMethod();
            Map<String, List<String>> params = params(exchange);
            try {
                if (GET.equals(method) && path.matches("img/[A-Za-z0-9_-]+\\.png")) {
                    send(exchange, 200, "image/png", png(solid(path.substring(4, path.length() - 4))));
                } else if (GET.equals(method) && path.equals("apiaccount/captcha")) {
                    String text;
                    synchronized (state) {
                        text = state.captcha(first(params, "captchaId"));
                    }
                    send(exchange, 200, "image/png", png(captcha(text)));
                } else {
                    byte[] answer;
                    synchronized (state) {
                        // Written out under the lock, since answers share state objects (reservations).
                        answer = envelope("OK", "成功", call(method, path, params,
                                exchange.getRequestHeaders().getFirst("Authorization")));
                    }
                    send(exchange, 200, JSON_TYPE, answer);
                }
            } catch (StubState.ApiError e) {
                send(exchange, 200, JSON_TYPE, envelope(e.code, e.getMessage(), null));
            } catch (HttpError e) {
                send(exchange, e.status, "text/plain;charset=UTF-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Object call(String method, String path, Map<String, List<String>> params, String authorization) {
        switch (method + " " + path) {
            case "POST apiaccount/sendVerifyCode":
                return state.sendVerifyCode(first(params, "phone"), first(params, "captchaId"),
                        first(params, "captchaCode"));
            case "POST apiaccount/accessToken":
                return state.requestAccessToken(first(params, "phone"), first(params, "verifyCode"));
            case "POST apiaccount/refreshToken":
                return state.refreshToken(first(params, "refreshToken"));
            case "GET apiaccount/profile":
                return state.profile(phone(authorization));
            case "GET city/list":
                return state.cityList();
            case "GET region/list":
                return state.regionList(first(params, "cityId"));
            case "GET deal/mixedList":
                return state.mixedList(first(params, "cityId"), first(params, "lastId"), pageSize(params));
            case "GET deal/filterList":
                return state.filterList(first(params, "regionId"));
            case "GET order/list":
                return state.orderList(phone(authorization), first(params, "lastId"), pageSize(params));
            case "GET order/detail":
                return state.orderDetail(phone(authorization), first(params, "orderId"));
            case "POST order/cancel":
                return state.cancelOrder(phone(authorization), first(params, "orderId"));
            case "POST order/add":
                return state.addOrder(phone(authorization), first(params, "dealId"), all(params, "itemId"),
                        all(params, "quantity"));
            case "POST order/updateCoupon":
                return state.updateCoupon(phone(authorization), first(params, "orderId"), all(params, "couponId"));
            case "POST payment/alipay":
                return state.alipay(phone(authorization), first(params, "orderId"));
            case "POST payment/wechat":
                return state.wechat(phone(authorization), first(params, "orderId"));
            case "POST reservation/new":
                return state.newReservation(phone(authorization), first(params, "orderId"),
                        first(params, "peopleCount"), first(params, "reservationTime"), first(params, "reservationId"));
            case "POST reservation/cancel":
                return state.cancelReservation(phone(authorization), first(params, "orderId"));
            case "GET dealTopic/coupon":
                return state.showCoupon(phone(authorization), first(params, "topicId"));
            case "POST dealTopic/applyCoupon":
                return state.applyCoupon(phone(authorization), first(params, "couponId"));
            default:
                throw new HttpError(404, "Not Found");
        }
    }

    /** Unknown or expired access tokens answer HTTP 401, which makes the app refresh its tokens. */
    private String phone(String authorization) {
        String phone = state.phoneOf(authorization);
        if (phone == null) {
            throw new HttpError(401, "Unauthorized");
        }
        return phone;
    }

    private boolean takeFailure(String path) {
        synchronized (failures) {
            Integer left = failures.get(path);
            if (left == null || left <= 0) {
                return false;
            }
            failures.put(path, left - 1);
            return true;
        }
    }

    // ---- requests and answers

    /** The query's parameters followed by those of a form body, each name with its values in order. */
    private static Map<String, List<String>> params(HttpExchange exchange) throws IOException {
        Map<String, List<String>> params = new LinkedHashMap<>();
        addPairs(params, exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            addPairs(params, new String(body, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void addPairs(Map<String, List<String>> params, String encoded) throws IOException {
        if (encoded == null) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            List<String> values = params.get(name);
            if (values == null) {
                values = new ArrayList<>();
                params.put(name, values);
            }
            values.add(value);
        }
    }

    /** The first value, or null when absent or empty. */
    private static String first(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null || values.get(0).isEmpty() ? null : values.get(0);
    }

    private static List<String> all(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    private static int pageSize(Map<String, List<String>> params) {
        String value = first(params, "pageSize");
        return value == null ? 20 : StubState.number(value);
    }

    private static byte[] envelope(String code, String description, Object data) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("resultCode", code);
        envelope.put("resultDescription", description);
        envelope.put("data", data);
        // The same deal can appear more than once in an answer: write it out each time, no "$ref".
        return JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
    }

    // ---- images

    /** A plain picture whose light colour comes from the name's hash. */
    private static BufferedImage solid(String name) {
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        BufferedImage image = new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB);
        fill(image, 0, 0, image.getWidth(), image.getHeight(), rgb);
        return image;
    }

    /** The text's digits in the 5x7 font, 5 pixels to a dot, each moved up or down a little. */
    private static BufferedImage captcha(String text) {
        int scale = 5;
        int gap = 10;
        BufferedImage image = new BufferedImage(gap + text.length() * (5 * scale + gap), 7 * scale + 2 * gap,
                BufferedImage.TYPE_INT_RGB);
        fill(image, 0, 0, image.getWidth(), image.getHeight(), 0xeeeeee);
        Random random = new Random();
        for (int i = 0; i < text.length(); i++) {
            int[] rows = DIGITS[text.charAt(i) - '0'];
            int left = gap + i * (5 * scale + gap);
            int top = gap + random.nextInt(7) - 3;
            for (int row = 0; row < 7; row++) {
                for (int column = 0; column < 5; column++) {
                    if ((rows[row] & (0b10000 >> column)) != 0) {
                        fill(image, left + column * scale, top + row * scale, scale, scale, 0x333366);
                    }
                }
            }
        }
        return image;
    }

}
