package com.jalrorex.app.content;

/**
 * Favorite, like and comment states, each held as an int.
 */
public class UIStatus {
	public int isFavorite;
	public int isLike;
	public int isComment;
}
