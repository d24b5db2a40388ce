/*
 * Tests ApiRequest against a MockWebServer. Each test queues canned responses, builds a request
 * whose endpoint points at that server, blocks on the returned Single, and then checks the
 * recorded requests or the error it got. The token flags are static and shared by every request,
 * so setUp resets them before each test.
 */
package com.lorrara.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Single;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /**
     * The data object of the envelope is parsed into this type; its public fields match the JSON
     * keys name and price.
     */
    public static class Item {
        public String name;
        public int price;
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Without this reset, a failed refresh in one test would leave sTokenExpired set for the
        // next test.
        ApiRequest.sTokenExpired = false;
        ApiRequest.sTokenRefreshing = false;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Overriding getEndpoint points the request at the mock server's /api, and the path is added
     * below it, e.g. "items" becomes /api/items.
     */
    private <T> ApiRequest<T> request(String path, String method, Class<T> type) {
        final String endpoint = server.url("/api").toString();
        return new ApiRequest<T>(path, method, type) {
            @Override
            protected String getEndpoint() {
                return endpoint;
            }
        };
    }

    private static MockResponse ok(String data) {
        // Wraps data in the success envelope; resultCode OK is what makes the request succeed,
        // unlike the 200011 case below.
        return new MockResponse().setBody("{\"resultCode\":\"OK\",\"resultDescription\":\"\",\"data\":" + data + "}");
    }

    /**
     * Blocking on a failed Single rethrows as a RuntimeException; the tests want the error inside
     * it when there is one.
     */
    private static Throwable errorOf(Single<?> single) {
        try {
            single.toBlocking().value();
        } catch (RuntimeException e) {
            return e.getCause() != null ? e.getCause() : e;
        }
        // Reached only if the Single succeeded; fail throws, so the return below never runs.
        fail("expected an error");
        return null;
    }

    @Test
    public void getSendsQueryPairsAndParsesTheEnvelope() throws Exception {
        server.enqueue(ok("{\"name\":\"tea\",\"price\":1250}"));
        // whereEqualOr repeats the key once per value, so the query ends city=beijing&id=1&id=2.
        Item item = request("items", "GET", Item.class)
                .whereEqualTo("city", "beijing")
                .whereEqualOr("id", 1, 2)
                .executeAsync().toBlocking().value();
        assertEquals("tea", item.name);
        assertEquals(1250, item.price);
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", recorded.getMethod());
        assertEquals("/api/items?city=beijing&id=1&id=2", recorded.getPath());
    }

    @Test
    public void postSendsAFormBody() throws Exception {
        server.enqueue(ok("{\"name\":\"x\"}"));
        // For POST the pairs go into a urlencoded body: the space becomes + and every pair, the
        // last included, ends with &.
        request("orders", "POST", Item.class).whereEqualTo("note", "a b").whereEqualTo("n", 3)
                .execute().toBlocking().value();
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", recorded.getMethod());
        assertTrue(recorded.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        assertEquals("note=a+b&n=3&", recorded.getBody().readUtf8());
    }

    @Test
    public void multipartPostSendsFieldsAndTheFile() throws Exception {
        File file = File.createTempFile("avatar", ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("file-content".getBytes("UTF-8"));
        }
        server.enqueue(ok("{}"));
        ApiRequest<Item> request = request("upload", "POST", Item.class).whereEqualTo("user", "7")
                .whereEqualTo("avatar", file);
        // With the multipart type the same pairs go out as parts, and the File value becomes a
        // file part named after the file.
        request.setContentType("multipart/form-data");
        request.execute().toBlocking().value();
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(recorded.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = recorded.getBody().readUtf8();
        // A plain field's value sits between the blank line that ends its part headers and the
        // CRLF before the next boundary.
        assertTrue(body, body.contains("name=\"user\"") && body.contains("\r\n\r\n7\r\n"));
        assertTrue(body, body.contains("name=\"avatar\"; filename=\"" + file.getName() + "\""));
        assertTrue(body, body.contains("file-content"));
        assertTrue(body, body.contains("Content-Type: application/octet-stream"));
    }

    @Test
    public void aGetCommandSentTwiceCarriesItsQueryOnce() throws Exception {
        server.enqueue(ok("{}"));
        server.enqueue(ok("{}"));
        // Built straight from JsonRequestBuilder so one command's Single can be subscribed twice.
        // Each subscription sends a request, and the query must appear once in both, not be
        // appended again on the second.
        Single<?> send = new JsonRequestBuilder().setStack(new OkHttpStack(new okhttp3.OkHttpClient()))
                .setUrl(server.url("/api/items").toString()).setMethod("GET")
                .setFormParams(java.util.Arrays.asList("city"), java.util.Arrays.asList("beijing"))
                .setHeaders(new java.util.HashMap<String, String>()).createCommand().execute();
        send.toBlocking().value();
        send.toBlocking().value();
        assertEquals("/api/items?city=beijing", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("/api/items?city=beijing", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void nonOkResultCodeIsABusinessError() {
        // An HTTP 200 whose resultCode is not OK fails with MEBusinessException carrying the code
        // and description.
        server.enqueue(new MockResponse().setBody("{\"resultCode\":\"200011\",\"resultDescription\":\"none\"}"));
        Throwable error = errorOf(request("orders", "GET", Item.class).execute());
        assertTrue(error instanceof MEBusinessException);
        assertEquals("200011", ((MEBusinessException) error).code);
        assertEquals("none", ((MEBusinessException) error).description);
    }

    @Test
    public void httpErrorStatusesAreHttpExceptions() {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"error\":\"missing\"}"));
        server.enqueue(new MockResponse().setResponseCode(503).setBody("down"));
        // The two requests take the queued answers in order: 404 first, then 503.
        Throwable client = errorOf(request("a", "GET", Item.class).execute());
        Throwable serverError = errorOf(request("a", "GET", Item.class).execute());
        assertEquals(404, ((MEHttpException) client).code);
        assertTrue(((MEHttpException) client).clientError);
        // A JSON error body is parsed into response; the plain-text 503 body gives the error text
        // "bad json format" instead.
        assertEquals("missing", ((MEHttpException) client).response.getString("error"));
        assertEquals(503, ((MEHttpException) serverError).code);
        assertTrue(((MEHttpException) serverError).serverError);
        assertEquals("bad json format", ((MEHttpException) serverError).error);
    }

    @Test
    public void unauthorizedRefreshesTheCredentialAndRetries() throws Exception {
        // The first answer is 401; the second one is queued for the retry.
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(ok("{\"name\":\"mine\"}"));
        // After the 401, the credential comes from the auth handler's Single, and the request is
        // sent again carrying it in Authorization.
        Item item = request("profile", "GET", Item.class)
                .setCredential("Bearer old")
                .setAuthHandler(Single.just("Bearer new"))
                .execute().toBlocking().value();
        assertEquals("mine", item.name);
        assertEquals("Bearer old", server.takeRequest(5, TimeUnit.SECONDS).getHeader("Authorization"));
        assertEquals("Bearer new", server.takeRequest(5, TimeUnit.SECONDS).getHeader("Authorization"));
    }

    @Test
    public void unauthorizedWithAFailedRefreshEndsInTheOAuthError() {
        server.enqueue(new MockResponse().setResponseCode(401));
        // When the refresh fails, its own error reaches the caller and the static expired flag is
        // set. No retry is made, so the server sees only one request.
        Throwable error = errorOf(request("profile", "GET", Item.class)
                .setCredential("Bearer old")
                .setAuthHandler(Single.<String>error(new IllegalStateException("refresh refused")))
                .execute());
        assertEquals("refresh refused", error.getMessage());
        assertTrue(ApiRequest.sTokenExpired);
        assertEquals(1, server.getRequestCount());
    }
}
