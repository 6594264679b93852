/*
 * Part of the stand-in for the app's server (see StubServer): the columns of the column channels
 * and the info lists of the columns.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class ColumnRoutes {

	static void register(StubServer s) {
		// every channel's columns, as the channel menu keeps them: {"columns": {channelId: [...]}}
		s.route("columns/all", r -> {
			JSONObject all = new JSONObject();
			JSONArray channels = s.data("channels").getJSONArray("channels");
			for (int i = 0; i < channels.length(); i++) {
				String id = channels.getJSONObject(i).getString("resourceid");
				JSONArray columns = children(s, id, false);
				if (columns.length() > 0) {
					all.put(id, columns);
				}
			}
			return new JSONObject().put("columns", all);
		});
		// the columns under parent (a channel or a column); tree=1: all of them, at every depth
		s.route("columns", r -> new JSONObject().put("columns",
				children(s, r.get("parent"), r.getInt("tree", 0) == 1)));
		// pagesize items of column resourceid, after the item readflag names; the flag sent
		// back names the last item sent
		s.route("info/list", r -> {
			String id = r.get("resourceid");
			JSONObject column = find(s.data("columns").getJSONArray("columns"), "resourceid", id);
			if (column == null) {
				return new JSONObject().put("modecode", "404").put("message", "栏目不存在");
			}
			JSONArray items = new JSONArray();
			JSONArray all = s.data("infolist").getJSONArray("items");
			for (int i = 0; i < all.length(); i++) {
				JSONObject item = all.getJSONObject(i);
				if (id.equals(item.getString("resourceid"))) {
					if (item.getString("titleid").equals(r.get("readflag"))) {
						items = new JSONArray();
					} else {
						items.put(new JSONObject(item.toString())
								.put("resname", column.getString("resourcename"))
								.put("url", s.url() + "info/page?titleid=" + item.getString("titleid")));
					}
				}
			}
			JSONArray page = StubServer.page(items, 1, r.getInt("pagesize", 10));
			String flag = page.length() > 0
					? page.getJSONObject(page.length() - 1).getString("titleid") : r.get("readflag");
			return new JSONObject().put("resource", new JSONArray().put(
					new JSONObject().put("flag", flag).put("resourcetitle", page)));
		});
		// an item's page
		s.route("info/page", r -> {
			JSONObject item = find(s.data("infolist").getJSONArray("items"), "titleid", r.get("titleid"));
			if (item == null) {
				throw new StubServer.HttpError(404, "no such item");
			}
			return "<html><body><h3>" + item.getString("titletext") + "</h3><p>"
					+ item.optString("titlesubtext") + "</p></body></html>";
		});
	}

	/** The first object of all whose key is value. */
	private static JSONObject find(JSONArray all, String key, String value) throws Exception {
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString(key).equals(value)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONArray children(StubServer s, String parent, boolean tree) throws Exception {
		JSONArray all = s.data("columns").getJSONArray("columns");
		JSONArray out = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject column = all.getJSONObject(i);
			if (parent.equals(column.getString("parent"))) {
				out.put(column);
				if (tree) {
					JSONArray below = children(s, column.getString("resourceid"), true);
					for (int j = 0; j < below.length(); j++) {
						out.put(below.get(j));
					}
				}
			}
		}
		return out;
	}
}
