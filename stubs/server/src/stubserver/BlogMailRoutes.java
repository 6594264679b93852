/*
 * Part of the stand-in for the app's server (see StubServer): a channel's microblog posts, by
 * page or by time, and the leader mailbox (departments, login, letters sent, listed, queried and
 * evaluated).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

final class BlogMailRoutes {

	static void register(StubServer s) {
		s.route("blog/list", r -> {
			JSONArray posts = new JSONArray(posts(s, r.get("resourceid")));
			return new JSONObject().put("weibos",
					StubServer.page(posts, r.getInt("page", 1), r.getInt("pagesize", 10)));
		});
		// loadmode 1: posts older than lasttime (seconds) + lastid; 0: the newest, or those newer
		// than lasttime + lastid when given.
		s.route("blog/stream", r -> {
			boolean older = r.getInt("loadmode", 0) == 1;
			long lastTime = r.get("lasttime").isEmpty() ? -1 : Long.parseLong(r.get("lasttime"));
			long lastId = r.get("lastid").isEmpty() ? 0 : Long.parseLong(r.get("lastid"));
			JSONArray out = new JSONArray();
			for (JSONObject p : posts(s, r.get("resourceid"))) {
				long t = p.getLong("weibotime") / 1000;
				int c = t != lastTime ? Long.compare(t, lastTime)
						: Long.compare(Long.parseLong(p.getString("weiboid")), lastId);
				if (out.length() == r.getInt("pagesize", 10)) {
					break;
				}
				if (lastTime < 0 || (older ? c < 0 : c > 0)) {
					out.put(p);
				}
			}
			return new JSONObject().put("weibos", out);
		});

		s.route("leadermail/departments", r -> {
			JSONArray list = s.data("leadermail").getJSONObject("departments").optJSONArray(r.get("sysid"));
			return new JSONObject().put("departments", list == null ? new JSONArray() : list);
		});
		s.route("leadermail/login", r -> user(s, r) ? new JSONObject() : error("用户名或密码错误"));
		s.route("leadermail/send", r -> {
			if (r.get("title").trim().isEmpty() || r.get("content").trim().isEmpty()) {
				return error("主题和内容不能为空");
			}
			JSONArray letters = s.data("leadermail").getJSONArray("letters");
			int n = letters.length() + 1;
			JSONObject letter = new JSONObject().put("transactid", String.valueOf(n))
					.put("sysid", r.get("sysid")).put("deptid", r.get("deptid")).put("logid", r.get("logid"))
					.put("mailnumber", String.format("2026%04d", n))
					.put("querycode", String.format("%04d", new Random().nextInt(10000)))
					.put("title", r.get("title")).put("content", r.get("content"))
					.put("reply", "").put("evaluation", "");
			letters.put(letter);
			return letter;
		});
		s.route("leadermail/list", r -> {
			if (!user(s, r)) {
				return error("请先登录");
			}
			JSONArray letters = s.data("leadermail").getJSONArray("letters");
			JSONArray out = new JSONArray();
			for (int i = letters.length() - 1; i >= 0; i--) {
				JSONObject l = letters.getJSONObject(i);
				if (l.getString("sysid").equals(r.get("sysid")) && l.getString("logid").equals(r.get("logid"))) {
					out.put(l);
				}
			}
			return new JSONObject().put("letters", out);
		});
		s.route("leadermail/query", r -> {
			JSONObject l = letter(s, r);
			return l != null && l.getString("sysid").equals(r.get("sysid"))
					? new JSONObject().put("letter", l) : error("信件编号或查询码错误");
		});
		s.route("leadermail/evaluate", r -> {
			JSONObject l = letter(s, r);
			if (l == null) {
				return error("找不到该信件");
			}
			if (l.getString("reply").isEmpty()) {
				return error("信件尚未回复，不能评价");
			}
			l.put("evaluation", r.get("evaluation"));
			return new JSONObject();
		});
	}

	/** The channel's posts, newest first. */
	private static List<JSONObject> posts(StubServer s, String resourceId) throws Exception {
		JSONArray all = s.data("blogs").optJSONArray(resourceId);
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; all != null && i < all.length(); i++) {
			out.add(all.getJSONObject(i));
		}
		out.sort(Comparator.comparingLong((JSONObject p) -> p.optLong("weibotime"))
				.thenComparingLong(p -> Long.parseLong(p.optString("weiboid"))).reversed());
		return out;
	}

	private static boolean user(StubServer s, StubServer.Request r) throws Exception {
		JSONArray users = s.data("leadermail").getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject u = users.getJSONObject(i);
			if (u.getString("id").equals(r.get("logid")) && u.getString("pwd").equals(r.get("logpwd"))) {
				return true;
			}
		}
		return false;
	}

	/** The letter named by transactid, or else by mailnumber and querycode; null if none. */
	private static JSONObject letter(StubServer s, StubServer.Request r) throws Exception {
		JSONArray letters = s.data("leadermail").getJSONArray("letters");
		for (int i = 0; i < letters.length(); i++) {
			JSONObject l = letters.getJSONObject(i);
			if (r.get("transactid").isEmpty() ? l.getString("mailnumber").equals(r.get("mailnumber"))
					&& l.getString("querycode").equals(r.get("querycode"))
					: l.getString("transactid").equals(r.get("transactid"))) {
				return l;
			}
		}
		return null;
	}

	private static JSONObject error(String message) throws Exception {
		return new JSONObject().put("error", message);
	}
}
