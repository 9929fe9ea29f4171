// Replacement from stubs/ for the server behind UrlInfo.getExtraInfoUrl(): it checks buy()'s sign
// and answers the good id for the amount from goods.properties beside this file.
package extrainfo;

import com.google.gson.JsonParser;
import com.ijunhai.sdk.common.util.SdkInfo;
import com.ijunhai.sdk.common.util.Security;
import com.ijunhai.sdk.common.util.UrlInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

public class ExtraInfoServer {
    private static final Properties goods = new Properties();
    private static HttpServer server;

    public static void start() throws IOException {
        try (InputStream in = new FileInputStream("stubs/extrainfo/goods.properties")) {
            goods.load(in);
        }
        URI url = URI.create(UrlInfo.getExtraInfoUrl());
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), ExtraInfoServer::answer);
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").next().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        String message = "channel_id=" + form.get("channel_id") + "&game_channel_id=" + form.get("game_channel_id") + "&game_id=" + form.get("game_id") + "&order_sn=" + form.get("order_sn") + "&pay_sign=" + SdkInfo.getInstance().getPaySign() + "&time=" + form.get("time");
        String extraInfo = URLDecoder.decode(form.get("extra_info"), "UTF-8");
        String goodId = goods.getProperty(new JsonParser().parse(extraInfo).getAsJsonObject().get("real_pay_money").getAsString());
        boolean signed = Security.generateMD5String(message).equals(form.get("sign"));
        String reply = "{\"ret\":1,\"content\":{\"good_id\":\"" + goodId + "\"}}";
        if (!signed || goodId == null) {
            reply = "{\"ret\":0,\"msg\":\"" + (signed ? "unknown amount" : "bad sign") + "\"}";
        }
        byte[] out = reply.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
