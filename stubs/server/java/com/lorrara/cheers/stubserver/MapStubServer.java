// Replacement for the map engine's traffic and config servers (TrafficDataLoader and
// MapConfigManager ask them): the real servers cannot be had, so this small HTTP server on
// 127.0.0.1 stands in for both in tests and when the app is started locally. It answers
// GET ?qt=rtt&c=<city>&fm=1 with the city's traffic zipped (zlib): byte 0 the format (1), byte 1
// the status (0, data OK), bytes 2-5 the timestamp as a little-endian int, then the city's name in
// UTF-8. It answers a POST of a JCE envelope (request id tag 0, function name tag 1, body tag 2)
// whose body is a config check (CMD_ConfCheck: a list of items, each name tag 0, version held
// tag 1, fetch content tag 2) with a config list (ret tag 0, list tag 1 of version tag 0, update
// flag tag 1, compress type tag 2, md5 tag 3, content tag 4) in the same envelope: an item it
// holds a newer version of has update flag 1 and, when the content is asked for, the content
// gzipped (compress type 1) with the MD5 of the plain content. Its config files are built from
// the constants below. Its own small JCE reader and writer read and write the wire format.
package com.lorrara.cheers.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;


public final class MapStubServer extends LoopbackServer {

    /** The first traffic timestamp; each traffic answer after it is one newer. */
    public static final int FIRST_TIMESTAMP = 1700000000;

    private static final int INT1 = 0, INT2 = 1, INT4 = 2, INT8 = 3, FLOAT = 4, DOUBLE = 5, STRING1 = 6,
            STRING4 = 7, MAP = 8, LIST = 9, STRUCT_BEGIN = 10, STRUCT_END = 11, ZERO_TAG = 12, SIMPLE_LIST = 13;

    /** A config file the server holds. */
    private static final class Conf {
        final int version;
        final byte[] content;

        Conf(int version, byte[] content) {
            this.version = version;
            this.content = content;
        }
    }

    private final Map<String, Conf> confs = new LinkedHashMap<>();
    private final Map<String, byte[]> trafficOverrides = new HashMap<>();
    private final List<String> trafficCities = new ArrayList<>();
    private final List<String> confItems = new ArrayList<>();
    private final Map<String, Integer> timestamps = new HashMap<>();
    private int nextTimestamp = FIRST_TIMESTAMP;
    private int trafficFailures;
    private String badMd5Name;

    private MapStubServer(int port) throws IOException {
        super(port, "map-stub-server");
        confs.put("mapcfg", new Conf(3, "{\"style\":\"day\",\"traffic\":true,\"labels\":\"zh\"}\n".getBytes(StandardCharsets.UTF_8)));
        confs.put("poi_icon", new Conf(2, png(0xFFE53935)));
        confs.put("poi_icon_nav", new Conf(2, png(0xFF1E88E5)));
        confs.put("poi_icon_sat", new Conf(2, png(0xFF43A047)));
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static MapStubServer start(int port) throws IOException {
        MapStubServer stub = new MapStubServer(port);
        stub.listen();
        return stub;
    }

    /** The cities traffic was asked for, in order. */
    public synchronized List<String> trafficCities() {
        return new ArrayList<>(trafficCities);
    }

    /** The timestamp of the last traffic answered for the city, or null. */
    public synchronized Integer lastTimestamp(String city) {
        return timestamps.get(city);
    }

    /** The next {@code times} traffic requests answer HTTP 500. */
    public synchronized void failNext(int times) {
        trafficFailures = times;
    }

    /** From now on the city's traffic is this data (zipped as it is), instead of the built one. */
    public synchronized void setTraffic(String city, byte[] data) {
        trafficOverrides.put(city, data);
    }

    /** The config items asked for, in order, each as "name version fetchContent". */
    public synchronized List<String> confItems() {
        return new ArrayList<>(confItems);
    }

    /** The plain content of a config file the server holds. */
    public synchronized byte[] confContent(String name) {
        return confs.get(name).content;
    }

    /** The next content answered for the named config file comes with a wrong MD5. */
    public synchronized void badMd5Next(String name) {
        badMd5Name = name;
    }

    public static void main(String[] args) throws Exception {
        MapStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("[map-stub-server] listening on " + stub.url());
        Thread.currentThread().join();
    }

    @Override
    void handle(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, String> params = params(query);
            if ("GET".equals(exchange.getRequestMethod()) && "rtt".equals(params.get("qt")) && "1".equals(params.get("fm"))) {
                byte[] answer = traffic(params.get("c"));
                if (answer == null)
                    send(exchange, 500, "stub failure".getBytes(StandardCharsets.UTF_8));
                else
                    send(exchange, 200, answer);
            } else if ("POST".equals(exchange.getRequestMethod())) {
                byte[] answer = conf(readAll(exchange.getRequestBody()));
                if (answer == null)
                    send(exchange, 400, "not a config check".getBytes(StandardCharsets.UTF_8));
                else
                    send(exchange, 200, answer);
            } else {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The zipped traffic for the city, or null for a failure asked for by failNext. */
    private synchronized byte[] traffic(String city) {
        trafficCities.add(city);
        if (trafficFailures > 0) {
            trafficFailures--;
            return null;
        }
        byte[] data = trafficOverrides.get(city);
        if (data == null) {
            int timestamp = nextTimestamp++;
            timestamps.put(city, timestamp);
            byte[] name = city.getBytes(StandardCharsets.UTF_8);
            data = ByteBuffer.allocate(6 + name.length).put((byte) 1).put((byte) 0)
                    .put((byte) timestamp).put((byte) (timestamp >> 8)).put((byte) (timestamp >> 16)).put((byte) (timestamp >> 24))
                    .put(name).array();
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(zipped)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return zipped.toByteArray();
    }

    /** The answer to a config check envelope, or null when it is not one. */
    @SuppressWarnings("unchecked")
    private synchronized byte[] conf(byte[] request) {
        Map<Integer, Object> envelope = new JceReader(request).readStruct();
        if (!"CMD_ConfCheck".equals(envelope.get(1)) || !(envelope.get(2) instanceof byte[]))
            return null;
        Map<Integer, Object> check = new JceReader((byte[]) envelope.get(2)).readStruct();
        JceWriter infos = new JceWriter();
        List<Object> items = check.get(0) instanceof List ? (List<Object>) check.get(0) : new ArrayList<>();
        int count = 0;
        for (Object element : items) {
            Map<Integer, Object> item = (Map<Integer, Object>) element;
            String name = (String) item.get(0);
            int held = number(item.get(1));
            boolean fetch = number(item.get(2)) == 1;
            confItems.add(name + " " + held + " " + (fetch ? 1 : 0));
            Conf conf = confs.get(name);
            if (conf == null)
                continue;
            boolean newer = conf.version > held;
            infos.beginStruct(0);
            infos.writeInt(conf.version, 0);
            infos.writeInt(newer ? 1 : 0, 1);
            if (newer && fetch) {
                String md5 = md5(conf.content);
                if (name.equals(badMd5Name)) {
                    badMd5Name = null;
                    md5 = md5(new byte[0]);
                }
                infos.writeInt(1, 2);
                infos.writeString(md5, 3);
                infos.writeBytes(gzip(conf.content), 4);
            } else {
                infos.writeInt(0, 2);
                infos.writeString("", 3);
                infos.writeBytes(new byte[0], 4);
            }
            infos.endStruct();
            count++;
        }
        JceWriter body = new JceWriter();
        body.writeInt(0, 0);
        body.writeListHead(count, 1);
        body.writeRaw(infos.toByteArray());
        JceWriter answer = new JceWriter();
        answer.writeInt(number(envelope.get(0)), 0);
        answer.writeString("CMD_ConfCheck", 1);
        answer.writeBytes(body.toByteArray(), 2);
        return answer.toByteArray();
    }

    private static int number(Object value) {
        return value == null ? 0 : ((Long) value).intValue();
    }

    /** Reads JCE fields into maps of tag to value: Long, Double, String, byte[], List or Map. */
    private static final class JceReader {
        private final ByteBuffer buffer;
        private int type, tag;

        JceReader(byte[] data) {
            buffer = ByteBuffer.wrap(data);
        }

        private void readHead() {
            int b = buffer.get() & 0xFF;
            type = b & 0x0F;
            tag = b >> 4;
            if (tag == 15)
                tag = buffer.get() & 0xFF;
        }

        /** The fields up to a STRUCT_END or the end of the data. */
        Map<Integer, Object> readStruct() {
            Map<Integer, Object> fields = new HashMap<>();
            while (buffer.hasRemaining()) {
                readHead();
                if (type == STRUCT_END)
                    break;
                int fieldTag = tag;
                fields.put(fieldTag, readValue(type));
            }
            return fields;
        }

        private Object readValue(int valueType) {
            switch (valueType) {
                case ZERO_TAG: return 0L;
                case INT1: return (long) buffer.get();
                case INT2: return (long) buffer.getShort();
                case INT4: return (long) buffer.getInt();
                case INT8: return buffer.getLong();
                case FLOAT: return (double) buffer.getFloat();
                case DOUBLE: return buffer.getDouble();
                case STRING1:
                case STRING4: {
                    byte[] bytes = new byte[valueType == STRING1 ? buffer.get() & 0xFF : buffer.getInt()];
                    buffer.get(bytes);
                    return new String(bytes, StandardCharsets.UTF_8);
                }
                case SIMPLE_LIST: {
                    readHead();
                    if (type != INT1)
                        throw new IllegalStateException("simple list of type " + type);
                    byte[] bytes = new byte[(int) element()];
                    buffer.get(bytes);
                    return bytes;
                }
                case LIST: {
                    int size = (int) element();
                    List<Object> list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++)
                        list.add(elementValue());
                    return list;
                }
                case MAP: {
                    int size = (int) element();
                    Map<Object, Object> map = new LinkedHashMap<>();
                    for (int i = 0; i < size; i++)
                        map.put(elementValue(), elementValue());
                    return map;
                }
                case STRUCT_BEGIN: return readStruct();
                default: throw new IllegalStateException("unknown field type " + valueType);
            }
        }

        /** A number under tag 0, as lengths and sizes are written. */
        private long element() {
            return (Long) elementValue();
        }

        private Object elementValue() {
            readHead();
            if (tag != 0)
                throw new IllegalStateException("element with tag " + tag);
            return readValue(type);
        }
    }

    /** Writes JCE fields: a head of tag and type, then the value, numbers big-endian. */
    private static final class JceWriter {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        private void head(int fieldType, int fieldTag) {
            if (fieldTag < 15) {
                out.write(fieldTag << 4 | fieldType);
            } else {
                out.write(0xF0 | fieldType);
                out.write(fieldTag);
            }
        }

        void writeInt(int value, int fieldTag) {
            if (value == 0) {
                head(ZERO_TAG, fieldTag);
            } else if (value >= Byte.MIN_VALUE && value <= Byte.MAX_VALUE) {
                head(INT1, fieldTag);
                out.write(value);
            } else if (value >= Short.MIN_VALUE && value <= Short.MAX_VALUE) {
                head(INT2, fieldTag);
                out.write(value >> 8);
                out.write(value);
            } else {
                head(INT4, fieldTag);
                writeRaw(ByteBuffer.allocate(4).putInt(value).array());
            }
        }

        void writeString(String value, int fieldTag) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            if (bytes.length > 255) {
                head(STRING4, fieldTag);
                writeRaw(ByteBuffer.allocate(4).putInt(bytes.length).array());
            } else {
                head(STRING1, fieldTag);
                out.write(bytes.length);
            }
            writeRaw(bytes);
        }

        void writeBytes(byte[] value, int fieldTag) {
            head(SIMPLE_LIST, fieldTag);
            head(INT1, 0);
            writeInt(value.length, 0);
            writeRaw(value);
        }

        /** A list's head and size; its elements follow under tag 0. */
        void writeListHead(int size, int fieldTag) {
            head(LIST, fieldTag);
            writeInt(size, 0);
        }

        void beginStruct(int fieldTag) {
            head(STRUCT_BEGIN, fieldTag);
        }

        void endStruct() {
            head(STRUCT_END, 0);
        }

        void writeRaw(byte[] bytes) {
            out.write(bytes, 0, bytes.length);
        }

        byte[] toByteArray() {
            return out.toByteArray();
        }
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null)
            return params;
        try {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data))
                hex.append(String.format("%02x", b & 0xFF));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] gzip(byte[] data) {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return zipped.toByteArray();
    }

    /** An 8x8 icon of one colour, as PNG. */
    private static byte[] png(int argb) {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        fill(image, 0, 0, 8, 8, argb);
        try {
            return png(image);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        send(exchange, status, "application/octet-stream", body);
    }
}
