package com.eldero.android.product.components.traffic.flight.data;

import java.io.Serializable;

/** One flight on one day, as the server describes it. */
public class FlightRouteInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	String title, start, end, canMeal, onTimeRate;
	String startAirport, startTerminal, endAirport, endTerminal;
	String startPlanTime, endPlanTime, startActTime, endActTime;
	String startCheckinSite, endBaggageSite, startCheckinTime, endBaggageTime;

	/** The flight number. */
	public String getTitle() { return title; }
	public String getStart() { return start; }
	public String getEnd() { return end; }
	/** "1" meals served, "0" none. */
	public String getCanMeal() { return canMeal; }
	public String getOnTimeRate() { return onTimeRate; }
	public String getStartAirport() { return startAirport; }
	public String getStartTerminal() { return startTerminal; }
	public String getEndAirport() { return endAirport; }
	public String getEndTerminal() { return endTerminal; }
	public String getStartPlanTime() { return startPlanTime; }
	public String getEndPlanTime() { return endPlanTime; }
	public String getStartActTime() { return startActTime; }
	public String getEndActTime() { return endActTime; }
	public String getStartCheckinSite() { return startCheckinSite; }
	public String getEndBaggageSite() { return endBaggageSite; }
	public String getStartCheckinTime() { return startCheckinTime; }
	public String getEndBaggageTime() { return endBaggageTime; }
}
