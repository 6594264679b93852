/* Part of the stand-in for the app's server (see StubServer): picture articles and the comments of any item. */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class PictureRoutes {

	static void register(StubServer s) {
		s.route("picture/detail", r -> {
			JSONObject article = ReportRoutes.find(s.data("pictures").getJSONArray("articles"),
					"titleid", r.get("titleid"));
			if (article == null) {
				throw new StubServer.HttpError(404, "no picture article " + r.get("titleid"));
			}
			return article;
		});
		// an article's original page
		s.route("picture/", r -> "<html><body><h3>" + ReportRoutes.find(s.data("pictures")
				.getJSONArray("articles"), "titleid", r.path.substring(8)).getString("title")
				+ "</h3></body></html>");
		s.route("comment/list", r -> {
			JSONArray found = new JSONArray();
			for (JSONObject c : comments(s, r)) {
				if (c.getString("parentid").equals(r.get("parentid"))) {
					found.put(c);
				}
			}
			return new JSONObject().put("comments",
					StubServer.page(found, r.getInt("pageindex", 1), r.getInt("pagesize", 10)));
		});
		s.route("comment/count", r -> new JSONObject().put("count", comments(s, r).size()));
		s.route("comment/add", r -> {
			s.data("comments").getJSONArray("comments").put(new JSONObject()
					.put("titleid", r.get("titleid")).put("resourceid", r.get("resourceid"))
					.put("ctype", r.get("ctype")).put("parentid", r.get("parentid"))
					.put("userid", r.get("userid")).put("username", r.get("username"))
					.put("content", r.get("content")).put("time", System.currentTimeMillis()));
			return new JSONObject().put("code", "0");
		});
	}

	/** The comments on the request's item (titleid, resourceid, ctype), newest first. */
	private static List<JSONObject> comments(StubServer s, StubServer.Request r)
			throws Exception {
		List<JSONObject> out = new ArrayList<>();
		JSONArray all = s.data("comments").getJSONArray("comments");
		for (int i = all.length() - 1; i >= 0; i--) {
			JSONObject c = all.getJSONObject(i);
			if (c.getString("titleid").equals(r.get("titleid"))
					&& c.getString("resourceid").equals(r.get("resourceid"))
					&& c.getString("ctype").equals(r.get("ctype"))) {
				out.add(c);
			}
		}
		return out;
	}
}
