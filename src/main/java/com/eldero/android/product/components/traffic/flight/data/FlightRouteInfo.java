/*
 * Holds one flight as a map from the server's JSON keys to string values, filled by
 * FlightRouteLoader. Each getter reads one key and returns null when the server did not send it.
 * Because it is Serializable, a list of these can travel in Intent extras.
 */
package com.eldero.android.product.components.traffic.flight.data;

import java.io.Serializable;
import java.util.HashMap;

/** One flight on one day: the server's fields by name. */
public class FlightRouteInfo implements Serializable {

	/**
	 * Package-private so FlightRouteLoader can fill it. Every key the server sends is kept,
	 * including keys that have no getter.
	 */
	final HashMap<String, String> fields = new HashMap<String, String>();

	public String getTitle() { return fields.get("title"); }
	public String getStart() { return fields.get("start"); }
	public String getEnd() { return fields.get("end"); }
	public String getCanMeal() { return fields.get("canMeal"); }
	public String getOnTimeRate() { return fields.get("onTimeRate"); }
	public String getStartAirport() { return fields.get("startAirport"); }
	public String getStartTerminal() { return fields.get("startTerminal"); }
	public String getEndAirport() { return fields.get("endAirport"); }
	public String getEndTerminal() { return fields.get("endTerminal"); }
	public String getStartPlanTime() { return fields.get("startPlanTime"); }
	public String getEndPlanTime() { return fields.get("endPlanTime"); }
	public String getStartActTime() { return fields.get("startActTime"); }
	public String getEndActTime() { return fields.get("endActTime"); }
	public String getStartCheckinSite() { return fields.get("startCheckinSite"); }
	public String getEndBaggageSite() { return fields.get("endBaggageSite"); }
	public String getStartCheckinTime() { return fields.get("startCheckinTime"); }
	public String getEndBaggageTime() { return fields.get("endBaggageTime"); }
}
