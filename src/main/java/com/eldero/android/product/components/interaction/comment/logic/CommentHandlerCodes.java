package com.eldero.android.product.components.interaction.comment.logic;

/** Message codes CommentService posts to its handler. */
public class CommentHandlerCodes {
	/** obj: the comments as display lines. */
	public static final int listSuccess = 111;
	public static final int submitSuccess = 333;
	public static final int failure = -1;
}
