package com.eldero.android.product.components.interaction.leaderMail.model;

/** The answer to an evaluation: no error message means it was taken. */
public class EvaluateResult {

	private final String errorMessage;

	public EvaluateResult(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() { return errorMessage; }
}
