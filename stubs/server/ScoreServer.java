// Stand-in for the game's score server: java stubs/server/ScoreServer.java [port]
package server;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ScoreServer {
	public static void main(String[] args) throws Exception {
		Map<String, String> names = new HashMap<>();
		Map<String, Integer> scores = new HashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress(args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
		server.createContext("/", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&"))
				query.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
			String id = query.get("id"), path = exchange.getRequestURI().getPath(), answer = "";
			if (path.equals("/record")) {
				names.put(id, query.get("name"));
				scores.merge(id, Integer.parseInt(query.get("score")), Math::max);
			}
			if (path.equals("/restore") && scores.containsKey(id))
				answer = names.get(id) + "\n" + scores.get(id) + "\n";
			if (path.equals("/leaderboard"))
				for (Object best : scores.keySet().stream().sorted((a, b) -> scores.get(b) - scores.get(a)).limit(10).toArray())
					answer += names.get(best) + " " + scores.get(best) + "\n";
			byte[] body = answer.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}
}
