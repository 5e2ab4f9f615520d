/*
 * Carries one free unit category from the host as six strings, filled through setters and read
 * through getters, with no checks between them; a field never set stays null. toString renders the
 * six fields in a fixed order for logs and tests.
 */
package com.telvador.rcom.hostinterface.view;

/**
 * One free unit category: its allocated, consumed and remaining units, the end of its period and its
 * unit of measurement, as the host's strings.
 */
public class FreeUnitDetails {
	/**
	 * All six fields are text as the host sent it: allocated, consumed and remaining units are
	 * never parsed, so nothing here keeps remaining equal to allocated minus consumed.
	 */
	private String FRU_Category = null;
	private String FRU_AllocatedUnits = null;
	private String FRU_ConsumedUnits = null;
	private String FRU_RemainingUnits = null;
	private String FRU_PeriodEndDate = null;
	private String FRU_UnitOfMeasurement = null;

	public String getFRU_Category() {
		return FRU_Category;
	}

	public void setFRU_Category(String fRU_Category) {
		this.FRU_Category = fRU_Category;
	}

	public String getFRU_AllocatedUnits() {
		return FRU_AllocatedUnits;
	}

	public void setFRU_AllocatedUnits(String fRU_AllocatedUnits) {
		this.FRU_AllocatedUnits = fRU_AllocatedUnits;
	}

	public String getFRU_ConsumedUnits() {
		return FRU_ConsumedUnits;
	}

	public void setFRU_ConsumedUnits(String fRU_ConsumedUnits) {
		this.FRU_ConsumedUnits = fRU_ConsumedUnits;
	}

	public String getFRU_RemainingUnits() {
		return FRU_RemainingUnits;
	}

	public void setFRU_RemainingUnits(String fRU_RemainingUnits) {
		this.FRU_RemainingUnits = fRU_RemainingUnits;
	}

	public String getFRU_PeriodEndDate() {
		return FRU_PeriodEndDate;
	}

	public void setFRU_PeriodEndDate(String fRU_PeriodEndDate) {
		this.FRU_PeriodEndDate = fRU_PeriodEndDate;
	}

	public String getFRU_UnitOfMeasurement() {
		return FRU_UnitOfMeasurement;
	}

	public void setFRU_UnitOfMeasurement(String fRU_UnitOfMeasurement) {
		this.FRU_UnitOfMeasurement = fRU_UnitOfMeasurement;
	}

	@Override
	public String toString() {
		// The append order fixes each field's place: category VOICE, allocated 1000, consumed 250,
		// remaining 750, end date 31/12/2026 and unit MIN give VOICE|1000|250|750|31/12/2026|MIN,
		// which the tests compare as one whole string.
		StringBuilder toReturn = new StringBuilder();
		// Joins the fields with "|"; a null field appears as the text "null".
		toReturn.append(FRU_Category).append("|").append(FRU_AllocatedUnits).append("|").append(FRU_ConsumedUnits).append("|").append(FRU_RemainingUnits).append("|").append(FRU_PeriodEndDate).append("|").append(FRU_UnitOfMeasurement);
		return toReturn.toString();
	}
}
