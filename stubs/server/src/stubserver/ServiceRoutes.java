/*
 * Part of the stand-in for the app's server (see StubServer): stock quotes, flights and traffic
 * violations.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.function.Predicate;

final class ServiceRoutes {

	static void register(StubServer s) {
		s.route("stock", r -> quote(s, r.get("code")));
		s.route("flight/routes", r -> flights(s, r.get("date"), f -> f.optString("startCode").equals(r.get("start"))
				&& f.optString("endCode").equals(r.get("end"))));
		s.route("flight/number", r -> flights(s, r.get("date"), f -> f.optString("title").equalsIgnoreCase(r.get("no"))));
		s.route("violation/records", r -> new JSONObject().put("records", records(s, r)));
		s.route("violation/groups", r -> new JSONObject().put("groups", cars(s, r)));
		s.route("violation/detail", r -> new JSONObject().put("records",
				filter(records(s, r), record -> record.optString("wfbh").equals(r.get("wfbh")))));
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
		return new JSONObject().put("flights", date.matches("\\d{4}-\\d{2}-\\d{2}") ? filter(all, match) : new JSONArray());
	}

	/** The cars (each a group: plate and records) matching the request's city, plate, engine, frame and class. */
	private static JSONArray cars(StubServer s, StubServer.Request r) throws Exception {
		String[] keys = {"city_code", "hphm", "engine", "frame", "classa"};
		return filter(s.data("violations").getJSONArray("cars"),
				car -> Arrays.stream(keys).allMatch(key -> car.optString(key).equals(r.get(key))));
	}

	/** The records of the car the request names; none for an unknown car. */
	private static JSONArray records(StubServer s, StubServer.Request r) throws Exception {
		JSONArray cars = cars(s, r);
		return cars.length() == 0 ? new JSONArray() : cars.getJSONObject(0).getJSONArray("records");
	}

	private static JSONArray filter(JSONArray all, Predicate<JSONObject> match) throws Exception {
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (match.test(all.getJSONObject(i))) {
				found.put(all.get(i));
			}
		}
		return found;
	}
}
