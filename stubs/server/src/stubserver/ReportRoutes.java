/* Part of the stand-in for the app's server (see StubServer): report categories, reports (newest first), details and uploads. */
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
			JSONObject report = find(s.data("reports").getJSONArray("reports"), "id", r.get("id"));
			if (report == null) {
				throw new StubServer.HttpError(404, "no report " + r.get("id"));
			}
			return report;
		});
		s.route("report/submit", r -> {
			JSONObject sort = find(s.data("reports").getJSONArray("sorts"), "id", r.get("sortid"));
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

	/** The entry of list whose key is value, or null. */
	static JSONObject find(JSONArray list, String key, String value) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).getString(key).equals(value)) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}
}
