/*
 * Part of the stand-in for the app's server (see StubServer): report categories, the reports
 * (newest first), their details and the upload of a new report with its files.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class ReportRoutes {

	static void register(StubServer s) {
		s.route("report/sorts", r -> new JSONObject().put("sorts", s.data("reports").getJSONArray("sorts")));
		s.route("report/list", r -> {
			JSONArray all = s.data("reports").getJSONArray("reports");
			JSONArray out = new JSONArray();
			for (int i = all.length() - 1; i >= 0; i--) {
				out.put(all.get(i));
			}
			return new JSONObject().put("reports", out);
		});
		s.route("report/detail", r -> {
			JSONArray all = s.data("reports").getJSONArray("reports");
			for (int i = 0; i < all.length(); i++) {
				if (all.getJSONObject(i).getString("id").equals(r.get("id"))) {
					return all.getJSONObject(i);
				}
			}
			throw new StubServer.HttpError(404, "no report " + r.get("id"));
		});
		s.route("report/submit", r -> {
			JSONObject sort = null;
			JSONArray sorts = s.data("reports").getJSONArray("sorts");
			for (int i = 0; i < sorts.length(); i++) {
				if (sorts.getJSONObject(i).getString("id").equals(r.get("sortid"))) {
					sort = sorts.getJSONObject(i);
				}
			}
			if (sort == null) {
				return new JSONObject().put("code", "1").put("message", "报料分类不存在");
			}
			JSONArray files = new JSONArray();
			for (String name : r.files.keySet()) {
				files.put(new JSONObject().put("name", r.fileNames.get(name))
						.put("size", r.files.get(name).length));
			}
			JSONArray all = s.data("reports").getJSONArray("reports");
			all.put(new JSONObject().put("id", String.valueOf(all.length() + 1))
					.put("sortid", r.get("sortid")).put("sortname", sort.getString("name"))
					.put("type", r.get("type")).put("userid", r.get("userid"))
					.put("content", r.get("content")).put("contact", r.get("contact"))
					.put("createtime", String.valueOf(System.currentTimeMillis())).put("files", files));
			return new JSONObject().put("code", "0").put("message", "报料成功，请等待审核");
		});
	}
}
