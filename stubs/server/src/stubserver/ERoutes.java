/*
 * Part of the stand-in for the app's server (see StubServer): stock quotes, flights and traffic
 * violations.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.function.Predicate;

final class ERoutes {

	static void register(StubServer s) {
		s.route("stock", r -> quote(s, r.get("code")));
		s.route("flight/routes", r -> flights(s, r.get("date"), f -> f.optString("startCode").equals(r.get("start"))
				&& f.optString("endCode").equals(r.get("end"))));
		s.route("flight/number", r -> flights(s, r.get("date"), f -> f.optString("title").equalsIgnoreCase(r.get("no"))));
		s.route("violation/records", r -> {
			if (r.get("city_code").isEmpty() || r.get("hphm").isEmpty()) {
				return new JSONObject().put("error", "请填写完整的车辆信息");
			}
			JSONArray cars = cars(s, r);
			return new JSONObject().put("records", cars.length() == 0 ? new JSONArray()
					: cars.getJSONObject(0).getJSONArray("records"));
		});
		s.route("violation/groups", r -> {
			JSONArray groups = new JSONArray();
			JSONArray cars = cars(s, r);
			for (int i = 0; i < cars.length(); i++) {
				JSONObject car = cars.getJSONObject(i);
				groups.put(new JSONObject().put("hphm", car.get("hphm")).put("records", car.get("records")));
			}
			return new JSONObject().put("groups", groups);
		});
		s.route("violation/detail", r -> {
			JSONArray found = new JSONArray();
			JSONArray cars = cars(s, r);
			for (int i = 0; i < cars.length(); i++) {
				JSONArray records = cars.getJSONObject(i).getJSONArray("records");
				for (int j = 0; j < records.length(); j++) {
					if (records.getJSONObject(j).getString("wfbh").equals(r.get("wfbh"))) {
						found.put(records.get(j));
					}
				}
			}
			return new JSONObject().put("records", found);
		});
	}

	/** The quote for a market-prefixed code (sh, sz, hk, us), with a chart address per tab. */
	private static JSONObject quote(StubServer s, String code) throws Exception {
		JSONObject stock = s.data("stocks").getJSONObject("stocks").optJSONObject(code);
		if (stock == null) {
			return new JSONObject().put("error", "未找到该股票：" + code);
		}
		JSONObject charts = new JSONObject();
		for (String tab : new String[] {"min", "5day", "day", "week", "month"}) {
			charts.put(tab, s.url() + "img/" + code + "_" + tab + ".png");
		}
		return new JSONObject(stock.toString()).put("charts", charts);
	}

	/** The flights that match on a well-formed date (yyyy-MM-dd); the timetable is daily. */
	private static JSONObject flights(StubServer s, String date, Predicate<JSONObject> match) throws Exception {
		JSONArray all = s.data("flights").getJSONArray("flights");
		JSONArray found = new JSONArray();
		for (int i = 0; date.matches("\\d{4}-\\d{2}-\\d{2}") && i < all.length(); i++) {
			JSONObject f = all.getJSONObject(i);
			if (match.test(f)) {
				found.put(f);
			}
		}
		return new JSONObject().put("flights", found);
	}

	/** The cars matching the request's city, plate, engine, frame and class. */
	private static JSONArray cars(StubServer s, StubServer.Request r) throws Exception {
		JSONArray all = s.data("violations").getJSONArray("cars");
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject car = all.getJSONObject(i);
			if (car.getString("city_code").equals(r.get("city_code")) && car.getString("hphm").equals(r.get("hphm"))
					&& car.getString("engine").equals(r.get("engine")) && car.getString("frame").equals(r.get("frame"))
					&& car.getString("classa").equals(r.get("classa"))) {
				found.put(car);
			}
		}
		return found;
	}
}
