/*
 * Part of the stand-in for the app's server (see StubServer): logins, the user's subscriptions,
 * search, messages and feedback. Logins of a social account add that user on first sight.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Predicate;

final class UserRoutes {

	static void register(StubServer s) {
		s.route("login", r -> login(s, r));
		s.route("subscriptions", r -> list(select(s, "subscriptions",
				o -> r.get("userId").equals(o.optString("userId")))));
		s.route("search", r -> list(StubServer.page(select(s, "search", o -> !r.get("keyword").isEmpty()
				&& o.optString("titletext").contains(r.get("keyword"))),
				r.getInt("pageIndex", 1), r.getInt("pageSize", 10))));
		s.route("search/", r -> "<html><body><h3>" + select(s, "search",
				o -> r.path.substring(7).equals(o.optString("titleid")))
				.getJSONObject(0).getString("titletext") + "</h3></body></html>");
		s.route("messages", r -> list(StubServer.page(s.data("messages").getJSONArray("list"),
				r.getInt("pageIndex", 1), r.getInt("pageSize", 10))));
		s.route("feedback/list", r -> feedback(s, r));
		s.route("feedback/submit", r -> submit(s, r));
	}

	private static JSONObject list(JSONArray items) throws JSONException {
		return new JSONObject().put("list", items);
	}

	/** The items of the data file name that keep accepts. */
	private static JSONArray select(StubServer s, String name, Predicate<JSONObject> keep) throws JSONException {
		JSONArray all = s.data(name).getJSONArray("list");
		JSONArray out = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (keep.test(all.getJSONObject(i))) {
				out.put(all.get(i));
			}
		}
		return out;
	}

	/** type "0": name and password; "1": phone and password; else a social platform and its account id. */
	private static JSONObject login(StubServer s, StubServer.Request r) throws JSONException {
		String type = r.get("type");
		String name = r.get("name");
		String secret = r.get("password");
		boolean social = !type.matches("\\d+");
		JSONArray users = s.data("users").getJSONArray("list");
		for (int i = 0; i < users.length(); i++) {
			JSONObject u = users.getJSONObject(i);
			boolean match = social ? (type + ":" + secret).equals(u.optString("account"))
					: name.equals(u.optString("0".equals(type) ? "userName" : "phone"))
							&& secret.equals(u.optString("password"));
			if (match) {
				return user(u);
			}
		}
		if (social && !secret.isEmpty()) {
			String id = "u" + (users.length() + 1);
			JSONObject u = new JSONObject().put("userId", id).put("userName", name)
					.put("account", type + ":" + secret).put("headUrl", s.url() + "img/" + id + ".png");
			users.put(u);
			return user(u);
		}
		return new JSONObject().put("result", 0).put("message", "用户名或密码错误");
	}

	private static JSONObject user(JSONObject u) throws JSONException {
		return new JSONObject().put("result", 1).put("userId", u.getString("userId"))
				.put("userName", u.getString("userName")).put("headUrl", u.getString("headUrl"));
	}

	/** Newest first; a user's own entries when userName is given; older than lastId when given. */
	private static JSONObject feedback(StubServer s, StubServer.Request r) throws JSONException {
		String user = r.get("userName");
		String lastId = r.get("lastId");
		return list(StubServer.page(select(s, "feedback",
				o -> (user.isEmpty() || user.equals(o.optString("username")))
						&& (lastId.isEmpty() || Long.parseLong(o.optString("time")) < Long.parseLong(lastId))),
				1, r.getInt("pageSize", 10)));
	}

	private static JSONObject submit(StubServer s, StubServer.Request r) throws JSONException {
		if (r.get("content").trim().isEmpty()) {
			throw new StubServer.HttpError(400, "no content");
		}
		JSONArray all = s.data("feedback").getJSONArray("list");
		JSONArray updated = new JSONArray().put(new JSONObject().put("username", r.get("userName"))
				.put("time", String.valueOf(System.currentTimeMillis()))
				.put("content", r.get("content")).put("contact", r.get("contact")));
		for (int i = 0; i < all.length(); i++) {
			updated.put(all.get(i));
		}
		s.data("feedback").put("list", updated);
		return new JSONObject().put("result", 1);
	}
}
