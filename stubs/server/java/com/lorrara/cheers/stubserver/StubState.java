// Part of the replacement API server (see StubServer): the seed data and the in-memory state of
// one server instance, and the answers computed from them. Callers hold the instance's lock.
package com.lorrara.cheers.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class StubState {

    /** A business error: answered in the envelope with this resultCode and a Chinese description. */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String description) {
            super(description);
            this.code = code;
        }
    }

    private static final long CODE_RESEND_MS = 60 * 1000L;
    private static final long CODE_VALID_MS = 10 * 60 * 1000L;
    private static final long TOKEN_VALID_MS = 2 * 60 * 60 * 1000L;
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    private static final class VerifyCode {
        String code;
        long sentAt;
        boolean used;
    }

    private static final class Session {
        String phone;
        String accessToken;
        String refreshToken;
        long expiresAt;
    }

    private static final class Order {
        String id;
        String phone;
        JSONObject deal;
        long createTime;
        final Map<String, Integer> items = new LinkedHashMap<>();
        List<String> couponIds = new ArrayList<>();
        int status;
        int refundStatus;
        String redeemCode;
        JSONObject reservation;
    }

    private final String url;
    private final JSONObject seed;
    private final List<JSONObject> feed = new ArrayList<>();
    private final Map<String, JSONObject> deals = new HashMap<>();
    private final Map<String, JSONObject> coupons = new HashMap<>();
    private final Random random = new Random();

    private final Map<String, VerifyCode> verifyCodes = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    /** phone to (coupon id to the id of the order using it, "" when free), in the order taken. */
    private final Map<String, Map<String, String>> wallets = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Set<String> redeemCodes = new LinkedHashSet<>();
    private int nextOrderId = 10001;
    private int nextReservationId = 1;

    StubState(String url) throws IOException {
        this.url = url;
        InputStream in = StubState.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IOException("stubserver/seed.json is not on the class path");
        }
        String text;
        try {
            text = new String(LoopbackServer.readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
        seed = (JSONObject) absolute(JSON.parseObject(text, Feature.OrderedField));
        for (Object item : seed.getJSONArray("items")) {
            JSONObject entry = (JSONObject) item;
            feed.add(entry);
            if ("deal".equals(entry.getString("type"))) {
                deals.put(entry.getString("uniqueId"), entry);
            }
        }
        for (Object coupon : seed.getJSONArray("coupons")) {
            coupons.put(((JSONObject) coupon).getString("uniqueId"), (JSONObject) coupon);
        }
    }

    /** Puts the server's address in front of every relative address ("/img/...") of the seed. */
    private Object absolute(Object value) {
        if (value instanceof JSONObject) {
            for (Map.Entry<String, Object> entry : ((JSONObject) value).entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i)));
            }
        } else if (value instanceof String && ((String) value).startsWith("/")) {
            return url + value;
        }
        return value;
    }

    // ---- test hooks

    String lastVerifyCode(String phone) {
        VerifyCode code = verifyCodes.get(phone);
        return code == null ? null : code.code;
    }

    String captchaText(String captchaId) {
        return captchas.get(captchaId);
    }

    /** What the vendor does on taking a paid order's redeem code: the order becomes used (2). */
    void useOrder(String orderId) {
        for (Order order : orders) {
            if (order.id.equals(orderId) && order.redeemCode != null) {
                order.status = 2;
            }
        }
    }

    // ---- account

    JSONObject sendVerifyCode(String phone, String captchaId, String captchaCode) {
        checkPhone(phone);
        long now = System.currentTimeMillis();
        VerifyCode last = verifyCodes.get(phone);
        if (last != null && now - last.sentAt < CODE_RESEND_MS) {
            // One try per captcha: a wrong answer asks for a new captcha.
            String expected = captchaId == null ? null : captchas.remove(captchaId);
            if (expected == null || !expected.equals(captchaCode)) {
                throw new ApiError("100018", "请输入图形验证码");
            }
        }
        VerifyCode code = new VerifyCode();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.sentAt = now;
        verifyCodes.put(phone, code);
        System.out.println("[stub-server] verify code for " + phone + ": " + code.code);
        return json("status", 1);
    }

    /** Makes a 4-digit text for the id if it has none yet. */
    String captcha(String captchaId) {
        if (isEmpty(captchaId)) {
            throw new ApiError("100011", "请求参数错误");
        }
        String text = captchas.get(captchaId);
        if (text == null) {
            text = String.format("%04d", random.nextInt(10000));
            captchas.put(captchaId, text);
        }
        return text;
    }

    JSONObject requestAccessToken(String phone, String verifyCode) {
        checkPhone(phone);
        VerifyCode code = verifyCodes.get(phone);
        if (code == null || code.used || !code.code.equals(verifyCode)) {
            throw new ApiError("100004", "验证码错误");
        }
        if (System.currentTimeMillis() - code.sentAt > CODE_VALID_MS) {
            throw new ApiError("100005", "验证码已过期，请重新获取");
        }
        code.used = true;
        return issueTokens(phone);
    }

    JSONObject refreshToken(String refreshToken) {
        Session session = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (session == null) {
            throw new ApiError("100006", "登录已失效，请重新登录");
        }
        accessTokens.remove(session.accessToken);
        return issueTokens(session.phone);
    }

    private JSONObject issueTokens(String phone) {
        Session session = new Session();
        session.phone = phone;
        session.accessToken = UUID.randomUUID().toString().replace("-", "");
        session.refreshToken = UUID.randomUUID().toString().replace("-", "");
        session.expiresAt = System.currentTimeMillis() + TOKEN_VALID_MS;
        accessTokens.put(session.accessToken, session);
        refreshTokens.put(session.refreshToken, session);
        return json("token_type", "Bearer", "access_token", session.accessToken, "refresh_token", session.refreshToken);
    }

    /** The phone signed in with the header "<token_type> <access_token>", or null. */
    String phoneOf(String authorization) {
        if (authorization == null) {
            return null;
        }
        Session session = accessTokens.get(authorization.substring(authorization.indexOf(' ') + 1).trim());
        return session == null || session.expiresAt < System.currentTimeMillis() ? null : session.phone;
    }

    JSONObject profile(String phone) {
        JSONArray codes = new JSONArray();
        for (Order order : ordersOf(phone)) {
            if (order.status == 0 && order.redeemCode != null) {
                codes.add(json("title", order.deal.getString("name"), "heroPicUrl", order.deal.getString("heroPicUrl"),
                        "redeemCode", order.redeemCode));
            }
        }
        return json("uniqueId", "u" + phone, "mobileNumber", phone,
                "customerServiceNumber", seed.getString("customerServiceNumber"), "availableRedeemCodeList", codes);
    }

    // ---- deals

    JSONObject cityList() {
        JSONArray list = new JSONArray();
        for (Object item : seed.getJSONArray("cities")) {
            JSONObject city = (JSONObject) item;
            list.add(json("uniqueId", city.getString("uniqueId"), "name", city.getString("name")));
        }
        return json("list", list);
    }

    JSONObject regionList(String cityId) {
        JSONObject city = city(cityId);
        return json("list", city == null ? new JSONArray() : city.getJSONArray("regions"));
    }

    /** Without a city id the first city's feed comes; 200011 when a page past the first has none. */
    JSONObject mixedList(String cityId, String lastId, int pageSize) {
        JSONObject city = city(cityId);
        List<JSONObject> entries = new ArrayList<>();
        for (JSONObject entry : feed) {
            if (city != null && city.getString("uniqueId").equals(entry.getString("cityId"))) {
                entries.add(entry);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject entry : page(entries, lastId, pageSize)) {
            list.add("deal".equals(entry.getString("type")) ? entry : topic(entry));
        }
        if (list.isEmpty() && !isEmpty(lastId)) {
            throw new ApiError("200011", "没有更多了");
        }
        return json("list", list);
    }

    /** The deals of one region; "ALL" is every region of every city (the call names no city). */
    JSONObject filterList(String regionId) {
        if (isEmpty(regionId)) {
            throw new ApiError("100011", "请求参数错误");
        }
        JSONArray list = new JSONArray();
        for (JSONObject entry : feed) {
            boolean inRegion = "ALL".equals(regionId) || regionId.equals(entry.getString("regionId"));
            if (inRegion && "deal".equals(entry.getString("type"))) {
                list.add(entry);
            }
        }
        return json("list", list);
    }

    private JSONObject city(String cityId) {
        JSONArray cities = seed.getJSONArray("cities");
        for (Object city : cities) {
            if (isEmpty(cityId) || cityId.equals(((JSONObject) city).getString("uniqueId"))) {
                return (JSONObject) city;
            }
        }
        return null;
    }

    private JSONObject topic(JSONObject entry) {
        JSONObject topic = new JSONObject(new LinkedHashMap<String, Object>(entry));
        topic.remove("couponId");
        topic.remove("dealIds");
        JSONObject coupon = coupons.get(entry.getString("couponId"));
        if (coupon != null) {
            topic.put("coupon", topicCoupon(coupon, null));
        }
        JSONArray items = new JSONArray();
        for (Object dealId : entry.getJSONArray("dealIds")) {
            items.add(json("uniqueId", entry.getString("uniqueId") + "-" + dealId, "deal", deals.get(dealId)));
        }
        topic.put("dealTopicItemList", items);
        return topic;
    }

    // ---- topic coupons

    JSONObject showCoupon(String phone, String topicId) {
        for (JSONObject entry : feed) {
            if ("dealTopic".equals(entry.getString("type")) && entry.getString("uniqueId").equals(topicId)) {
                JSONObject coupon = coupons.get(entry.getString("couponId"));
                if (coupon == null) {
                    throw new ApiError("110002", "优惠券不存在");
                }
                return topicCoupon(coupon, phone);
            }
        }
        throw new ApiError("800000", "专题不存在");
    }

    JSONObject applyCoupon(String phone, String couponId) {
        JSONObject coupon = couponId == null ? null : coupons.get(couponId);
        if (coupon == null) {
            throw new ApiError("110002", "优惠券不存在");
        }
        if (wallet(phone).containsKey(couponId)) {
            throw new ApiError("110004", "您已领取过该优惠券");
        }
        if (overdue(coupon)) {
            throw new ApiError("800004", "领取活动已结束");
        }
        wallet(phone).put(couponId, "");
        return topicCoupon(coupon, phone);
    }

    /** status 1 = taken by the caller, 3 = past its end date, 0 = can be taken. */
    private JSONObject topicCoupon(JSONObject coupon, String phone) {
        boolean taken = phone != null && wallet(phone).containsKey(coupon.getString("uniqueId"));
        return json("uniqueId", coupon.getString("uniqueId"), "title", coupon.getString("title"),
                "amountInCent", coupon.getIntValue("amountInCent"), "status", taken ? 1 : overdue(coupon) ? 3 : 0);
    }

    /** Past the end of the coupon's endDate (yyyy-MM-dd, local time). */
    private static boolean overdue(JSONObject coupon) {
        try {
            long end = new SimpleDateFormat("yyyy-MM-dd").parse(coupon.getString("endDate")).getTime() + DAY_MS;
            return System.currentTimeMillis() >= end;
        } catch (ParseException e) {
            throw new IllegalStateException("bad endDate in the seed: " + coupon, e);
        }
    }

    private Map<String, String> wallet(String phone) {
        Map<String, String> wallet = wallets.get(phone);
        if (wallet == null) {
            wallet = new LinkedHashMap<>();
            wallets.put(phone, wallet);
        }
        return wallet;
    }

    // ---- orders

    JSONObject addOrder(String phone, String dealId, List<String> itemIds, List<String> quantities) {
        JSONObject deal = dealId == null ? null : deals.get(dealId);
        if (deal == null) {
            throw new ApiError("200001", "套餐不存在");
        }
        if (itemIds.size() != quantities.size()) {
            throw new ApiError("100011", "请求参数错误");
        }
        Order order = new Order();
        for (int i = 0; i < itemIds.size(); i++) {
            int quantity = number(quantities.get(i));
            if (quantity < 0 || item(deal, itemIds.get(i)) == null) {
                throw new ApiError("100011", "请求参数错误");
            }
            if (quantity > 0) {
                Integer before = order.items.get(itemIds.get(i));
                order.items.put(itemIds.get(i), quantity + (before == null ? 0 : before));
            }
        }
        if (order.items.isEmpty()) {
            throw new ApiError("100011", "请求参数错误");
        }
        order.id = String.valueOf(nextOrderId++);
        order.phone = phone;
        order.deal = deal;
        order.createTime = System.currentTimeMillis();
        orders.add(order);
        settle(order);
        return order(order);
    }

    /** Newest first, paged after lastId; 200011 when the page has none (no orders, or past the last). */
    JSONObject orderList(String phone, String lastId, int pageSize) {
        List<JSONObject> all = new ArrayList<>();
        for (Order order : ordersOf(phone)) {
            all.add(order(order));
        }
        JSONArray list = new JSONArray();
        list.addAll(page(all, lastId, pageSize));
        if (list.isEmpty()) {
            throw new ApiError("200011", "暂无订单");
        }
        return json("orders", list);
    }

    JSONObject orderDetail(String phone, String orderId) {
        return order(own(phone, orderId));
    }

    /** Frees the order's coupons and cancels a waiting reservation; refundStatus 2 if it was paid. */
    JSONObject cancelOrder(String phone, String orderId) {
        Order order = own(phone, orderId);
        if (order.status == 1) {
            throw new ApiError("200008", "订单已取消");
        }
        if (order.status == 2) {
            throw new ApiError("200019", "订单已消费，无法退款");
        }
        order.status = 1;
        order.refundStatus = order.redeemCode != null ? 2 : 0;
        Map<String, String> wallet = wallet(phone);
        for (String couponId : order.couponIds) {
            if (order.id.equals(wallet.get(couponId))) {
                wallet.put(couponId, "");
            }
        }
        if (order.reservation != null && order.reservation.getIntValue("reservationStatus") == 1) {
            order.reservation.put("reservationStatus", 3);
        }
        return order(order);
    }

    /** The whole choice: every coupon to use (at most one single coupon), none for no coupon. */
    JSONObject updateCoupon(String phone, String orderId, List<String> couponIds) {
        Order order = own(phone, orderId);
        requirePayable(order);
        Map<String, String> wallet = wallet(phone);
        Set<String> chosen = new LinkedHashSet<>();
        int singles = 0;
        for (String couponId : couponIds) {
            if (isEmpty(couponId) || !chosen.add(couponId)) {
                continue;
            }
            JSONObject coupon = coupons.get(couponId);
            String usedBy = wallet.get(couponId);
            if (coupon == null || usedBy == null) {
                throw new ApiError("200020", "优惠券不可用");
            }
            if (!usedBy.isEmpty() && !usedBy.equals(order.id)) {
                throw new ApiError("200022", "优惠券已被使用");
            }
            if (usedBy.isEmpty() && overdue(coupon)) {
                throw new ApiError("200021", "优惠券已过期");
            }
            if (coupon.getBooleanValue("single")) {
                singles++;
            }
        }
        if (singles > 1) {
            throw new ApiError("200024", "所选优惠券不能同时使用");
        }
        for (String couponId : order.couponIds) {
            wallet.put(couponId, "");
        }
        order.couponIds = new ArrayList<>(chosen);
        for (String couponId : chosen) {
            wallet.put(couponId, order.id);
        }
        settle(order);
        return order(order);
    }

    // ---- payment: pay info only, no payment is ever confirmed

    JSONObject alipay(String phone, String orderId) {
        Order order = own(phone, orderId);
        requirePayable(order);
        int unpaid = unpaid(order);
        String partner = seed.getString("alipayPartner");
        String content = "partner=\"" + partner + "\"&seller_id=\"" + partner
                + "\"&out_trade_no=\"" + order.id + "\"&subject=\"" + order.deal.getString("shortName")
                + "\"&body=\"" + order.deal.getString("name")
                + "\"&total_fee=\"" + String.format("%d.%02d", unpaid / 100, unpaid % 100)
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        return json("info", content + "&sign=\"" + md5(content) + "\"&sign_type=\"MD5\"");
    }

    JSONObject wechat(String phone, String orderId) {
        Order order = own(phone, orderId);
        requirePayable(order);
        // WeChat Pay issues a prepayid from its own order service, but this stub builds one
        // locally from the current time, the order id and the unpaid amount, so the id is not
        // known to WeChat.
        JSONObject info = json("appid", seed.getString("wechatAppId"), "partnerid", seed.getString("wechatPartnerId"),
                "prepayid", "wx" + System.currentTimeMillis() + order.id + "u" + unpaid(order), "package", "Sign=WXPay",
                "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (String key : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
            signed.append(key).append('=').append(info.getString(key)).append('&');
        }
        // The sign follows the WeChat Pay app-pay form: the parameters in key order, then "key=",
        // all hashed with MD5 and upper-cased. WeChat Pay puts the merchant's API key after
        // "key=", but this stub always uses the fixed text "stub", so a client checking the sign
        // with a real merchant key gets a mismatch.
        info.put("sign", md5(signed.append("key=stub").toString()).toUpperCase());
        return info;
    }

    // ---- reservations: reservationStatus 1 = waiting, 3 = cancelled

    JSONObject newReservation(String phone, String orderId, String peopleCount, String reservationTime,
                              String reservationId) {
        Order order = own(phone, orderId);
        if (order.status != 0 || unpaid(order) > 0) {
            throw new ApiError("200006", "订单状态异常");
        }
        int people = number(peopleCount);
        if (people < 1 || people > 99) {
            throw new ApiError("300004", "预约人数超出限制");
        }
        long time;
        try {
            time = Long.parseLong(String.valueOf(reservationTime));
        } catch (NumberFormatException e) {
            throw new ApiError("100011", "请求参数错误");
        }
        if (time <= 0) {
            throw new ApiError("300003", "预约时间无效");
        }
        JSONObject reservation = order.reservation;
        if (reservationId != null) {
            if (reservation == null || !reservationId.equals(reservation.getString("uniqueId"))) {
                throw new ApiError("300001", "预约不存在");
            }
        } else {
            if (reservation != null && reservation.getIntValue("reservationStatus") == 1) {
                throw new ApiError("300006", "已有待处理的预约，请勿重复提交");
            }
            reservation = json("uniqueId", "R" + nextReservationId++, "orderUniqueId", order.id);
        }
        reservation.put("overrode", reservationId != null);
        reservation.put("reservationTime", time);
        reservation.put("peopleCount", people);
        reservation.put("reservationStatus", 1);
        order.reservation = reservation;
        return reservation;
    }

    JSONObject cancelReservation(String phone, String orderId) {
        JSONObject reservation = own(phone, orderId).reservation;
        if (reservation == null) {
            throw new ApiError("300001", "预约不存在");
        }
        if (reservation.getIntValue("reservationStatus") == 3) {
            throw new ApiError("300005", "预约已取消");
        }
        reservation.put("reservationStatus", 3);
        return reservation;
    }

    // ---- order helpers

    private List<Order> ordersOf(String phone) {
        List<Order> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).phone.equals(phone)) {
                mine.add(orders.get(i));
            }
        }
        return mine;
    }

    private Order own(String phone, String orderId) {
        for (Order order : orders) {
            if (order.id.equals(orderId) && order.phone.equals(phone)) {
                return order;
            }
        }
        throw new ApiError("200005", "订单不存在");
    }

    private void requirePayable(Order order) {
        if (order.status == 1) {
            throw new ApiError("200008", "订单已取消");
        }
        if (order.status != 0) {
            throw new ApiError("200006", "订单状态异常");
        }
        if (unpaid(order) == 0) {
            throw new ApiError("200007", "订单已支付");
        }
    }

    /** A new order with nothing left to pay is paid: it gets its redeem code. */
    private void settle(Order order) {
        if (order.status == 0 && unpaid(order) == 0 && order.redeemCode == null) {
            String code;
            do {
                code = String.format("%06d%06d", random.nextInt(1000000), random.nextInt(1000000));
            } while (!redeemCodes.add(code));
            order.redeemCode = code;
        }
    }

    private static JSONObject item(JSONObject deal, String itemId) {
        for (String list : new String[]{"dealEssentialItemList", "dealOptionalItemList"}) {
            for (Object item : deal.getJSONArray(list)) {
                if (((JSONObject) item).getString("uniqueId").equals(itemId)) {
                    return (JSONObject) item;
                }
            }
        }
        return null;
    }

    private static int original(Order order) {
        int sum = 0;
        for (Map.Entry<String, Integer> entry : order.items.entrySet()) {
            sum += item(order.deal, entry.getKey()).getIntValue("priceInCent") * entry.getValue();
        }
        return sum;
    }

    private int discount(Order order) {
        int sum = 0;
        for (String couponId : order.couponIds) {
            sum += coupons.get(couponId).getIntValue("amountInCent");
        }
        return Math.min(sum, original(order));
    }

    /** Nothing is ever paid through the stub, so the unpaid amount is the final price. */
    private int unpaid(Order order) {
        return original(order) - discount(order);
    }

    private JSONObject order(Order order) {
        int original = original(order);
        int discount = discount(order);
        int unpaid = original - discount;
        JSONObject json = new JSONObject(true);
        json.put("uniqueId", order.id);
        json.put("createTime", order.createTime);
        json.put("deal", order.deal);
        json.put("originalPriceInCent", original);
        json.put("discountPriceInCent", discount);
        json.put("finalPriceInCent", original - discount);
        json.put("paidPriceInCent", 0);
        json.put("unpaidPriceInCent", unpaid);
        json.put("readyToPay", order.status == 0 && unpaid > 0);
        json.put("readyToCancel", order.status == 0);
        json.put("redeemCode", order.redeemCode);
        json.put("coupons", orderCoupons(order, order.status == 0 && unpaid > 0));
        json.put("refundStatus", order.refundStatus);
        json.put("status", order.status);
        json.put("statusString", order.status == 1 ? (order.refundStatus == 2 ? "已退款" : "已取消")
                : order.status == 2 ? "已使用" : unpaid > 0 ? "待支付" : "待使用");
        JSONArray essential = new JSONArray();
        JSONArray optional = new JSONArray();
        for (Map.Entry<String, Integer> entry : order.items.entrySet()) {
            JSONObject item = item(order.deal, entry.getKey());
            boolean required = order.deal.getJSONArray("dealEssentialItemList").contains(item);
            (required ? essential : optional).add(json("uniqueId", entry.getKey(),
                    required ? "dealEssentialItem" : "dealOptionalItem", item, "quantity", entry.getValue()));
        }
        json.put("userOrderDealEssentialItemList", essential);
        json.put("userOrderDealOptionalItemList", optional);
        json.put("reservation", order.reservation);
        return json;
    }

    /** While payable: the caller's free coupons within their dates and the ones this order uses. */
    private JSONArray orderCoupons(Order order, boolean payable) {
        JSONArray list = new JSONArray();
        Map<String, String> usable = new LinkedHashMap<>();
        if (payable) {
            usable.putAll(wallet(order.phone));
        } else {
            for (String couponId : order.couponIds) {
                usable.put(couponId, order.id);
            }
        }
        for (Map.Entry<String, String> entry : usable.entrySet()) {
            JSONObject coupon = coupons.get(entry.getKey());
            boolean inUse = entry.getValue().equals(order.id);
            if (inUse || (entry.getValue().isEmpty() && !overdue(coupon))) {
                list.add(json("uniqueId", entry.getKey(), "title", coupon.getString("title"),
                        "single", coupon.getBooleanValue("single"), "amountInCent", coupon.getIntValue("amountInCent"),
                        "inUse", inUse));
            }
        }
        return list;
    }

    // ---- small helpers

    /** The entries after the one whose uniqueId is lastId (all of them without lastId). */
    private static List<JSONObject> page(List<JSONObject> entries, String lastId, int pageSize) {
        int from = 0;
        if (!isEmpty(lastId)) {
            from = entries.size();
            for (int i = 0; i < entries.size(); i++) {
                if (lastId.equals(entries.get(i).getString("uniqueId"))) {
                    from = i + 1;
                }
            }
        }
        return entries.subList(from, Math.min(entries.size(), from + Math.max(1, pageSize)));
    }

    /** An object with the given keys and values, in that order. */
    private static JSONObject json(Object... keysAndValues) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return json;
    }

    static int number(String value) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            throw new ApiError("100011", "请求参数错误");
        }
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError("100002", "手机号码格式不正确");
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
