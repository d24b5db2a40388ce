/*
 * Builds every server request of the app as a static factory: each method fills a Request with
 * path, HTTP method, result type and parameters and returns its Single. Calls that need a
 * signed-in user go through authorized, which reads the session's credential at subscription and
 * attaches refreshCredential as the 401 handler. refreshCredential calls refreshToken and writes
 * the new tokens back into the same AccountSession, so that session is state shared by all
 * signed-in calls. The server address lives in one static field that every Request reads through
 * getEndpoint.
 */
package com.lorrara.cheers.android.common.api;

import com.lorrara.api.ApiRequest;
import com.lorrara.cheers.android.common.AccountSession;

import java.util.List;
import java.util.Map;

import rx.Single;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * The app's server calls. Each returns a Single that runs on the io scheduler when subscribed;
 * callers add observeOn for the main thread.
 * <p>
 * Every answer is a JSON envelope {"resultCode": "OK", "resultDescription": "...", "data": ...}.
 * A resultCode other than OK reaches the subscriber as MEBusinessException(code, description);
 * codes the app knows include 100018 (a captcha is needed), 200011 (no orders) and 110004 (coupon
 * already taken). data is parsed into the type below, with the JSON field names of that model.
 * GET sends the parameters in the query, POST as a form body; "?" marks a parameter that is left
 * out when null or empty, "*" one that repeats.
 * <pre>
 * call                   method path                       parameters                               data
 * fetchProfile           GET    apiaccount/profile         (auth)                                   Profile
 * sendVerifyCode         POST   apiaccount/sendVerifyCode  phone, captchaId?, captchaCode?          RequestStatus (status 1 = sent)
 * requestAccessToken     POST   apiaccount/accessToken     phone, verifyCode                        OAuthToken
 * refreshToken           POST   apiaccount/refreshToken    refreshToken                             OAuthToken
 * (captcha image)        GET    apiaccount/captcha         captchaId                                an image, not JSON
 * mixedList              GET    deal/mixedList             cityId?, lastId?, pageSize               DealTopicListWrapper
 * filterList             GET    deal/filterList            regionId ("ALL" = every region)          DealTopicListWrapper (entries read as Deal)
 * cityList               GET    city/list                  -                                        CityListWrapper
 * queryRegionListByCity  GET    region/list                cityId?                                  RegionListWrapper
 * list                   GET    order/list                 (auth) lastId?, pageSize                 OrderListWrapper
 * showDetail             GET    order/detail               (auth) orderId                           Order
 * cancel                 POST   order/cancel               (auth) orderId                           Order
 * add                    POST   order/add                  (auth) dealId, (itemId, quantity)*       Order
 * updateCoupon           POST   order/updateCoupon         (auth) orderId, couponId*                Order
 * queryAlipayInfo        POST   payment/alipay             (auth) orderId                           PayInfo (info)
 * queryWechatPayInfo     POST   payment/wechat             (auth) orderId                           PayInfo (appid ... sign)
 * newReservation         POST   reservation/new            (auth) orderId, peopleCount,             Reservation
 *                                                          reservationTime, reservationId?
 * cancelReservation      POST   reservation/cancel         (auth) orderId                           Reservation
 * showCoupon             GET    dealTopic/coupon           (auth) topicId                           TopicCoupon
 * applyCoupon            POST   dealTopic/applyCoupon      (auth) couponId                          any JSON object, read as its text
 * </pre>
 * lastId is the uniqueId of the last entry of the previous page; without it the first page comes.
 * mixedList entries carry "type": "deal" (a Deal) or "dealTopic" (a DealTopic). add sends one
 * itemId/quantity pair per cart entry, in order. applyCoupon's data must be neither null nor a
 * bare JSON string.
 * <p>
 * (auth) calls send the header "Authorization: &lt;token_type&gt; &lt;access_token&gt;", read
 * from the AccountSession when the Single is subscribed. HTTP 401 on such a call makes it refresh
 * once through refreshToken with the session's refresh token, store the new tokens in the session
 * and send the call again. refreshToken must answer a bad refresh token with a resultCode, never
 * with 401.
 */
public final class TruffleApi {

    /**
     * HTTP method names handed to ApiRequest; every call below uses one of these two.
     */
    private static final String GET = "GET";
    private static final String POST = "POST";

    /**
     * Volatile so an endpoint set on the main thread is seen by requests built or sent on io
     * threads.
     */
    private static volatile String sEndpoint = "http://127.0.0.1:8080";

    private TruffleApi() {
    }

    /**
     * The server address without a trailing slash, e.g. "http://127.0.0.1:8080".
     */
    public static String getEndpoint() {
        return sEndpoint;
    }

    /**
     * No slash is stripped or added here, so pass the address in the form getEndpoint describes.
     */
    public static void setEndpoint(String endpoint) {
        sEndpoint = endpoint;
    }

    /**
     * Sends no parameters, only the credential that authorized attaches.
     */
    public static Single<Profile> fetchProfile(AccountSession session) {
        return authorized(session, new Request<>("apiaccount/profile", GET, Profile.class));
    }

    /**
     * The captcha values are null until the server has asked for a captcha; they are then left out.
     */
    public static Single<RequestStatus> sendVerifyCode(String phone, String captchaNonce, String captchaCode) {
        // The parameter is named captchaId on the wire although the argument holds the captcha
        // nonce.
        return new Request<>("apiaccount/sendVerifyCode", POST, RequestStatus.class)
                .whereEqualTo("phone", phone)
                .whereEqualTo("captchaId", captchaNonce)
                .whereEqualTo("captchaCode", captchaCode)
                .executeAsync();
    }

    /**
     * Not wrapped in authorized: this is the call that yields the first tokens, so no credential
     * exists yet.
     */
    public static Single<OAuthToken> requestAccessToken(String phone, String code) {
        return new Request<>("apiaccount/accessToken", POST, OAuthToken.class)
                .whereEqualTo("phone", phone)
                .whereEqualTo("verifyCode", code)
                .executeAsync();
    }

    /**
     * Also sent without credential and without a 401 handler, so a failed refresh surfaces as an
     * error instead of starting another refresh.
     */
    public static Single<OAuthToken> refreshToken(String refreshToken) {
        return new Request<>("apiaccount/refreshToken", POST, OAuthToken.class)
                .whereEqualTo("refreshToken", refreshToken)
                .executeAsync();
    }

    /**
     * pageSize is a primitive int, so it is always sent, 0 included.
     */
    public static Single<DealTopicListWrapper> mixedList(String lastId, int pageSize, String cityId) {
        return new Request<>("deal/mixedList", GET, DealTopicListWrapper.class)
                .whereEqualTo("cityId", cityId)
                .whereEqualTo("lastId", lastId)
                .whereEqualTo("pageSize", pageSize)
                .executeAsync();
    }

    /**
     * Sends neither parameters nor credential.
     */
    public static Single<CityListWrapper> cityList() {
        return new Request<>("city/list", GET, CityListWrapper.class).executeAsync();
    }

    public static Single<RegionListWrapper> queryRegionListByCity(String cityId) {
        return new Request<>("region/list", GET, RegionListWrapper.class)
                .whereEqualTo("cityId", cityId)
                .executeAsync();
    }

    public static Single<DealTopicListWrapper> filterList(String regionId) {
        return new Request<>("deal/filterList", GET, DealTopicListWrapper.class)
                .whereEqualTo("regionId", regionId)
                .executeAsync();
    }

    /**
     * lastOrderId is the id of the last order already shown; the parameter is named lastId like
     * mixedList's.
     */
    public static Single<OrderListWrapper> list(AccountSession session, String lastOrderId, int pageSize) {
        return authorized(session, new Request<>("order/list", GET, OrderListWrapper.class)
                .whereEqualTo("lastId", lastOrderId)
                .whereEqualTo("pageSize", pageSize));
    }

    public static Single<Order> showDetail(AccountSession session, String orderId) {
        return authorized(session, new Request<>("order/detail", GET, Order.class)
                .whereEqualTo("orderId", orderId));
    }

    /**
     * Answers with an Order as data, the same type as showDetail.
     */
    public static Single<Order> cancel(AccountSession session, String orderId) {
        return authorized(session, new Request<>("order/cancel", POST, Order.class)
                .whereEqualTo("orderId", orderId));
    }

    /**
     * The cart maps item id to its entry; each entry is sent as an itemId and quantity pair.
     */
    public static Single<Order> add(AccountSession session, String dealId, Map<String, CartDealItem> cart) {
        // Built before authorized so the cart loop can append its pairs; nothing is sent until the
        // returned Single is subscribed, because authorized defers executeAsync.
        ApiRequest<Order> request = new Request<>("order/add", POST, Order.class)
                .whereEqualTo("dealId", dealId);
        // The map keys are not read; each entry appends its own getId as itemId and then its
        // quantity, so the nth itemId and the nth quantity belong together. An empty cart sends
        // only dealId, and a null cart throws NullPointerException here before any request exists.
        for (CartDealItem item : cart.values()) {
            request.whereEqualTo("itemId", item.getId())
                    .whereEqualTo("quantity", item.getQuantity());
        }
        return authorized(session, request);
    }

    /**
     * Same request shape as queryWechatPayInfo; only the path and the fields filled in PayInfo
     * differ.
     */
    public static Single<PayInfo> queryAlipayInfo(AccountSession session, String orderId) {
        return authorized(session, new Request<>("payment/alipay", POST, PayInfo.class)
                .whereEqualTo("orderId", orderId));
    }

    public static Single<PayInfo> queryWechatPayInfo(AccountSession session, String orderId) {
        return authorized(session, new Request<>("payment/wechat", POST, PayInfo.class)
                .whereEqualTo("orderId", orderId));
    }

    /**
     * Sends the whole choice: every coupon id to use, none for no coupon.
     */
    public static Single<Order> updateCoupon(AccountSession session, String orderId, List<String> couponIds) {
        // The list becomes an array for whereEqualOr, which repeats couponId once per id; a null
        // list throws NullPointerException before anything is sent.
        return authorized(session, new Request<>("order/updateCoupon", POST, Order.class)
                .whereEqualTo("orderId", orderId)
                .whereEqualOr("couponId", couponIds.toArray(new String[couponIds.size()])));
    }

    /**
     * Every value comes from the given Reservation: getOrderUniqueId is sent as orderId and getId
     * as reservationId, which is dropped while null.
     */
    public static Single<Reservation> newReservation(AccountSession session, Reservation reservation) {
        return authorized(session, new Request<>("reservation/new", POST, Reservation.class)
                .whereEqualTo("orderId", reservation.getOrderUniqueId())
                .whereEqualTo("peopleCount", reservation.getPeopleCount())
                .whereEqualTo("reservationTime", reservation.getReservationTime())
                .whereEqualTo("reservationId", reservation.getId()));
    }

    /**
     * Keyed by order, not by reservation id.
     */
    public static Single<Reservation> cancelReservation(AccountSession session, String orderId) {
        return authorized(session, new Request<>("reservation/cancel", POST, Reservation.class)
                .whereEqualTo("orderId", orderId));
    }

    public static Single<TopicCoupon> showCoupon(AccountSession session, String topicId) {
        return authorized(session, new Request<>("dealTopic/coupon", GET, TopicCoupon.class)
                .whereEqualTo("topicId", topicId));
    }

    /**
     * Typed as String so data is delivered as JSON text rather than parsed into a model.
     */
    public static Single<String> applyCoupon(AccountSession session, String couponId) {
        return authorized(session, new Request<>("dealTopic/applyCoupon", POST, String.class)
                .whereEqualTo("couponId", couponId));
    }

    /**
     * Reads the session's credential when subscribed, so a signed-out session fails that
     * subscription (IllegalStateException) instead of the call.
     */
    private static <T> Single<T> authorized(final AccountSession session, final ApiRequest<T> request) {
        // defer runs the block on each subscription, so a retried Single reads the session anew
        // and picks up tokens stored by an earlier refresh.
        return Single.defer(new Func0<Single<T>>() {
            @Override
            public Single<T> call() {
                // setCredential and setAuthHandler are the only steps that differ from an
                // unauthorized call; both must run before executeAsync sends the request.
                return request.setCredential(session.getAccessToken())
                        .setAuthHandler(refreshCredential(session))
                        .executeAsync();
            }
        });
    }

    /**
     * Refreshes with the refresh token the session holds at that time, stores the new tokens and
     * emits the new credential.
     */
    private static Single<String> refreshCredential(final AccountSession session) {
        // Deferred so the refresh token is read when the handler runs, not when the request is
        // built; a refresh token stored meanwhile by another call is then the one sent.
        return Single.defer(new Func0<Single<String>>() {
            @Override
            public Single<String> call() {
                return refreshToken(session.getRefreshToken()).map(new Func1<OAuthToken, String>() {
                    @Override
                    public String call(OAuthToken token) {
                        // All three are written before reading back, so the emitted credential
                        // uses the new token type and access token together.
                        session.setTokenType(token.getTokenType());
                        session.setAccessToken(token.getAccessToken());
                        // The refresh token is replaced too, so the next refresh sends the one
                        // from this answer.
                        session.setRefreshToken(token.getRefreshToken());
                        // Read back from the session instead of built here, so the emitted
                        // credential has the same form as the one authorized sends.
                        return session.getAccessToken();
                    }
                });
            }
        });
    }

    /**
     * Binds ApiRequest to this class's endpoint; every factory above builds one of these.
     */
    private static class Request<T> extends ApiRequest<T> {

        Request(String path, String method, Class<T> type) {
            super(path, method, type);
        }

        @Override
        protected String getEndpoint() {
            // Reads the volatile field at each call instead of keeping a copy, so setEndpoint
            // affects every later getEndpoint call.
            return sEndpoint;
        }
    }
}
